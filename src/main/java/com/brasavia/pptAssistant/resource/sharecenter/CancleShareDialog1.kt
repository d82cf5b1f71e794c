/*
 * Builds a deferred cancel-or-delete action for one share-center row. The returned lambda does
 * nothing until it is invoked. When it runs, it sends the delete request chosen by the bean's
 * type; on success it shows a toast and removes the row, and on failure it leaves the list as it
 * is.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls

internal fun ShareCenterFragment.cancleShareDialog1(
    model: ShareCenterBean,
    isDelete: Boolean,
    position: Int
): () -> Unit = {
        val http: MkHttp
        if (model.type == 1) {
            // Type 1 shares use a GET: with isFromUniReport set, it sends the batch id and
            // lessonLeaderShare "1", otherwise the share id and "-1".
            http = MkHttp.factory.get(ApiUrls.deleteShare())
                .checkParam("id", if (isFromUniReport) model.shareBatchId else model.shareId)
                .checkParam("lessonLeaderShare", if (isFromUniReport) "1" else "-1")
        } else {
            // Every other type posts the share id to the per-teacher delete endpoint.
            http = MkHttp.factory.post(ApiUrls.deleteShareToTeacherByShareId())
                .checkParam("shareIds", model.shareId)
        }
        http.asResponse2(Any::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { _: Any? ->
                    if (!isDelete) {
                        ToastUtils.show("取消分享成功")
                    } else {
                        ToastUtils.show("删除分享成功")
                    }
                    // This runs only after a successful response, and position is used as
                    // captured, so it must still match the row when the lambda fires.
                    mAdapter.remove(position)
                },
                { cancleShareDialog1Error(it) })
            .isDisposed
    }
