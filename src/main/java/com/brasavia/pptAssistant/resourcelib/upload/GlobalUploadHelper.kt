/*
 * Uploads a resource file and reports each step as an UploadEventHolder posted on the default
 * EventBus. upload sends model.localUrl to OSS under objectKey inside a coroutine. It turns
 * progress, failure and success callbacks into UploadEvents, then after success marks the model
 * complete and saves a record through MicroAPI or ResourceAPI. uploadNs pushes a file through
 * NsUploadFile and reports each state on the Android main thread under activity type
 * "FROM_CONNECT". Both methods return without uploading when itemKeyType is not one they accept.
 */
package com.brasavia.pptAssistant.resourcelib.upload

import android.annotation.SuppressLint
import app.ppt.controller.PptController
import com.brasavia.common.oss.UploadEvent
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.oss.OssConfig
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.oss.UploadCallback
import com.drabelia.mkbase.utils.LogUtils
import model.status.FileUploadFinishMsg

/**
 * description：上传帮助类
 */
object GlobalUploadHelper {

    /**
     * itemKeyType chooses the key carried by every event: 1 uses model.microId and 2 uses
     * model.localUrl. Any other value returns before logging or uploading, so no event is ever
     * posted for it.
     */
    @JvmStatic
    fun upload(
        objectKey: String,
        itemKeyType: Int,
        model: ResourceModel,
        activityType: String,
        tip: String,
        parentId: String? = "",
        appType: Int? = 0,
        bookBean: ShareSchoolCacheBean? = null,
    ) {
        // Resolved once, before the upload starts, so every callback below tags its event with the
        // same key. For example, type 2 with localUrl "/sdcard/a.ppt" tags progress, failure and
        // success with that path.
        val itemKey = when (itemKeyType) {
            1 -> {
                model.microId
            }
            2 -> {
                model.localUrl
            }
            else -> {
                return
            }
        }
        LogUtils.e("GlobalUploadHelper", "upload start", model.localUrl + "--" + objectKey)
        Coroutine.launch {
            OssHelper.startUploadWithProgress(
                objectKey = objectKey,
                localPath = model.localUrl,
                callback =
                object : UploadCallback {
                    // The failure message travels in the event's fileName, so listeners read the
                    // reason from there.
                    override fun onFailure(msg: String) {
                        LogUtils.e("GlobalUploadHelper", "upload onFailure", msg)
                        val event = UploadEvent()
                        event.result = UploadEvent.Result.FAIL
                        event.fileName = msg
                        postUploadEvent(itemKey, event, activityType, tip, itemKeyType)
                    }

                    override fun onProgress(progress: Float) {
                        val event = UploadEvent()
                        event.progress = progress
                        event.result = UploadEvent.Result.PROGRESS
                        postUploadEvent(itemKey, event, activityType, tip, itemKeyType)
                    }

                    // The SUCCESS event is posted first; only then is the model marked complete
                    // and its record saved. The saved URL is OssConfig.getBaseUrl() + objectKey.
                    // An activityType other than "FROM_MICRO" or "FROM_TEACH" posts the event and
                    // sets the status but saves nothing.
                    override fun onSuccess() {
                        LogUtils.e("GlobalUploadHelper", "upload onSuccess")
                        val event = UploadEvent()
                        event.result = UploadEvent.Result.SUCCESS
                        postUploadEvent(itemKey, event, activityType, tip, itemKeyType)
                        model.status = ResourceModel.UploadStatus.complete
                        if (activityType == "FROM_MICRO") {
                            MicroAPI.saveMicro(
                                model,
                                tip,
                                OssConfig.getBaseUrl() + objectKey,
                                parentId,
                                appType,
                                bookBean
                            )
                        } else if (activityType == "FROM_TEACH") {
                            ResourceAPI.saveResource(
                                itemKey, model, tip, parentId,
                                appType, bookBean, OssConfig.getBaseUrl() + objectKey
                            )
                        }
                    }
                })
        }
    }

    /**
     * Wraps the event and its context in one holder so a single EventBus message carries
     * everything a subscriber needs. Under greenrobot's default thread mode, subscribers run on
     * the thread that posts.
     */
    fun postUploadEvent(
        itemKey: String,
        event: UploadEvent,
        activityType: String,
        tip: String,
        itemKeyType: Int,
    ) {
        //比较重要，通知全局
        org.greenrobot.eventbus.EventBus.getDefault().post(UploadEventHolder(event, activityType, tip, itemKeyType, itemKey))
    }

    /**
     * Here itemKeyType 2 keys by model.localUrl and 3 keys by model.qid. Type 1, unlike in upload,
     * returns without doing anything.
     */
    @SuppressLint("CheckResult")
    fun uploadNs(path: String, model: ResourceModel, itemKeyType: Int) {
        val itemKey = when (itemKeyType) {
            2 -> {
                model.localUrl
            }
            3 ->
                model.qid

            else -> return
        }
        // PptController is given the model only for paths starting with "http". For any other path
        // it is set to null before the push begins.
        PptController.getInstance().setResourceModel(if (path.startsWith("http")) {
            model
        } else {
            null
        })
        // The first lambda handles each emitted state and the second handles a stream error. Both
        // run on the main thread because of observeOn.
        NsUploadFile.upload(NsUploadFile(path, model.title))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // States other than these three are ignored.
                    when (it.state) {
                        "STATE_SUCCESS" -> {
                            // FileUploadFinishMsg is posted before the SUCCESS UploadEvent, so its
                            // subscribers are notified first.
                            org.greenrobot.eventbus.EventBus.getDefault().post(FileUploadFinishMsg())
                            val event = UploadEvent()
                            event.result = UploadEvent.Result.SUCCESS
                            postUploadEvent(
                                itemKey, event, "FROM_CONNECT", "", itemKeyType
                            )
                        }

                        "STATE_FAIL" -> {
                            val event = UploadEvent()
                            event.result = UploadEvent.Result.FAIL
                            event.fileName = "推送失败"
                            postUploadEvent(
                                itemKey, event, "FROM_CONNECT", "", itemKeyType
                            )
                        }

                        "STATE_PROGRESS" -> {
                            val event = UploadEvent()
                            event.result = UploadEvent.Result.PROGRESS
                            event.progress = it.progress
                            postUploadEvent(
                                itemKey, event, "FROM_CONNECT", "", itemKeyType
                            )
                        }
                    }
                }, {
                    // A stream error is reported exactly like "STATE_FAIL", with the same fixed
                    // failure text in fileName.
                    LogUtils.e("GlobalUploadHelper", "uploadNs onError", it.toString())
                    val event = UploadEvent()
                    event.result = UploadEvent.Result.FAIL
                    event.fileName = "推送失败"
                    postUploadEvent(
                        itemKey, event, "FROM_CONNECT", "", itemKeyType
                    )
                },
            )
    }

}
