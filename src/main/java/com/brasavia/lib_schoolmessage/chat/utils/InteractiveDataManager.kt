/*
 * Sends interactive chat items to the server and uploads their local files through OssHelper,
 * reporting each stage to one shared listener. save posts the item's fields together with the
 * logged-in user's identity, then stores the id the server returns. upload and uploadPhotos build
 * a date-based storage key from the item type and upload the file in an application-lifecycle
 * coroutine. On success they replace content with the file's full URL. uploadPhotos calls itself
 * so that each path starts only after the previous one succeeds. Callbacks carry TAG_SAVE or
 * TAG_UPLOAD to tell the two operations apart.
 */
package com.brasavia.lib_schoolmessage.chat.utils

import android.annotation.SuppressLint
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.lib_schoolmessage.chat.model.InteractiveItemModel
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import api.ApiUrls
import java.util.UUID

/**
 * 描述 互动数据接口
 */
object InteractiveDataManager {
    private const val TAG_SAVE = "TAG_SAVE"
    private const val TAG_UPLOAD = "TAG_UPLOAD"
    /**
     * Only one listener is held at a time. Callbacks from requests already in flight go to
     * whichever listener is set when they finish, and are skipped if it is null.
     */
    var listener: ItemListener? = null

    /**
     * After clearing, work already started still updates model state but reports to no one.
     */
    fun clearListener() {
        listener = null
    }

    @SuppressLint("CheckResult")
    fun save(model: InteractiveItemModel, teaId: String, teaName: String) {
        // Items of type 0 are never saved and produce no callbacks.
        if (model.itemType == 0) {
            return
        }
        // onUpdate fires before the user lookup, so with no user info the listener gets an update
        // but never a success or failure.
        listener?.onUpdate(model)
        val bean = UserInfoHelper.getUserInfoBean(AppUtils.getApp())?:return
        // Role is fixed at "2", and numeric fields such as type and timeLength are sent as
        // strings.
        MkHttp.url(ApiUrls.saveInteractContent())
            .checkParam("teaId", teaId)
            .checkParam("schoolId", bean.schoolid)
            .checkParam("teaName", teaName)
            .checkParam("stuId", bean.id)
            .checkParam("stuName", bean.realname)
            .checkParam("type", model.type.toString())
            .checkParam("content", model.content)
            .checkParam("role", "2")
            .checkParam("timeLength", model.timeLength.toString())
            .asResponse2(Any::class.java)
            .subscribe({
                model.state = InteractiveItemModel.State.completed
                // The body is read as Any, so a numeric id arrives as a Double and is narrowed:
                // 42.0 becomes 42L.
                model.id = (it as Double).toLong()
                listener?.onSuccess(model, TAG_SAVE)
            }, {
                // http_fail marks a save failure, separate from the file_fail state used by the
                // upload paths.
                model.state = InteractiveItemModel.State.http_fail
                listener?.onFail(model, TAG_SAVE, it.errorMessage())
            })
    }

    /**
     * 上传，分发的
     */
    @SuppressLint("CheckResult")
    fun upload(model: InteractiveItemModel) {
        // Types 0, 1 and 5 are ignored here with no state change or callback.
        if (model.itemType == 0 || model.itemType == 5 || model.itemType == 1) return
        model.state = InteractiveItemModel.State.file_uploading
        listener?.onUpdate(model)

        val path = model.localPath
        // Keys use a yyyy/MM/dd folder per media kind. For example, type 2 with a .jpg path
        // becomes image/<today>/<random UUID>.jpg, while audio and video keep the local file name.
        val key: String = when (model.itemType) {
            3, 7 -> "resource/mobile/interactive/audio/" + TimeUtils.getNowString("yyyy/MM/dd") + "/" +
                FileUtils2.getFileName(model.localPath)
            2, 6 -> "resource/mobile/interactive/image/" + TimeUtils.getNowString("yyyy/MM/dd") + "/" +
                UUID.randomUUID().toString() + "." + FileUtils2.getExtension(model.localPath)
            4, 8 -> "resource/mobile/interactive/video/" + TimeUtils.getNowString("yyyy/MM/dd") + "/" +
                FileUtils2.getFileName(model.localPath)
            else -> {
                // By this point the state is already file_uploading and onUpdate has fired, so an
                // unknown type stays in that state.
                LogUtils.logTag(TAG_UPLOAD, "未知的消息类型 =" + model.itemType)
                return
            }
        }
        // The second lambda receives any error thrown by the upload block and marks the item
        // file_fail.
        AppUtils.getApp().lifecycleScopeOf().launchWithCatch(
            {
                OssHelper.uploadSuspend(key, path, scope = this) { progress ->
                    model.progress = (progress * 100).toInt()
                    listener?.onProgress(model)
                }
                model.state = InteractiveItemModel.State.file_success
                // Passing the model to save afterwards therefore sends this URL as content.
                model.content = ApiUrls.getFullUrl(key)
                listener?.onSuccess(model, TAG_UPLOAD)
            },
            {
                model.state = InteractiveItemModel.State.file_fail
                listener?.onFail(model, TAG_UPLOAD, it.errorMessage())
            }
        )
    }

    /**
     * 多张图片按顺序逐张上传，上传成功后继续上传下一张
     */
    @SuppressLint("CheckResult")
    fun uploadPhotos(picPaths: List<String>, index: Int) {
        // Recursion ends once index reaches the list size, so an empty list or an out-of-range
        // index does nothing.
        if (picPaths.size <= index) return
        val model = InteractiveItemModel(4)
        model.localPath = picPaths[index]
        if (model.itemType == 0 || model.itemType == 5 || model.itemType == 1) return
        model.state = InteractiveItemModel.State.file_uploading
        listener?.onUpdate(model)

        val path = model.localPath
        val key: String
        when (model.itemType) {
            2, 6 -> key =
                "resource/mobile/interactive/image/" + TimeUtils.getNowString("yyyy/MM/dd") + "/" +
                    UUID.randomUUID().toString() + "." + FileUtils2.getExtension(
                    model.localPath
                )

            3, 7 -> key =
                "resource/mobile/interactive/audio/" + TimeUtils.getNowString("yyyy/MM/dd") + "/" +
                    FileUtils2.getFileName(
                        model.localPath
                    )

            4, 8 -> key =
                "resource/mobile/interactive/video/" + TimeUtils.getNowString("yyyy/MM/dd") + "/" +
                    FileUtils2.getFileName(
                        model.localPath
                    )

            else -> {
                LogUtils.logTag(TAG_UPLOAD, "未知的消息类型 =" + model.itemType)
                return
            }
        }
        AppUtils.getApp().lifecycleScopeOf().launchWithCatch(
            {
                OssHelper.uploadSuspend(key, path, scope = this) { progress ->
                    model.progress = (progress * 100).toInt()
                    listener?.onProgress(model)
                }
                model.state = InteractiveItemModel.State.file_success
                model.content = ApiUrls.getFullUrl(key)
                listener?.onSuccess(model, TAG_UPLOAD)
                // Files upload one at a time in list order, and each one gets its own model and
                // callbacks.
                uploadPhotos(picPaths, index + 1)
            },
            {
                model.state = InteractiveItemModel.State.file_fail
                // Failure does not continue with index + 1, so the remaining paths are never
                // uploaded.
                listener?.onFail(model, TAG_UPLOAD, it.errorMessage())
            }
        )
    }


    /**
     * Shared by save and upload. On failure, msg carries the error message.
     */
    interface ItemListener {
        fun onUpdate(item: InteractiveItemModel)
        fun onProgress(item: InteractiveItemModel)
        fun onSuccess(item: InteractiveItemModel, tag: String)
        fun onFail(item: InteractiveItemModel, tag: String, msg: String)
    }
}
