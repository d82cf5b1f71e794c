/*
 * Sends the prohibit toggle for one student, then updates local state only after the call returns.
 * On success it flips the model's flag, redraws that adapter row, saves a message record and saves
 * point event "0087" for the student.
 */
package com.brasavia.pptAssistant.interactive.message

import api.ApiUrls
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.pointreport.model.PointNormal
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import session2.UserInfo

/**
 * The opt-in is needed because typeOf<Any>().javaType is experimental API.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun MessageListFragment.setStuProhibitRequest(
    data: MessageStudentModel,
    isProhibit: Boolean,
    position: Int
) {
    // isProhibit true sends "0" and false sends "1". If the builder holds no body, form or JSON
    // param, the chain below throws IllegalStateException before any request is sent.
    val http = MkHttp.create(ApiUrls.setStuProhibit())
        .checkParam("teaId", UserInfo.getUserId())
        .checkParam("stuId", data.stuId)
        .checkParam("teaName", UserInfo.getUserName())
        .checkParam("isProhibit", if (isProhibit) "0" else "1")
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
    // If execute throws, nothing after it runs, so the flag, the row and the saved record stay
    // unchanged.
    request.execute()
    // Flips 0↔1 from the current value, for example 0 becomes 1. It does not read isProhibit, so
    // the result depends only on the model's previous state.
    data.isProhibit = 1 - data.isProhibit
    mAdapter.notifyItemChanged(position)
    // Saves a type-5 record carrying the new flag as its number.
    MessageItemModel(
        5,
        data.isProhibit.toString()
    ).save(data.stuId, data.stuName)
    // Only the student id is set on the saved point.
    PointNormal.save("0087") { stu_id = data.stuId }
}
