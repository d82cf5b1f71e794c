/*
 * Builds a deferred delete action for school-library entries and entries shared to a user; nothing
 * is sent until the returned lambda is invoked. Type 3 entries go to a school endpoint picked by
 * the fragment's resourceType, and every other type goes to the shared-to-user endpoint with the
 * bean's id. Success shows a toast and drops the row at position, while errors go to
 * cancleShareDialog2Error.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import session2.UserInfo

internal fun ShareCenterFragment.cancleShareDialog2(
    model: ShareCenterBean,
    isDelete: Boolean,
    position: Int
): () -> Unit = {
        val http: MkHttp
        if (model.type == 3) {
            // 删除学校资源库中的分享
            http = if (resourceType == 2) {
                // A resourceType of 2 deletes a whiteboard record and sends both the user and
                // school ids; any other value deletes school resources with the user id only.
                MkHttp.factory.get(ApiUrls.deleteSchoolWhiteBoardCloud())
                    .checkParam("id", model.id)
                    .checkParam("userId", UserInfo.getUserId())
                    .checkParam("schoolId", UserInfo.getSchoolId())
            } else {
                MkHttp.factory.get(ApiUrls.deleteSchoolResource())
                    .checkParam("ids", model.id)
                    .checkParam("userId", UserInfo.getUserId())
            }
        } else {
            // 删除分享给用户的资源
            http = MkHttp.factory.get(ApiUrls.deleteShareToUser())
                .checkParam("ids", model.id)
        }
        http.asResponse2(Any::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { _: Any? ->
                    if (model.type == 4) {
                        // Type 4 always gets the delete message, whatever isDelete says.
                        ToastUtils.show("删除分享成功")
                    } else if (!isDelete) {
                        ToastUtils.show("取消分享成功")
                    } else {
                        ToastUtils.show("删除分享成功")
                    }
                    mAdapter.remove(position)
                },
                { cancleShareDialog2Error(it) })
            .isDisposed
    }
