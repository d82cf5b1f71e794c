package protocol

import org.json.JSONArray

/**
 * 把指令和参数编码为一条 ns 消息
 */
object MessageFactory {
    @JvmStatic
    fun create(command: String, vararg params: Any?): ByteArray {
        val array = JSONArray().put(command)
        params.forEach { array.put(it?.toString() ?: "") }
        return array.toString().toByteArray(Charsets.UTF_8)
    }
}
