/*
 * Wraps the resource library's HTTP calls. Delete and rename build GET requests and return chains
 * composed with RxSchedulers.switchSchedulers(). An upload first takes a storage path from
 * buildResourcePath, then saveResource records the uploaded file with the server inside a
 * coroutine. On success, saveResource writes the returned id back into the caller's ResourceModel
 * and into PPTResourceProxy, shows a toast, posts two ActivityTypeInfo events on the main thread
 * and saves a point report. Failures reach the user only as a toast plus a log line.
 */
package com.brasavia.pptAssistant.resourcelib.http

import api.ApiUrls
import app.resource.model.ActivityTypeInfo
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.resourcelib.upload.model.SaveResourceResultModel
import com.brasavia.pptAssistant.resourcelib.upload.model.UploadResourceModel
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.errorMsg
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import session2.UserInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object ResourceAPI {
    /**
     * The body is parsed as Any, so callers learn only whether the call succeeded, with no typed
     * result.
     */
    fun deleteResource(id: String?) =
        MkHttp.get(ApiUrls.deleteResource())
            .checkParam("id", id)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.switchSchedulers())

    /**
     * 重命名
     */
    fun renameResource(id: String?, title: String?) =
        MkHttp.get(ApiUrls.renameResource())
            .checkParam("id", id)
            .checkParam("title", title)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.switchSchedulers())

    /**
     * 生成资源上传的存储路径
     */
    fun buildResourcePath(info: ResourceModel): String {
        // Slashes in the pattern turn the date into three nested folders, so uploads are grouped
        // by year, month and day.
        val time = TimeUtils.getNowString("yyyy/MM/dd")
        val org = UserInfo.getSchoolId()
        val user = UserInfo.getUserId()
        val md5 = info.md5
        // Only the title's extension survives, because the file is always named f. For md5 "abc"
        // and title "a.pptx" the path ends in "/abc/f.pptx". The same user uploading the same
        // content on the same day therefore gets the same path.
        val ext = FileUtils2.getFileExtension(info.title)
        return "aliba/resources/$time/$org/$user/$md5/f.$ext"
    }

    /**
     * 保存已上传的资源记录
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun saveResource(
        path: String?,
        info: ResourceModel,
        tip: String?,
        parentId: String?,
        appType: Int?,
        bookBean: ShareSchoolCacheBean?,
        remoteUrl: String
    ) {
        // The list always holds one model, because the batch endpoint expects an array that is
        // sent as JSON in "files".
        val resourceList = ArrayList<UploadResourceModel>().apply {
            val model = UploadResourceModel(info, remoteUrl).apply {
                // Takes the name from title but the extension from localUrl, so the two can
                // disagree if the title's extension differs from the local file's.
                title = FileUtils2.getFileNameNoExtension(info.title) // 上传到服务器名字不需要有后缀
                ext = FileUtils2.getFileExtension(info.localUrl)
                md5 = info.md5
                // Size is sent as a string, not a number.
                size = info.size.toString()
                url = remoteUrl
            }
            add(model)
        }
        Coroutine.async {
            // Only appType 2 adds the school and textbook fields. Each ...Info field is a JSON
            // string, and it is parsed again for every code and name pair.
            val uploadRequest = if (appType == 2) {
                //保存到学校共享资源相关接口上传的
                MkHttp.post(ApiUrls.batchInsertResource())
                    .checkParam("userId", UserInfo.getUserId())
                    .checkParam("schoolId", UserInfo.getSchoolId())
                    .checkParam("appType", appType)
                    .checkParam("parentId", parentId)
                    .checkParam("files", GsonUtil.toJson(resourceList))
                    //年级
                    .checkParam("gradeCode", GsonUtil.fromJson(bookBean?.gradeInfo, ShareSchoolTextbookBean::class.java)?.code)
                    .checkParam("gradeName", GsonUtil.fromJson(bookBean?.gradeInfo, ShareSchoolTextbookBean::class.java)?.name)
                    //科目
                    .checkParam("subjectCode", GsonUtil.fromJson(bookBean?.subjectInfo, ShareSchoolTextbookBean::class.java)?.code)
                    .checkParam("subjectName", GsonUtil.fromJson(bookBean?.subjectInfo, ShareSchoolTextbookBean::class.java)?.name)
                    //版本
                    .checkParam("editionCode", GsonUtil.fromJson(bookBean?.editionInfo, ShareSchoolTextbookBean::class.java)?.code)
                    .checkParam("editionName", GsonUtil.fromJson(bookBean?.editionInfo, ShareSchoolTextbookBean::class.java)?.name)
                    //教材
                    .checkParam("bookCode", bookBean?.bookCode)
                    .checkParam("bookName", bookBean?.bookName)
                    //目录
                    .checkParam("catalogCode", bookBean?.cataCode)
                    .checkParam("catalogName", bookBean?.cataName)
                    .checkParam("isSyncResource", 1)
            } else {
                // Any other appType, including null, sends only the user, the files and the parent
                // id.
                MkHttp.post(ApiUrls.batchInsertResource())
                    .checkParam("userId", UserInfo.getUserId())
                    .checkParam("files", GsonUtil.toJson(resourceList))
                    .checkParam("parentId", parentId)
            }
            val parser = wrapResponseParser<List<SaveResourceResultModel>>(typeOf<List<SaveResourceResultModel>>().javaType)
            // Tries the JSON, form and multipart bodies in that order and uses the first one
            // present. If none is present, the throw is handled by onError.
            val awaitable = uploadRequest.jsonParam?.toParser(parser)?.toMAwait()
                ?: uploadRequest.formParam?.toParser(parser)?.toMAwait()
                ?: uploadRequest.partParam?.toParser(parser)?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")
            // Only the first saved record is used. An empty list shows a toast and returns without
            // touching info or the proxy.
            val result = awaitable.await().firstOrNull()
            if (result == null) {
                ToastUtils.showShort("资源上传异常 返回数据为空")
                return@async
            }
            // Mutates the caller's ResourceModel in place, so the caller's object carries the new
            // id afterwards.
            info.apply {
                qid = result.id
                this.remoteUrl = remoteUrl
            }
            val user = UserInfo.getUserId()
            // path must be non-null here. A null path throws after the server record already
            // exists, and that exception goes to onError.
            PPTResourceProxy.updateQidByPath(path!!, result.id, user)
            ToastUtils.showShort(tip ?: "")
            // Switches to Main so the EventBus subscribers are notified from the main thread. Type
            // 2 is posted before type 1.
            launch(Dispatchers.Main) {
                EventBus.getDefault().post(ActivityTypeInfo(2, "FROM_TEACH"))
                EventBus.getDefault().post(ActivityTypeInfo(1, "FROM_TEACH"))
            }
            if (appType == 2) {
                // The school-share report uses its own point code and sends the suffix unchanged,
                // while the other branch lowercases it.
                PointNormal.save("0177") {
                    operation_type = "resource"
                    dy_data = linkedMapOf(
                        "name" to resourceList[0].title,
                        "suffix" to resourceList[0].ext,
                        "type" to "1"
                    )
                }
            } else {
                PointNormal.save("0181") {
                    operation_type = "resource"
                    dy_data = linkedMapOf(
                        "name" to resourceList[0].title,
                        "type" to "1",
                        "suffix" to resourceList[0].ext.lowercase()
                    )
                }
            }
        }.onError {
            // Every exception thrown in the async block, including the parser's
            // IllegalStateException, ends here as a toast plus a log entry under the tag
            // "ResourceHttp".
            ToastUtils.showShort("资源上传失败 ${it.errorMsg()}")
            LogUtils.log("ResourceHttp", it.errorMsg())
        }
    }
}
