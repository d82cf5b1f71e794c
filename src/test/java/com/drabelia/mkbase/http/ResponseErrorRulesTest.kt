/*
 * Checks ResponseParser and the errorMessage() extension against hand-built OkHttp responses. A
 * JSON envelope yields its payload, while a failing code or HTTP status becomes a ParseException.
 * Network exceptions map to fixed texts for the user.
 */
package com.drabelia.mkbase.http

import com.drabelia.mkbase.ext.errorMessage
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import rxhttp.wrapper.exception.ParseException

class ResponseErrorRulesTest {

    private fun response(code: Int, body: String) = okhttp3.Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/api").build())
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message("m")
        .body(body.toResponseBody("application/json".toMediaType()))
        .build()

    /**
     * A parse that succeeds fails the test. The AssertionError from fail() is not a
     * ParseException, so it is not caught here. The extra throw only gives the try expression its
     * type, leaving the catch branch as the only way a value comes back.
     */
    private fun parseError(code: Int, body: String): ParseException = try {
        ResponseParser<Any>(Any::class.java).onParse(response(code, body))
        fail("no error for $code $body")
        throw AssertionError()
    } catch (e: ParseException) {
        e
    }

    @Test
    fun envelopeGivesDataThenResultForCodes1And200() {
        val listType = object : TypeToken<List<String>>() {}.type
        // The payload is read from data when code is 1 and from result when code is 200. Code 0
        // raises an error whose errorCode is the text "0" and whose message is the envelope's msg.
        assertEquals(listOf("a"), ResponseParser<List<String>>(listType).onParse(response(200, """{"code":1,"data":["a"]}""")))
        assertEquals(listOf("b"), ResponseParser<List<String>>(listType).onParse(response(200, """{"code":200,"result":["b"]}""")))
        val e = parseError(200, """{"code":0,"msg":"参数错误"}""")
        assertEquals("0", e.errorCode)
        assertEquals("参数错误", e.errorMessage())
    }

    @Test
    fun errorTextForLoginExpiryNetworkAndServer() {
        assertEquals("登录过期，请重新登录", parseError(401, "{}").errorMessage())
        assertEquals("登录过期，请重新登录", parseError(402, "{}").errorMessage())
        assertEquals("请求异常，错误码：500", parseError(500, "{}").errorMessage())
        assertEquals("网络连接失败，请检查网络", UnknownHostException("127.0.0.1").errorMessage())
        assertEquals("网络连接失败，请检查网络", ConnectException().errorMessage())
        assertEquals("网络连接超时，请稍后重试", SocketTimeoutException().errorMessage())
        assertEquals("请求失败", RuntimeException().errorMessage())
    }
}
