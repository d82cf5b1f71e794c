// Stand-in for RxHttp's ParseException: a failed response with its code and message.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class ParseException(
    val errorCode: String,
    message: String?,
    response: Response?,
) : IOException(message) {
    val requestUrl: String? = response?.request?.url?.toString()
    val requestMethod: String? = response?.request?.method

    override fun toString(): String = "ParseException(code=$errorCode, url=$requestUrl, message=$message)"
}
