/*
 * Parses an HTTP response into T for RxHttp. Any status other than 200, or any business code other
 * than 1 or 200, becomes a ParseException. The body is first read as an untyped Response through
 * ResponseBodies, which reads a cloned buffer, so convertTo can read it again with the real type
 * arguments. The payload is the envelope's data, with result used as a fallback.
 */
package com.drabelia.mkbase.http

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

open class ResponseParser<T>(type: Type) : TypeParser<T>(type) {
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        val body: ResponseBody = response.body ?: throw IOException("数据类型错误")
        if (response.code != 200) {
            // The exception's code is the HTTP status as text; 401 and 402 share the
            // session-expired message.
            throw ParseException(response.code.toString(), when (response.code) {
                401, 402 -> "登录过期，请重新登录"
                404 -> "请求地址未找到"
                416 -> "请求范围不符合要求"
                else -> "请求异常，错误码：" + response.code
            }, response)
        }
        val response1: Response<Any> =
            ResponseBodies.parseResponse(body) ?: throw IOException("数据类型错误")
        return when (response1.code) {
            1, 200 -> {
                // types is inherited from TypeParser and supplies T as the envelope's type
                // argument.
                val response2: Response<T> = response.convertTo(Response::class, *types)
                val data = response2.data
                // When data is null, result is returned through an unchecked cast to T.
                data ?: response2.result as T
            }
            else -> {
                throw ParseException(
                    response1.code.toString(),
                    response1.msg,
                    response
                )
            }
        }
    }
}
