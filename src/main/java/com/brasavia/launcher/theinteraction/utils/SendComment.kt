/*
 * Sends a praise evaluation for one student. It checks the class connection, posts a fixed
 * "answered correctly" evaluation worth one point to the evaluation API, waits for the reply and
 * then pushes the comment to the connected class. Success shows a custom toast and runs block; any
 * failure shows a short failure toast instead.
 */
package com.brasavia.launcher.theinteraction.utils

import api.ApiUrls
import com.brasavia.pptAssistant.connect.ConnectManager
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import session2.UserInfo
import app.res3.LayoutIds

@OptIn(ExperimentalStdlibApi::class)
fun sendPraiseComment(
    stuId: String,
    stuName: String,
    classId: String,
    className: String,
    workId: String,
    block: () -> Unit
) {
    Coroutine
        .async {
            // The check runs first so that no request is made while disconnected; the thrown error
            // goes to onError.
            if (!ConnectManager.getInstance().isConnected) {
                throw Throwable("请先连接班级")
            }
            val http = MkHttp.postForm(ApiUrls.insertEvaluate())
                .add(
                    "students", listOf(
                        mapOf(
                            "stuId" to stuId,
                            "stuName" to stuName
                        )
                    ).toJson()
                )
                .add("teaId", UserInfo.teaId)
                .add("teaName", UserInfo.teaName)
                .add("classId", classId)
                .add("className", className)
                .add("subjectId", UserInfo.subjectId)
                .add("subjectName", UserInfo.subjectName)
                .add("evaTypeId", "ae594be3-db2a-4174-8f71-75d4fc34b331")  //回答正确
                .add("evaTypeName", "回答正确")
                .add("evaScore", "1")    //分数
                .add("praise", "1")      //点赞数1
                .add("evaluateOrigin", "pad")
                .add("deviceMac", DeviceUtils.getMacAddress())
            // Await the response through whichever request param has been set
            val await = http.formParam()
                ?.let { it.toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType)) }
                ?.let { toMAwait(it) }
                ?: http.getParam()
                    ?.let { it.toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType)) }
                    ?.let { toMAwait(it) }
                ?: http.jsonParam()
                    ?.let { it.toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType)) }
                    ?.let { toMAwait(it) }
                ?: throw IllegalStateException("请先使用get或postForm")
            // Suspends until the response arrives; a failure thrown here skips sendClassComment,
            // so the class is only notified after the request completes.
            await.await()
            ConnectManager.getInstance().sendClassComment(workId, stuId, stuName)
        }
        .onSuccess {
            ToastUtils.showCustom(LayoutIds.toast_class_comment)
            block()
        }
        .onError {
            // Every failure, whether from the connection check, the request or sendClassComment,
            // lands here, and block is not run.
            ToastUtils.showShort("点赞失败")
        }
}
