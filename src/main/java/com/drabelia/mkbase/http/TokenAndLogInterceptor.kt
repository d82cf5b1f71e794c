/*
 * OkHttp interceptor that logs each request and response, and may replace a response whose body
 * carries business code 401 or 402. intercept builds the request log first. Ignored URLs go
 * straight through with only the request logged. Other responses are logged, their code is
 * extracted via ResponseBodies, and a decision is made on that code. On expiry it broadcasts a
 * logout intent, refreshes the token under a lock on this instance, and resends the form fields
 * with the new token. Failures are logged and rethrown, and UnknownHostException is replaced with
 * a localized network message.
 */
package com.drabelia.mkbase.http

import android.content.Intent
import androidx.annotation.Keep
import com.drabelia.mkbase.ext.checkNetwork
import com.drabelia.mkbase.ext.getString
import com.drabelia.mkbase.http.param.postForm
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import app.res4.SessionManager2
import com.brasavia.pptAssistant.R.string as StringResources
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer

class TokenAndLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        // Start time feeds the duration line in both the success log and the failure log.
        val requestTime = System.currentTimeMillis()
        val logBuffer = buildRequestLog(request)

        return try {
            // 需要忽略的路径
            if (RxHttpManager.isIgnoreUrl(chain.request().url.toString())) {
                logMessage(
                    request.url.toString(),
                    logBuffer + "Request requestTime-->：$requestTime"
                )
                return chain.proceed(chain.request())
            }

            val originalResponse = chain.proceed(request)
            val responseLog = buildResponseLog(originalResponse)
            val executeLog = "Request Duration-->：" + (System.currentTimeMillis() - requestTime) + " ms"
            logMessage(
                request.url.toString(),
                logBuffer + responseLog + executeLog
            )

            // A missing code, whether from no body, a non-text body or JSON without a code,
            // returns the response unchanged.
            val resultCode = extractResultCode(originalResponse)
                ?: return originalResponse

            // Only the strings "401" and "402" continue; for example, code 500 is returned as is.
            if ("401" != resultCode && "402" != resultCode) {
                return originalResponse
            }

            // token 过期处理
            val cutToken = request.header("token") ?: ""
            LogUtils.i("OkHttp", "失效token, code = $resultCode")

            // When SessionManager2 accepts the code for this token, the expired response reaches
            // the caller unchanged. Otherwise it is closed so its connection is released before
            // the request is sent again.
            if (SessionManager2.isAgreed() && SessionManager2.verifyCode(resultCode, cutToken)) {
                originalResponse
            } else {
                originalResponse.close()
                handleTokenExpired(chain, request)
            }
        } catch (e: Throwable) {
            val responseLog = "Response Result null,throwable = $e"
            val executeLog = "Request Duration-->：" + (System.currentTimeMillis() - requestTime) + " ms"
            logMessage(
                request.url.toString(),
                logBuffer + responseLog + executeLog
            )
            // The replacement message depends on checkNetwork's result; every other throwable is
            // rethrown untouched.
            throw if (e is UnknownHostException) {
                val app = AppContextHolder.getApp()
                val message = getString(
                    if (!checkNetwork(app))
                        StringResources.network_error
                    else
                        StringResources.notify_no_network
                )
                UnknownHostException(message)
            } else {
                e
            }
        }
    }

    // ================= 私有方法 =================

    /** 单行输出请求方法、地址与参数 */
    private fun requestLogInfo(request: Request): String {
        // Form bodies are joined as encoded name=value pairs with the token value masked. For
        // example, fields a=1 and token=x print as "a=1&token=******".
        return try {
            val requestBody = request.body
            if (requestBody != null) {
                val params = if (requestBody is FormBody) {
                    (0 until requestBody.size).joinToString("&") { i ->
                        val value = if (requestBody.name(i) == "token") "******" else requestBody.encodedValue(i)
                        "${requestBody.encodedName(i)}=$value"
                    }
                } else {
                    // Any other body type is serialized in full into a buffer and printed in its
                    // declared charset, or UTF-8.
                    val buffer = Buffer().also { requestBody.writeTo(it) }
                    val charset = requestBody.contentType()?.charset(UTF8) ?: UTF8
                    buffer.readString(charset)
                }
                "method = ${request.method} -- url = ${request.url}?$params"
            } else {
                "method = ${request.method} -- url = ${request.url}"
            }
        } catch (e: Exception) {
            "request print error = ${e.message}"
        }
    }

    /** 构建请求日志 */
    private fun buildRequestLog(request: Request?): String {
        // A null request gives a placeholder, and any throwable becomes a message instead of
        // failing the call.
        return try {
            request ?: return "Request Url null"
            // trim removes the trailing newline of Headers.toString, so a CRLF separator is
            // appended after the headers.
            val headers = formatHeaders(request).trim()
            val body = formatBody(request)
            "Request Url-->：${request.method} ${request.url}  \r\n" +
                    "Request Header-->：$headers ${if (!headers.endsWith("\n")) "\r\n" else ""}" +
                    "Request Parameters-->：$body \r\n"
        } catch (t: Throwable) {
            t.printStackTrace()
            "Request Url throwable ${t.localizedMessage}"
        }
    }

    /** 构建响应日志 */
    private fun buildResponseLog(response: okhttp3.Response?): String {
        return try {
            // The status code appears in the log only when it is not 200.
            response ?: return "Response Result null"
            "Response Result ${if (response.code != 200) response.code else ""} -->：" +
                    "${readResponseBody(response)} \r\n"
        } catch (t: Throwable) {
            t.printStackTrace()
            "Response Result throwable ${t.localizedMessage}"
        }
    }

    /** 从响应 body 中提取业务码 */
    private fun extractResultCode(response: okhttp3.Response?): String? {
        // Body text comes from ResponseBodies, which reads a cloned buffer, so the response handed
        // back to the caller still has a readable body.
        var resultCode: String? = null
        val body = response?.body
        if (response != null && body != null) {
            val bodyString = ResponseBodies.readBodyString(body)
            // Token-refresh URLs are left out of this one-line request and body log.
            if (!RxHttpManager.isTokenUrl(response.request.url.toString())) {
                LogUtils.i("OkHttp", requestLogInfo(response.request), bodyString)
            }
            if (bodyString != null) {
                // The parsed code is turned into a string so intercept can compare it with the
                // "401" and "402" literals.
                resultCode = GsonUtil.fromJson(bodyString, Response::class.java)?.code?.toString()
            }
        }
        return resultCode
    }

    /**
     * Returns "Empty!" when there are no headers or formatting fails. set replaces every token
     * value with the mask.
     */
    private fun formatHeaders(request: Request): String {
        val sb = "Empty!"
        return try {
            val headers = request.headers
            if (headers.size > 0) {
                if (headers.get("token") != null) {
                    headers.newBuilder().set("token", "******").build().toString()
                } else {
                    headers.toString()
                }
            } else sb
        } catch (e: Exception) {
            e.printStackTrace()
            sb
        }
    }

    /**
     * A JSON body is printed in full; anything else gets a contentType and contentLength summary.
     * A null or empty result, or a failure, prints "Empty!".
     */
    private fun formatBody(request: Request): String {
        var str: String? = null
        try {
            val requestBody = request.body
            if (requestBody != null) {
                if (requestBody is MultipartBody) {
                    // all returns true on an empty part list, so a multipart body with no parts
                    // takes the full-print path.
                    val isJsonBody = requestBody.parts.all {
                        "${it.body?.contentType()}".contains("application/json") ||
                                "${requestBody.contentType()}".contains("text/json")
                    }
                    if (isJsonBody) {
                        Buffer().also { requestBody.writeTo(it) }.also {
                            val charset = requestBody.contentType()?.charset(UTF8) ?: UTF8
                            str = it.readString(charset)
                        }
                    } else {
                        return "contentType:" + requestBody.contentType() +
                                ",contentLength:" + requestBody.contentLength()
                    }
                } else {
                    if ("${requestBody.contentType()}".contains("application/json") ||
                        "${requestBody.contentType()}".contains("text/json")
                    ) {
                        Buffer().also { requestBody.writeTo(it) }.also {
                            val charset = requestBody.contentType()?.charset(UTF8) ?: UTF8
                            str = it.readString(charset)
                        }
                    } else {
                        return "contentType:" + requestBody.contentType() +
                                ",contentLength:" + requestBody.contentLength()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (str.isNullOrEmpty()) "Empty!" else str.toString()
    }

    /**
     * JSON bodies are buffered whole and read from a clone, which leaves the body unconsumed for
     * extractResultCode and the caller. Non-JSON bodies get a summary instead.
     */
    private fun readResponseBody(response: okhttp3.Response): String {
        try {
            val responseBody = response.body
            if (responseBody != null) {
                if ("${responseBody.contentType()}".contains("application/json") ||
                    "${responseBody.contentType()}".contains("text/json")
                ) {
                    responseBody.source().apply {
                        request(Long.MAX_VALUE)
                    }.also { source ->
                        val buffer = source.buffer
                        val charset = responseBody.contentType()?.charset(UTF8) ?: UTF8
                        // An unknown length is -1 and still reads; only a declared 0 falls through
                        // to "Empty!".
                        if (responseBody.contentLength().toInt() != 0) {
                            return buffer.clone().readString(charset)
                        }
                    }
                } else {
                    return "contentType:" + responseBody.contentType() +
                            ",contentLength:" + responseBody.contentLength()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "Empty!"
    }

    /** 处理 token 失效：广播登出 + 刷新 token + 重发请求 */
    private fun handleTokenExpired(chain: Interceptor.Chain, request: Request): okhttp3.Response {
        // Broadcasts the logout action with a message and the app's source tag before any retry.
        AppContextHolder.getApp().sendBroadcast(
            Intent("com.brasavia.request.token.error.logout").apply {
                putExtra("msg", "Token失效,重新登录")
                putExtra("from", AppInfo.getSourceTag())
            }
        )
        var newRequest = request
        val map = HashMap<String, String>()
        val body = request.body
        // Only FormBody fields are copied; any other body leaves the map empty.
        if (body is FormBody) {
            val formBody: FormBody = body
            for (i in 0 until formBody.size) {
                map[formBody.name(i)] = formBody.value(i)
            }
        }
        // On a successful refresh, the request is rebuilt as a form POST to the same URL with the
        // original fields and the current token.
        if (refreshToken(map["request_time"])) {
            map["token"] = SessionManager2.getUserInfo().getToken()
            newRequest = postForm(request.url.toString())
                .addAll(map)
                .buildRequest()
        }
        // If the refresh fails, the original request is sent again unchanged.
        return chain.proceed(newRequest)
    }

    @Keep
    private class TokenBean {
        var token: String = ""
    }

    /**
     * 记录日志分流打印
     */
    private fun logMessage(url: String, logMsg: String) {
        // Every throwable is swallowed so logging can never fail a request.
        try {
            // Token URLs are never logged. School URLs and all other URLs go to LogUtils.i.
            if (!RxHttpManager.isTokenUrl(url)) {
                if (RxHttpManager.isSchoolUrl(url)) {
                    LogUtils.i("OkHttp", logMsg)
                } else {
                    LogUtils.i("OkHttp", logMsg)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** 刷新 token（加锁串行执行） */
    private fun refreshToken(requestTimeStamp: Any?): Boolean {
        // The lock on this instance serializes refreshes from parallel calls sharing the
        // interceptor, but each waiting caller still refreshes again once it gets the lock.
        synchronized(this@TokenAndLogInterceptor) {
            try {
                // A nested synchronous request parsed by ResponseParser; any Exception, including
                // a ParseException for a bad code, returns false.
                val result: TokenBean = postForm(SessionManager2.getAppId() + "/token/refreshToken")
                    .add("token", SessionManager2.getUserInfo().getToken())
                    .setCacheEnable(false)
                    .execute(ResponseParser(TokenBean::class.java))

                // Seconds since the epoch.
                lastRefreshTime = System.currentTimeMillis() / 1000
                SessionManager2.getUserInfo().setOssToken(result.token)
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }

    /**
     * lastRefreshTime is shared by all instances and volatile. UTF8 is the fallback charset
     * whenever a body declares none.
     */
    companion object {
        @Volatile
        private var lastRefreshTime: Long = 0
        private val UTF8 = StandardCharsets.UTF_8
    }
}
