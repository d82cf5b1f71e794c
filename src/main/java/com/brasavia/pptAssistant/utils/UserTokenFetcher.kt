/*
 * Requests a token for the current user with a GET to the base login endpoint, passing
 * UserUtils.userId2 as userId.
 */
package com.brasavia.pptAssistant.utils

import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory.wrapResponseParser
import com.drabelia.mkbase.http.toSuspendCall
import app.config.ApiUrls
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import session.UserUtils

object UserTokenFetcher {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchToken(): String {
        val http = MkHttp
            .get("${ApiUrls.getBaseUrl()}/base/baselogin/get17TokenByUserId")
            .checkParam("userId", UserUtils.userId2)
        // The first non-null parameter form among json, form and no-body becomes a suspend call
        // whose body is parsed as String. If all three are null, an IllegalStateException is
        // thrown.
        val call = http.jsonParam?.toAwait(wrapResponseParser<String>(typeOf<String>().javaType))?.toSuspendCall()
            ?: http.formParam?.toAwait(wrapResponseParser<String>(typeOf<String>().javaType))?.toSuspendCall()
            ?: http.noBodyParam()?.toAwait(wrapResponseParser<String>(typeOf<String>().javaType))?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        return call.await()
    }

    /**
     * Builds the same request but returns the asResponse2 result instead of awaiting it.
     */
    fun getTokenCall() = MkHttp
        .get("${ApiUrls.getBaseUrl()}/base/baselogin/get17TokenByUserId")
        .checkParam("userId", UserUtils.userId2)
        .asResponse2(String::class.java)
}
