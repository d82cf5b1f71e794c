// Stand-in for RxHttp's stock parsers (SimpleParser, StreamParser): JSON through Gson into the asked type.
package rxhttp.wrapper.parse

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.GsonHolder

class SimpleParser<T>(private val type: Type) : Parser<T> {
    override fun onParse(response: Response): T {
        // A response outside 2xx throws ParseException here, with the status code as its
        // errorCode, unlike RxHttp, which throws HttpStatusCodeException before it converts
        // anything.
        if (!response.isSuccessful) throw ParseException(response.code.toString(), response.message, response)
        val text = response.body?.string() ?: throw IOException("empty body")
        @Suppress("UNCHECKED_CAST")
        if (type == String::class.java) return text as T
        return GsonHolder.gson.fromJson<T>(text, type) ?: throw ParseException("-1", "empty data", response)
    }
}

/** Writes the body to [path] and returns the path, reporting progress in percent. */
class StreamParser(private val path: String, private val onProgress: ((Int) -> Unit)? = null) : Parser<String> {
    override fun onParse(response: Response): String {
        if (!response.isSuccessful) throw ParseException(response.code.toString(), response.message, response)
        val body = response.body ?: throw IOException("empty body")
        val file = File(path)
        file.parentFile?.mkdirs()
        val total = body.contentLength()
        var done = 0L
        var last = -1
        body.byteStream().use { input ->
            file.outputStream().use { out ->
                val buf = ByteArray(8192)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    val p = if (total > 0) (done * 100 / total).toInt() else 0
                    if (p != last) { last = p; onProgress?.invoke(p) }
                }
            }
        }
        if (last != 100) onProgress?.invoke(100)
        return path
    }
}
