/*
 * Read access to the reader's current colour, pen and size modes, plus a mark flag.
 */
package ink.mode

interface ReaderModeProvider {
    fun getCurrentColorMode(): String
    fun getCurrentPenMode(): String
    fun getCurrentSizeMode():Int
    fun isMark():Boolean
}
