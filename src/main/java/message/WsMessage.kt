package message

import org.json.JSONArray

/**
 * 一条 ns 消息：第 0 项是指令，其后是各参数
 */
class WsMessage(private val fields: List<String>) {

    val type: String
        get() = getField(0)

    fun getCommand(): String = type

    fun getField(index: Int): String = fields.getOrNull(index) ?: ""

    fun getParam(index: Int): String = getField(index)

    fun getArg(index: Int): String = getField(index)

    fun getParamCount(): Int = fields.size

    fun getLong(index: Int, def: Long): Long = getField(index).toLongOrNull() ?: def

    companion object {
        @JvmStatic
        fun parse(text: String): WsMessage? {
            return try {
                val array = JSONArray(text)
                WsMessage((0 until array.length()).map { array.optString(it) })
            } catch (e: Exception) {
                null
            }
        }
    }
}
