/*
 * Queues resource downloads and uploads into a background service and runs each batch in a
 * launched coroutine, recording progress and outcome in the local database. The companion's
 * enqueue methods pack an action name and the file list into an Intent, start the service, and
 * save one statistics point per file. onHandleIntent reads the action back and dispatches to
 * download or upload. Download keeps a DownloadResource row and history entries current. Upload
 * either re-saves, skips the transfer when the server already has the MD5, or sends the file to
 * OSS before saveToServer registers it. The state strings "download", "upload", "success",
 * "oss_fail" and "http_fail" decide which path a later retry takes.
 */
package com.brasavia.pptAssistant.courseware.service

import rxhttp.toAwait
import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateChapter
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.resourcelib.upload.model.SaveResourceResultModel
import com.brasavia.pptAssistant.resourcelib.upload.model.UploadResourceModel
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMkAwait
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import session2.UserInfo
import event.RefreshBookEvent
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ResourceService : IntentService("ResourceService") {

    companion object {

        /**
         * Extra naming the requested action; onHandleIntent compares it with ACTION_DOWNLOAD and
         * ACTION_UPLOAD, and any other value does nothing.
         */
        private const val KEY_OPTION = "KEY_OPTION"

        /**
         * Extra holding the parcelable file list, whose element type depends on the action:
         * ResourceFile for downloads, LocalResource for uploads.
         */
        private const val KEY_DATA = "KEY_DATA"

        /**
         * Boolean extra for attaching uploads to the textbook catalog; onHandleIntent reads it as
         * true when it is absent.
         */
        private const val TO_BOOK = "TO_BOOK"

        private const val ACTION_DOWNLOAD = "ACTION_DOWNLOAD"

        private const val ACTION_UPLOAD = "ACTION_UPLOAD"

        /**
         * 下载资源
         */
        fun enqueueDownload(context: Context, data: List<ResourceFile>, state: State) {
            val intent = Intent(context, ResourceService::class.java)
            intent.putExtra(KEY_OPTION, ACTION_DOWNLOAD)
            // Wrapped in a new ArrayList because putParcelableArrayListExtra requires an
            // ArrayList, not any List.
            intent.putParcelableArrayListExtra(KEY_DATA, ArrayList(data))
            context.startService(intent)
            data.forEach { file ->
                //统计
                var pointId = "0183"
                // Picks the statistics id from the state: from mine with a StateChapter gives
                // "0179", from mine otherwise "0183", from school "0190", and anything else
                // "0187".
                if (state.isFromMine()) {
                    pointId = "0183"
                    if (state is StateChapter) {
                        pointId = "0179"
                    }
                } else if (state.isFromSchool()) {
                    pointId = "0190"
                } else {
                    pointId = "0187"
                }
                // One point is saved per file, identified by its id with its title and extension
                // as extra data.
                PointNormal.save(pointId) {
                    operation_type = "resource"
                    operation_id = file.id
                    dy_data = mapOf(
                        "name" to file.title,
                        "suffix" to file.fileExt,
                        "type" to "1"
                    )
                }
            }
        }

        /**
         * 上传资源
         */
        fun enqueueUpload(context: Context, data: List<LocalResource>, addToBook: Boolean) {
            val intent = Intent(context, ResourceService::class.java)
            intent.putExtra(KEY_OPTION, ACTION_UPLOAD)
            intent.putParcelableArrayListExtra(KEY_DATA, ArrayList(data))
            intent.putExtra(TO_BOOK, addToBook)
            context.startService(intent)
            data.forEach { file ->
                var pointId = "0177"
                if (!addToBook) {
                    //0181是上传资源。0177是上传资源并添加到教材目录
                    pointId = "0181"
                }
                //统计
                PointNormal.save(pointId) {
                    operation_type = "resource"
                    // The point is keyed by the resource's serviceId, not by its local fields.
                    operation_id = file.serviceId
                    dy_data = mapOf(
                        "name" to file.name,
                        "suffix" to file.ext,
                        "type" to "1"
                    )
                }
            }
        }

    }

    /**
     * 添加文件下载数
     */
    @SuppressLint("CheckResult")
    private fun addDownloads(id: String) {
        // Fire and forget: both callbacks are empty, so a failed count request neither stops nor
        // marks the download.
        HttpProxy.addDownloadOrPreview(id, true)
            .subscribe({}, {})
    }

    /**
     * 下载资源
     */
    private fun download(resourceFileList: List<ResourceFile>, addToBook: Boolean) {
        // Files are handled one after another in a single coroutine; a transfer failure is caught
        // per file, so the loop goes on to the next file.
        Coroutine.launch {
            for (file in resourceFileList) {
                //先建立文件下载实体
                val downloadResource = DownloadResource(
                    file.id,
                    file.title,
                    file.fileUrl,
                    file.fileExt,
                    file.fileMd5
                )

                // Built before the transfer but stored only after a successful download.
                val resourceHistory = file.createResourceHistory()
                // A file is skipped when a row exists, its local file exists, and its state is not
                // "oss_fail", which includes a row that is still in "download" state.
                val old = DatabaseHolder.db.getDownloadResourceDao().findById(downloadResource.id)
                //不存在或者失败/文件不存在就重新下载
                if (old == null || !FileUtils2.isFileExists(downloadResource.local_path)
                    || old.downloadState == "oss_fail"
                ) {
                    //修改下载状态
                    downloadResource.downloadState = "download"
                    // Written before the transfer so the row exists with state "download" and
                    // later update calls find it.
                    DatabaseHolder.db.getDownloadResourceDao().insert(downloadResource)
                    //添加下载数
                    addDownloads(downloadResource.id)
                    //下载文件
                    try {
                        ApiUrls.stripBaseUrls(downloadResource.file_url)
                        MkFileDownloader.toDownload(ApiUrls.getFullUrl(downloadResource.file_url), downloadResource.local_path, this) {
                            // The callback value is scaled by 100 and truncated, so 0.456 is
                            // stored as 45.
                            downloadResource.progress = (it * 100).toInt()
                            downloadResource.downloadState = "download"
                            DatabaseHolder.db.getDownloadResourceDao().update(downloadResource)
                        }
                        //下载成功
                        downloadResource.downloadState = "success"
                        // Set explicitly because truncated progress updates may never reach 100.
                        downloadResource.progress = 100
                        DatabaseHolder.db.getDownloadResourceDao().update(downloadResource)
                        //添加历史数据
                        DatabaseHolder.db.getResourceHistoryDao().insertHistories(resourceHistory)
                    } catch (e: Throwable) {
                        //删除文件
                        FileUtils2.delete(downloadResource.local_path)
                        //下载失败
                        downloadResource.downloadState = "oss_fail"
                        DatabaseHolder.db.getDownloadResourceDao().update(downloadResource)
                        LogUtils.error("download", e.message)
                        ToastUtils.show("网络异常，请检查网络后重试")
                    }
                }
            }
        }
    }

    /**
     * 保存到服务器
     */
    @SuppressLint("CheckResult")
    private fun saveToServer(resource: LocalResource, addToBook: Boolean) {
        LogUtils.info("ResourceService", "save", resource.toJson())
        //从教材过来的，添加到教材
        val http = if (addToBook) {
            // With addToBook true the request also carries school, grade, subject, edition, book
            // and catalog codes and names, plus appType 2 and isSyncResource 1; otherwise only
            // userId, files and parentId are sent.
            MkHttp.createPost(ApiUrls.batchInsertResource())
                .checkParam("userId", resource.userId)
                .checkParam("schoolId", UserInfo.getSchoolId()) //从教材过来的
                .checkParam("appType", 2) //从教材添加
                .checkParam("parentId", resource.parentId)
                .checkParam("files", listOf(UploadResourceModel(resource)).toJson())
                .checkParam("gradeCode", resource.gradeCode)
                .checkParam("gradeName", resource.gradeName)
                .checkParam("subjectCode", resource.subjectCode)
                .checkParam("subjectName", resource.subjectName)
                .checkParam("editionCode", resource.editionCode)
                .checkParam("editionName", resource.editionName)
                .checkParam("bookCode", resource.bookCode)
                .checkParam("bookName", resource.bookName)
                .checkParam("catalogCode", resource.cataCode)
                .checkParam("catalogName", resource.cataName)
                .checkParam("isSyncResource", 1)
        } else {
            MkHttp.createPost(ApiUrls.batchInsertResource())
                .checkParam("userId", resource.userId)
                .checkParam("files", listOf(UploadResourceModel(resource)).toJson())
                .checkParam("parentId", resource.parentId)
        }

        // The response is parsed as a list and its first element taken. An empty list makes
        // first() throw inside map, which reaches the error callback and stores "http_fail".
        http
            .asList(SaveResourceResultModel::class.java)
            .map { it.first() }
            .subscribe({
                resource.uploadState = "success"
                // The server id is kept in serviceId and reused as the history id below.
                resource.serviceId = it.id
                resource.progress = 100
                DatabaseHolder.db.getLocalResourceDao().updateAll(resource)
                ToastUtils.show("上传成功")
                EventBus.getDefault().post(RefreshBookEvent())
                //添加记录
                DatabaseHolder.db.getResourceHistoryDao().insertHistories(resource.createResourceHistory(it.id))
            }, {
                // "http_fail" means the file is already stored remotely but not registered, so the
                // next upload call goes straight to saveToServer.
                resource.uploadState = "http_fail"
                DatabaseHolder.db.getLocalResourceDao().updateAll(resource)
            })
    }

    /**
     * 上传资源
     */
    private fun upload(data: List<LocalResource>, addToBook: Boolean) {
        // Resources are processed sequentially in one coroutine, and each upload failure is
        // handled inside the loop.
        Coroutine.launch {
            for (resource in data) {
                //已经上传过文件，但是保存到服务器失败了
                if (resource.uploadState == "http_fail") {
                    saveToServer(resource, addToBook)
                    continue
                }
                //秒传
                if (validateMd5(resource)) {
                    saveToServer(resource, addToBook)
                    continue
                }
                //重新上传,没有oss地址就生成oss地址
                resource.url = if (resource.url.isEmpty()) {
                    "aliba/resources/${TimeUtils.format("yyyy/MM/dd")}/${UserInfo.getSchoolId()}/${UserInfo.getUserId()}/${resource.md5}/f.${resource.ext}"
                } else {
                    resource.url
                }
                //更新文件上传状态
                resource.uploadState = "upload"
                DatabaseHolder.db.getLocalResourceDao().updateAll(resource)
                try {
                    OssHelper.uploadSuspend(resource.url, resource.localPath, "datedu", scope = this) {
                        // Same scaling as for downloads: the callback value times 100, truncated,
                        // written to the database on each call.
                        resource.progress = (it * 100).toInt()
                        DatabaseHolder.db.getLocalResourceDao().updateAll(resource)
                    }
                    //保存服务器失败的，下次重新上传的时候就不上传文件了，直接走保存
                    saveToServer(resource, addToBook)
                } catch (e: Throwable) {
                    //上传过程中判断本地是否存在，不存在了就删除数据库记录，存在就更新状态为失败，下次重新上传
                    if (FileUtils2.isFileExists(resource.localPath)) {
                        // No branch checks "oss_fail", so a retried resource goes through the MD5
                        // check again and reuses its stored url.
                        resource.uploadState = "oss_fail"
                        DatabaseHolder.db.getLocalResourceDao().updateAll(resource)
                    } else {
                        DatabaseHolder.db.getLocalResourceDao().delete(resource)
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun validateMd5(resource: LocalResource): Boolean {
        // Sends a one-element md5List and returns true only when the returned list contains that
        // MD5. For example, an empty response gives false.
        val http = MkHttp.createPost(ApiUrls.validateMd5())
            .checkParam("md5List", listOf(resource.md5).toJson())
        val result = http.await<List<String>>()
        return result.any { it == resource.md5 }
    }

    /**
     * Only dispatches the intent; the actual work runs in the coroutines launched by download and
     * upload.
     */
    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.getStringExtra(KEY_OPTION)
        // A null intent or missing extra yields true.
        val toBook = intent?.getBooleanExtra(TO_BOOK, true) ?: true
        //执行下载
        if (action == ACTION_DOWNLOAD) {
            val list = intent?.getParcelableArrayListExtra<ResourceFile>(KEY_DATA)
            // A missing list ends handling without queuing anything.
            list ?: return
            download(list, toBook)
        } else if (action == ACTION_UPLOAD) {
            val list = intent?.getParcelableArrayListExtra<LocalResource>(KEY_DATA)
            list ?: return
            upload(list, toBook)
        }

    }
}
