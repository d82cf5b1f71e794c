/*
 * Loads one page of students the teacher has interacted with in classModel. On refresh the page
 * replaces mAdapter's data; otherwise it is appended for load-more. page is shared fragment state:
 * a refresh resets it to 1 and each successful load advances it. The end-of-list check counts rows
 * before deleted ones are filtered out in the all-classes view, so filtering never ends load-more
 * early. After the adapter receives the rows, the letter index is rebuilt and, for a single class,
 * the blacklist button is refreshed.
 */
package com.brasavia.pptAssistant.interactive.message

import api.ApiUrls
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toSuspendCall
import session2.UserInfo
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun MessageListFragment.getStudentInteractive(isRefresh: Boolean) {
    if (isRefresh) {
        mAdapter.setEnableLoadMore(false)
        page = 1
    }

    val http = MkHttp.request(ApiUrls.getTeacherInteractList())
        .checkParam("teacherId", UserInfo.getUserId())
        .checkParam("classId", classModel.id)
        .checkParam("page", "$page")
        .checkParam("limit", "$pageSize")
    // 依次尝试各类请求参数，都没有时抛出异常
    val call = http.jsonParam()
        ?.let {
            it.toAwait(wrapResponseParser<PageList<MessageStudentModel>>(typeOf<PageList<MessageStudentModel>>().javaType))
        }
        ?.toSuspendCall()
        ?: http.formParam()
            ?.let {
                it.toAwait(wrapResponseParser<PageList<MessageStudentModel>>(typeOf<PageList<MessageStudentModel>>().javaType))
            }
            ?.toSuspendCall()
        ?: http.noBodyParam()
            ?.let {
                it.toAwait(wrapResponseParser<PageList<MessageStudentModel>>(typeOf<PageList<MessageStudentModel>>().javaType))
            }
            ?.toSuspendCall()
        ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
    var rows: List<MessageStudentModel> = call.await().rows

    mEmptyView.setTipText()
    // Advanced only after await succeeds, so a failed request leaves the counter pointing at the
    // same page for a retry.
    page++

    if (rows.size < pageSize) {
        // A short page is the last one. If pageSize were 20, receiving 7 rows ends load-more.
        mAdapter.loadMoreEnd()
    } else {
        mAdapter.loadMoreComplete()
    }

    // 过滤掉已删除的数据
    if (isAllClasses()) {
        rows = rows.filter { it.isDelete != 1 }
    }

    // After a refresh that reset page to 1, setNewData replaces the old list, and addData appends
    // this page for load-more.
    if (isRefresh) {
        mAdapter.setNewData(rows)
    } else {
        mAdapter.addData(rows)
    }

    updateLetters()
    if (!isAllClasses()) {
        updateAllClassBlacklistButton()
    }
}
