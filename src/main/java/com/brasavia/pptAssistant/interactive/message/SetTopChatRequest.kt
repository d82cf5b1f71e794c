/*
 * Sends a pin or unpin request for one chat box, then reloads the student list instead of editing
 * the model locally.
 */
package com.brasavia.pptAssistant.interactive.message

import api.ApiUrls
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import session2.UserInfo

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun MessageListFragment.setTopChatRequest(data: MessageStudentModel) {
    // state is the opposite of the current top value, for example top 1 sends 0 to unpin. This
    // assumes top holds 0 or 1.
    val http = MkHttp.create(ApiUrls.setTopChat())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("boxId", data.id)
        .checkParam("state", 1 - data.top)
    // Build the request from whichever param type the builder holds
    val request = http.noBodyParam()
        ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType)) }
        ?.toMAwait()
        ?: http.formParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType)) }
            ?.toMAwait()
        ?: http.jsonParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType)) }
            ?.toMAwait()
        ?: throw IllegalStateException("请先使用get或postForm")
    request.execute()
    // The reload refreshes top from the server, which is why data.top is never flipped here.
    getStudentInteractive(true)
}
