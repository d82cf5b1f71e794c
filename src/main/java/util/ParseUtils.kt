package util

/**
 * Number parsing that gives a default instead of throwing.
 */
object ParseUtils {

    @JvmStatic
    @JvmOverloads
    fun parseInt(text: String?, defaultValue: Int = 0): Int = text?.trim()?.toIntOrNull() ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun parseLong(text: String?, defaultValue: Long = 0L): Long = text?.trim()?.toLongOrNull() ?: defaultValue
}
