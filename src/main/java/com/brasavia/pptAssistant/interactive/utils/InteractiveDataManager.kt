/*
 * Joins and attaches notice file ids, and sends interactive messages. upload puts a media file in
 * OSS, then hands the model to save, which posts the message to the server and stores the returned
 * id. Both launch coroutines on one shared scope, change the MessageItemModel's state, progress,
 * content and id in place, and report to the single listener held here. Callbacks reach only the
 * listener set through setListener before the work runs. clearListener drops it, so later events
 * are lost.
 */
package com.brasavia.pptAssistant.interactive.utils

import rxhttp.toAwait
import api.ApiUrls
import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.drabelia.mkbase.compress.ImageCompressor
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session2.UserInfo
import java.util.HashMap
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object InteractiveDataManager {

    /**
     * Every coroutine launched by save and upload runs in this scope.
     */
    private val scope: CoroutineScope = AppContextHolder.getApp().lifecycleScopeOf()
    /**
     * Only one listener is kept; setListener overwrites any earlier one.
     */
    private var listener: MessageListener? = null
    /**
     * Joins non-empty fileIds with commas, so blank rows add no stray separators: rows "a,b", ""
     * and "c" give "a,b,c".
     */
    fun joinFileIds(rows: List<NoticeModel>): String {
        if (rows.isEmpty()) return ""
        var isFirst = true
        var result = ""
        rows.forEach { model ->
            if (model.fileIds.isNotEmpty()) {
                if (isFirst) {
                    isFirst = false
                    result += model.fileIds
                } else {
                    result += ",${model.fileIds}"
                }
            }
        }
        return result
    }

    fun attachFiles(
        rows: List<NoticeModel>,
        fileList: List<FileBean>
    ) {
        // An empty fileList returns before any row is touched, so rows keep whatever files they
        // already had.
        if (fileList.isEmpty()) return
        // Keyed by file id; if two files share an id, the later one wins.
        val fileMap: MutableMap<String?, FileBean?> = HashMap()
        for (file in fileList) {
            fileMap[file.id] = file
        }
        for (item in rows) {
            // A blank fileIds splits into one empty id, which matches only a file whose id is
            // empty.
            val fileIds = item.fileIds.split(",")
            // Each row's files list is replaced, so a row with no matching ids ends with an empty
            // list.
            item.files = mutableListOf()
            for (id in fileIds) {
                if (fileMap.containsKey(id)) {
                    fileMap[id]?.let { item.files.add(it) }
                }
            }
        }
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    interface MessageListener {
        fun onProgress(model: MessageItemModel)
        fun onError(model: MessageItemModel, msg: String)
        fun onStart(model: MessageItemModel)
        fun onComplete(model: MessageItemModel, tag: String)
    }

    fun clearListener() {
        listener = null
    }

    @JvmStatic
    fun getListener(): MessageListener? {
        return listener
    }

    /**
     * Posts the message fields as the current teacher with role "1". Any error, including in
     * parsing the reply, sets http_fail and calls onError. itemType 0 returns without any
     * callback.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun save(model: MessageItemModel) {
        scope.launchWithCatch({
            if (model.itemType == 0) return@launchWithCatch
            listener?.onStart(model)
            val http = MkHttp.create(ApiUrls.saveInteractContent())
                .add("teaId", UserInfo.getUserId())
                .add("teaName", UserInfo.getUserName())
                .add("stuId", model.stuId)
                .add("stuName", model.stuName)
                .add("type", model.type.toString())
                .add("content", model.content)
                .add("role", "1")
                .add("timeLength", model.timeLength.toString())
            // Use whichever request param the builder has set up
            val call = http.getParam()?.let {
                // The GET param is tried first, then a form POST, then a JSON POST. The first one
                // the builder has set up is sent; if none is set up, the exception below goes to
                // the error handler.
                it.toAwait(ResponseParserFactory.wrapResponseParser<String>(typeOf<String>().javaType))
            }?.toMAwait()
                ?: http.postFormParam()?.let {
                    it.toAwait(ResponseParserFactory.wrapResponseParser<String>(typeOf<String>().javaType))
                }?.toMAwait()
                ?: http.postJsonParam()?.let {
                    it.toAwait(ResponseParserFactory.wrapResponseParser<String>(typeOf<String>().javaType))
                }?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm")
            val result = call.await()
            model.state = MessageItemModel.State.completed
            // The reply body is read as the new id; a non-numeric body throws here, so the model
            // ends as http_fail although the request went through.
            model.id = result.toLong()
            listener?.onComplete(model, "TAG_SAVE")
        }, {
            model.state = MessageItemModel.State.http_fail
            listener?.onError(model, it.errorMessage())
        })
    }

    /**
     * Item types 0, 5 and 1 are skipped with no callback; only 7, 3, 6 and 8 are uploaded below.
     */
    fun upload(model: MessageItemModel) {
        scope.launchWithCatch({
            if (model.itemType == 0 ||
                model.itemType == 5 ||
                model.itemType == 1
            ) return@launchWithCatch
            model.state = MessageItemModel.State.file_uploading
            listener?.onStart(model)
            // The object key is built from today's date folder, school id, user id, a random UUID
            // and the extension of the original local path. A compressed file still gets that
            // original extension.
            val ossPath = "aliba/resources/${TimeUtils.getNowString("yyyy/MM/dd")}/${
                UserInfo.getSchoolId()
            }/${UserInfo.getUserId()}/${
                UUID.randomUUID()
            }.${FileUtils2.getFileExtension(model.localPath)}"
            var filePath = model.localPath
            when (model.itemType) {
                7, 3, 6, 8 -> {
                    // Only item type 6 is compressed before uploading
                    if (model.itemType == 6) {
                        filePath = withContext(Dispatchers.IO) {
                            LogUtils.info(
                                "LubanUtil",
                                "压缩前的文件大小" + FileUtils2.getSize(model
                                    .localPath)
                            )
                            val files = AppContextHolder.getApp().let {
                                ImageCompressor.with(it).load(model.localPath)
                                    .setThreshold(2).compress()
                            }
                            // Only the first compressed file is used; an empty result throws,
                            // which ends in file_fail.
                            files[0].absolutePath
                        }
                    }
                    // For types other than 6, filePath is still the original file, so this logs
                    // its unchanged size.
                    LogUtils.info(
                        "LubanUtil",
                        "压缩后的文件大小" + FileUtils2.getSize(filePath)
                    )
                    // The progress callback is scaled to a percentage: 0.42 becomes 42.
                    OssHelper.uploadSuspend(ossPath, localPath = filePath, scope = this,
                        onProgress = { currentSize: Float ->
                            model.progress = (currentSize * 100).toInt()
                            listener?.onProgress(model)
                        })
                    model.state = MessageItemModel.State.file_success
                    // The uploaded file's URL becomes the content that save then sends.
                    model.content = ApiUrls.addAliYunUrlIfNeed(ossPath)
                    //保存到资源列表
                    if (model.itemType == 8) {
                        MicroAPI.saveMessageMicro(ossPath, model)
                    }
                    // save launches its own coroutine and returns at once. onComplete with
                    // TAG_UPLOAD fires before the save finishes, and save failures arrive later as
                    // http_fail.
                    save(model)
                    listener?.onComplete(model, "TAG_UPLOAD")
                }
                else -> {
                    // Other types only log; the model stays file_uploading after onStart, with no
                    // completion or error callback.
                    LogUtils.error(
                        "TAG_UPLOAD", "未知的消息类型 =${model.itemType}"
                    )
                }
            }
        }, {
            model.state = MessageItemModel.State.file_fail
            listener?.onError(model, it.errorMessage())
        })
    }
}
