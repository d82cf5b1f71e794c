/*
 * Asks the server to clear one student's chat records with the current teacher, then updates that
 * student's row in the message list. The request carries teacherId from UserInfo and the student's
 * stuId. The builder is tried as JSON, then form, then no-body, and the first non-null form is
 * used. The response is parsed as Any and ignored.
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
suspend fun MessageListFragment.clearChattingRecords(student: MessageStudentModel, position: Int) {
    val http = MkHttp.request(ApiUrls.clearChattingRecords())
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
    // A failure thrown here skips the adapter update below, so the list changes only after the
    // server accepts the clear.
    call.await()

    // In the all-classes view the row is removed. Otherwise the student stays listed with blank
    // content and sendTime, and only that row is redrawn.
    if (isAllClasses()) {
        mAdapter.remove(position)
    } else {
        student.content = ""
        student.sendTime = ""
        mAdapter.notifyItemChanged(position)
    }
}
