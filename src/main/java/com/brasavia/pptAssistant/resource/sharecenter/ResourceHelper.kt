/*
 * Deletes or cancels one sharing-centre row on the server. Both public methods build the same
 * request and differ only in the toast shown on success. The returned Observable runs on the
 * schedulers from applySchedulers, and nothing is sent until the caller subscribes.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import android.content.Context
import api.ApiUrls
import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.Observable
import session2.UserInfo

/**
 * Removes one row of the sharing centre on the server; the row's type tag (1 student, 2 teacher,
 * 3 school, 4 shared with me) picks the endpoint. A null lessonLeaderShare means a plain share.
 */
object ResourceHelper {

    fun deleteSingleRes(item: ShareCenterBean, context: Context, lessonLeaderShare: String?): Observable<Any>? =
        request(item, lessonLeaderShare).doOnNext { ToastUtils.show("删除分享成功") }

    fun cancelShareSingleRes(item: ShareCenterBean, context: Context, lessonLeaderShare: String?): Observable<Any>? =
        request(item, lessonLeaderShare).doOnNext { ToastUtils.show(if (item.type == 4) "删除分享成功" else "取消分享成功") }

    private fun request(item: ShareCenterBean, lessonLeaderShare: String?): Observable<Any> {
        val http = when (item.type) {
            1 -> MkHttp.get(ApiUrls.deleteShare())
                .add("id", if (lessonLeaderShare == "1") item.shareBatchId else item.shareId)
                .add("lessonLeaderShare", lessonLeaderShare ?: "-1")
            2 -> MkHttp.post(ApiUrls.deleteShareToTeacherByShareId()).add("shareIds", item.shareId)
            // A school row with a whiteboard id is removed through the whiteboard endpoint by its
            // id; any other school row goes through the resource endpoint.
            3 -> if (item.whiteboardId.isNotEmpty()) {
                MkHttp.get(ApiUrls.deleteSchoolWhiteBoardCloud()).add("id", item.id)
                    .add("userId", UserInfo.getUserId()).add("schoolId", UserInfo.getSchoolId())
            } else {
                MkHttp.get(ApiUrls.deleteSchoolResource()).add("ids", item.id).add("userId", UserInfo.getUserId())
            }
            else -> MkHttp.get(ApiUrls.deleteShareToUser()).add("ids", item.id)
        }
        return http.asResponse2(Any::class.java).compose(RxSchedulers.applySchedulers())
    }
}
