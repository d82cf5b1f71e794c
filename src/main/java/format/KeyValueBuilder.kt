package format

import usb.Logger

/**
 * Creates a builder which makes writing a list of labeled values easy.
 * columns are padded to line up with other builder instances which share the same width.
 * @param keyWidth keyWidth must be less than the length of [padding]
 */
class KeyValueBuilder(private val keyWidth: Int) {
    companion object Factory {
        fun create(keyWidth: Int = 50): KeyValueBuilder {
            return KeyValueBuilder(keyWidth)
        }
    }

    private val buffer = StringBuilder()
    private val padding = "                                                                                     " +
            "               "

    fun addEntry(key: String = "", value: String): KeyValueBuilder {
        if (key.isEmpty()) {
            buffer.append("$value \n")
        } else {
            if (key.length < keyWidth) {
                // Pads the key out to keyWidth, e.g. keyWidth 50 and key "id" add 48 spaces.
                // subSequence throws if keyWidth is longer than padding.
                buffer.append("$key${padding.subSequence(0, keyWidth - key.length)} = $value \n")
            } else {
                buffer.append("$key = $value \n")
            }
        }

        return this
    }

    fun flushToLog(tag: String) {
        Logger.debug(tag, buffer.toString())
        // Clearing after logging lets the same builder collect the next batch.
        buffer.clear()
    }
}
