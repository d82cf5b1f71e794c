/*
 * Sends the blacklist toggle for one student in the current class. After success it flips the
 * model's flag and redraws that row. When a single class is shown, it also refreshes the
 * class-wide blacklist button.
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
internal suspend fun MessageListFragment.setStudentBlackListRequest(
    data: MessageStudentModel,
    isBlack: Boolean,
    position: Int
) {
    // isBlack true sends isBlacklist "0". An empty student classId falls back to the fragment's
    // classModel.id, so the request always carries a class.
    val http = MkHttp.create(ApiUrls.setStudentBlackList())
        .checkParam("teacherId", UserInfo.getUserId())
        .checkParam("teacherName", UserInfo.getUserName())
        .checkParam("studentId", data.stuId)
        .checkParam("studentName", data.stuName)
        .checkParam(
            "classId",
            data.classId.ifEmpty { classModel.id })
        .checkParam("isBlacklist", if (isBlack) "0" else "1")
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
    // A throw here skips the local flip and the refresh below.
    request.execute()
    // Toggles from the current value (1 becomes 0) without reading isBlack.
    data.isBlacklist = 1 - data.isBlacklist
    mAdapter.notifyItemChanged(position)
    // In the all-classes view the class-wide button is not updated.
    if (!isAllClasses()) {
        updateAllClassBlacklistButton()
    }
}
