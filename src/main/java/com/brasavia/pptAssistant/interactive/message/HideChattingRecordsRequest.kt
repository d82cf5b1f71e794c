/*
 * Asks the server to hide one student's chat conversation and, once that succeeds, removes the row
 * from the list. The request sends the record id, the teacher's id from UserInfo and the student's
 * stuId. The body form is chosen as for clearing records, and the response is parsed as Any and
 * discarded.
 */
package com.brasavia.pptAssistant.interactive.message

import api.ApiUrls
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toSuspendCall
import session2.UserInfo
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun MessageListFragment.hideChattingRecords(student: MessageStudentModel, position: Int) {
    val http = MkHttp.request(ApiUrls.hideChattingRecords())
        .checkParam("id", student.id)
        .checkParam("teacherId", UserInfo.getUserId())
        .checkParam("studentId", student.stuId)
    // 依次尝试各类请求参数，都没有时抛出异常
    val call = http.jsonParam()
        ?.let { it.toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType)) }
        ?.toSuspendCall()
        ?: http.formParam()
            ?.let { it.toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType)) }
            ?.toSuspendCall()
        ?: http.noBodyParam()
            ?.let { it.toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType)) }
            ?.toSuspendCall()
        ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
    // If await throws, the removal below never runs and the row stays.
    call.await()

    // Unlike clearing, the row is removed in every view.
    mAdapter.remove(position)
}
