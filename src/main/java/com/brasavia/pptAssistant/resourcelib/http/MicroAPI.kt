/*
 * Registers uploaded micro-lesson videos with the batch resource insert endpoint, and edits or
 * deletes micro courses. saveMicro and saveMessageMicro each wrap one UploadResourceModel in a
 * list and post it as JSON in the form field "files" inside a Coroutine block. They then take the
 * first result and record a point report. saveMicro also writes the returned id back to the model
 * and the local class record, and posts two EventBus events on the main thread. editMicro and
 * deleteMicro return Observables, switched through RxSchedulers, for the caller to subscribe to.
 * buildResourcePath derives a storage key from the date, school, user and md5.
 */
package com.brasavia.pptAssistant.resourcelib.http

import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.resourcelib.upload.model.SaveResourceResultModel
import com.brasavia.pptAssistant.resourcelib.upload.model.UploadResourceModel
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.resource.model.ActivityTypeInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import session2.UserInfo
import io.reactivex.Observable

object MicroAPI {

    /**
     * @param tip  上传成功后提示的文字
     * @param parentId 保存在那个目录下
     * @param appType  为2时附带教材章节信息
     */
    fun saveMicro(
        model: ResourceModel,
        tip: String?,
        key: String,
        parentId: String?,
        appType: Int?,
        bookBean: ShareSchoolCacheBean?
    ) {
        // The endpoint takes a batch, so even one upload is sent as a one-element list.
        val list = mutableListOf<UploadResourceModel>()
        val uploadResourceModel = UploadResourceModel(model, key)
        // An empty extension becomes "mp4", which is also the suffix reported in the 0177 point
        // when appType is 2.
        if (uploadResourceModel.ext.isEmpty()) {
            uploadResourceModel.ext = "mp4"
        }
        list.add(uploadResourceModel)
        Coroutine.launch {
            val list1 =
                if (appType == 2) {
                    // With appType 2 the request adds schoolId and textbook fields. gradeInfo,
                    // subjectInfo and editionInfo are JSON strings, each parsed into
                    // ShareSchoolTextbookBean once for its code and once for its name. When
                    // bookBean is null, all of these fields are sent as null.
                    MkHttp.postForm(WebPath.batchInsertResource())
                        .checkParam("userId", UserInfo.getUserId())
                        .checkParam("schoolId", UserInfo.getSchoolId())
                        .checkParam("appType", appType)
                        .checkParam("parentId", parentId)
                        .checkParam("files", GsonUtil.toJson(list))
                        .checkParam(
                            "gradeCode",
                            GsonUtil.fromJson(bookBean?.gradeInfo, ShareSchoolTextbookBean::class.java)?.code
                        )
                        .checkParam(
                            "gradeName",
                            GsonUtil.fromJson(bookBean?.gradeInfo, ShareSchoolTextbookBean::class.java)?.name
                        )
                        .checkParam(
                            "subjectCode",
                            GsonUtil.fromJson(bookBean?.subjectInfo, ShareSchoolTextbookBean::class.java)?.code
                        )
                        .checkParam(
                            "subjectName",
                            GsonUtil.fromJson(bookBean?.subjectInfo, ShareSchoolTextbookBean::class.java)?.name
                        )
                        .checkParam(
                            "editionCode",
                            GsonUtil.fromJson(bookBean?.editionInfo, ShareSchoolTextbookBean::class.java)?.code
                        )
                        .checkParam(
                            "editionName",
                            GsonUtil.fromJson(bookBean?.editionInfo, ShareSchoolTextbookBean::class.java)?.name
                        )
                        .checkParam("bookCode", bookBean?.bookCode)
                        .checkParam("bookName", bookBean?.bookName)
                        .checkParam("catalogCode", bookBean?.cataCode)
                        .checkParam("catalogName", bookBean?.cataName)
                        .checkParam("isSyncResource", 1)//是否同步到章节目录
                        .await<List<SaveResourceResultModel>>()
                } else {
                    // Any other appType, including null, sends only userId, files and parentId.
                    MkHttp.postForm(WebPath.batchInsertResource())
                        .checkParam("userId", UserInfo.getUserId())
                        .checkParam("files", GsonUtil.toJson(list))
                        .checkParam("parentId", parentId)
                        .await<List<SaveResourceResultModel>>()
                }
            // Only the first result is used, matching the single file sent. An empty list shows an
            // error toast and stops before the model or local record is changed.
            val fileModel = list1.firstOrNull()
            if (fileModel == null) {
                ToastUtils.show("微课上传异常 返回数据为空")
                return@launch
            }
            // The server id becomes qid and the upload key becomes remoteUrl, so the in-memory
            // model points at the saved resource.
            model.qid = fileModel.id
            model.remoteUrl = key
            //更新本地记录对应的qid
            val userId = UserInfo.getUserId()
            // The local record found by microId gets the same server id, scoped to the current
            // user.
            ClassRecordProxy.updateQidByMicroId(model.microId, fileModel.id, userId)
            // A null tip shows an empty toast rather than skipping it.
            ToastUtils.show(tip ?: "")
            // The events are posted from a child coroutine on Dispatchers.Main: type 2 first, then
            // type 1, both tagged "FROM_MICRO".
            launch(Dispatchers.Main) {
                org.greenrobot.eventbus.EventBus.getDefault().post(ActivityTypeInfo(2, "FROM_MICRO"))
                org.greenrobot.eventbus.EventBus.getDefault().post(ActivityTypeInfo(1, "FROM_MICRO"))
            }
            // The point id follows the same appType split as the request: 0046 for null or any
            // value other than 2, and 0177 for 2.
            if (appType == null || appType != 2) {
                PointNormal.save("0046") {
                    this.dy_data = mapOf("name" to uploadResourceModel.title)
                    this.operation_type = "micro"
                }
            } else {
                PointNormal.save("0177") {
                    this.operation_type = "resource"
                    this.dy_data = mapOf(
                        "name" to uploadResourceModel.title,
                        "suffix" to uploadResourceModel.ext,
                        "type" to "2"
                    )
                }
            }
        }.onError {
            // A failure in the request or in the steps after it lands here, where it is shown to
            // the user and logged under "MicroHttp".
            ToastUtils.show("微课上传失败 ${it.errorMessage()}")
            LogUtils.error("MicroHttp", it.errorMessage())
        }

    }

    /**
     * Sends the same insert as saveMicro, without parentId or textbook fields. The result is only
     * checked for emptiness before the 0046 point, and failures are logged without a toast.
     */
    fun saveMessageMicro(key: String, model: MessageItemModel) {
        val list = mutableListOf<UploadResourceModel>()
        list.add(UploadResourceModel(model, key))
        Coroutine.launch {
            val list1 = MkHttp.postForm(WebPath.batchInsertResource())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("files", GsonUtil.toJson(list))
                .await<List<SaveResourceResultModel>>()
            val fileModel = list1.firstOrNull()
            if (fileModel == null) {
                return@launch
            }
            PointNormal.save("0046") {
                this.dy_data = mapOf("name" to model.videoTitle)
                this.operation_type = "micro"
            }
        }.onError {
            LogUtils.error("MicroHttp", it.errorMessage())
        }
    }

    /**
     * Only builds the request; the caller subscribes to send it and gets the response body parsed
     * as Any.
     */
    fun editMicro(id: String?, title: String?): Observable<Any> {
        return MkHttp.postForm(WebPath.editHomeWorkMicroCourse())
            .checkParam("id", id)
            .checkParam("title", title)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.switchSchedulers())
    }

    /**
     * Several ids travel together as the single string field "ids".
     */
    fun deleteMicro(ids: String?): Observable<Any> {
        return MkHttp.postForm(WebPath.deleteQuesMicroCourse())
            .checkParam("ids", ids)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.switchSchedulers())
    }

    /**
     * Produces "aliba/resources/yyyy/MM/dd/<schoolId>/<userId>/<md5>/f.mp4". The date adds three
     * path segments, and the file name is always f.mp4 whatever the resource's extension.
     */
    fun buildResourcePath(resourceModel: ResourceModel): String {
        val nowStr = TimeUtils.getNowString("yyyy/MM/dd")
        return "aliba/resources/$nowStr/${UserInfo.getSchoolId()}/${UserInfo.getUserId()}/${resourceModel.md5}/f.mp4"
    }

}
