/*
 * Saves shared or picked files as library records and brings them into the app's resource folder.
 * parseIntent turns an incoming Intent into a ParseResult, which holds the source Uri, a readable
 * path and whether the bytes must be read through the content resolver. copyFile writes the file
 * to ParseResult.targetPath, found once per result. saveResourceToDb and saveVideoToDb then record
 * a file as a PPTResource or ClassRecord row on the IO dispatcher and post an ActivityTypeInfo
 * event on the main thread.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.content.Intent
import android.net.Uri
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.utils.FilePathResolver
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import app.config.AppPaths
import app.resource.model.ActivityTypeInfo
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ResourceAddManger {

    /**
     * Returns null without touching the database when nothing exists at path; otherwise inserts
     * one PPTResource and returns it.
     */
    suspend fun saveResourceToDb(path:String,
        name:String,
        parentId:String="",
        parentPath:String="",
        bookBean:String="",
        appType:Int=0
    ): PPTResource? {
        return withContext(Dispatchers.IO){
            val file = File(path)
            if(!FileUtils2.isFileExists(path)){
                return@withContext null
            }

            val pptResource = PPTResource().apply {
                title = name
                // Stores the absolute path, so a relative input path is saved in resolved form.
                this.path = file.absolutePath
                size = file.length()
                createTime = System.currentTimeMillis()
                hasDelete = false
                md5 = FileUtils2.getFileMD5ToString(file.absolutePath)
                this.parentId = parentId
                this.parentPath = parentPath
                this.bookBean = bookBean
                this.appType = appType
            }
            DatabaseHolder.db.getPPTResourceDao().insert(pptResource)
            LogUtils.log("ResourceUpload path", path)
            // This child launch belongs to the withContext scope, and withContext does not return
            // until its children finish, so the event is posted before the caller gets the record.
            launch(Dispatchers.Main){
                org.greenrobot.eventbus.EventBus.getDefault().post(ActivityTypeInfo(1, "FROM_TEACH"))
            }
            return@withContext pptResource
        }
    }

    /**
     * Like saveResourceToDb but for recordings: the row goes to the ClassRecord table and the
     * event carries "FROM_MICRO".
     */
    suspend fun saveVideoToDb(path:String,
        name:String,
        parentId:String="",
        parentPath:String="",
        bookBean:String="",
        appType:Int=0
    ):ClassRecord?{
        return withContext(Dispatchers.IO){
            if (!FileUtils2.isFileExists(path)) {
                return@withContext null
            }
            val pptDoc = ClassRecord().apply {
                // The title comes from name with its extension removed, so "lesson1.mp4" becomes
                // "lesson1".
                title = FileUtils2.getFileNameNoExtension(name)
                totalTime = "" + FileUtils2.getMediaDuration(path)
                // Unlike saveResourceToDb, the path is stored exactly as passed in, not made
                // absolute.
                this.path = path
                // The id and createTime each read the clock separately, so they can differ by a
                // millisecond.
                id = "" + System.currentTimeMillis()
                createTime = "${System.currentTimeMillis()}"
                size = FileUtils2.getFileSize(path)
                md5 = FileUtils2.getFileMD5ToString(path)
                this.parentId = parentId
                this.parentPath = parentPath
                this.bookBean = bookBean
                this.appType = appType
            }
            DatabaseHolder.db.getClassRecordDao().insertAll(pptDoc)
            launch(Dispatchers.Main) {
                org.greenrobot.eventbus.EventBus.getDefault().post(ActivityTypeInfo(1, "FROM_MICRO"))
            }
            return@withContext pptDoc
        }
    }

    /**
     * 复制文件有流和路径两种方式，在复制文件的时候必须用到路径，所以用路径做标准
     * 当使用流做关联时，需要先将文件保存到本地
     */
    class ParseResult(
        val uri: Uri,
        val path: String,
        val isCopyFromStream: Boolean,
        private val mineType: String = ""
    ) {
        /**
         * Taken from the source path, not from targetPath, so it keeps the original name even when
         * the copy is renamed.
         */
        val fileName2: String
            get() = FileUtils2.getFileName(path)

        /**
         * Lazy, so the existence check and the timestamp run only once; copyFile and later readers
         * all see the same target.
         */
        val targetPath by lazy {
            buildTargetPath(path)
        }

        /**
         * Judged from the source path's file type, not from the MIME type.
         */
        val isVideo: Boolean
            get() = ResourceOpenHelper.resolveDocType(path) == DocType.video

        private fun buildTargetPath(path: String): String {
            val fileDir = AppPaths.getResourceAddDir() + File.separator
            val name = FileUtils2.getFileNameNoExtension(path)
            var ext = "." + FileUtils2.getFileExtension(path)
            // When the source has no extension, the Intent's MIME type supplies one; a type
            // mimeToExtension does not know leaves just ".".
            if (FileUtils2.getFileExtension(path).isEmpty()) {
                ext = "." + mimeToExtension(mineType)
            }
            // A clash only adds a timestamp suffix, so "notes.pdf" becomes something like
            // "notes_240101120000.pdf"; a second clash in the same second gets the same name.
            val targetName = if (FileUtils2.isFileExists(fileDir + name + ext)) {//文件已存在 则重命名文件
                name + TimeUtils.getNowString("_yyMMddHHmmss")
            } else {
                name
            }
            return fileDir + targetName + ext
        }
    }

    /**
     * Returns null for a null Intent or when neither EXTRA_STREAM nor data yields a path.
     */
    fun parseIntent(intent: Intent?): ParseResult? {
        val uri1 = intent?.extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
        var copyFromStream = false
        // copyFromStream becomes true when FilePathResolver cannot map the Uri and the raw Uri
        // path is used instead; that path is kept only as a label, and the bytes are read through
        // the resolver.
        val path1 = if (uri1 == null) {
            null
        } else {
            val app = AppContextHolder.getApp()
            FilePathResolver.getPath(app, uri1)?.also {
                copyFromStream = false
            } ?: uri1.path.also {
                copyFromStream = true
            }
        }

        val uri2 = intent?.data
        // This lookup runs even when EXTRA_STREAM already gave a path, and it can also set
        // copyFromStream.
        val path2 = if (uri2 == null) {
            null
        } else {
            val app = AppContextHolder.getApp()
            FilePathResolver.getPath(app, uri2) ?: uri2.path.also {
                copyFromStream = true
            }
        }

        LogUtils.logTag("ResourceAddManger", "添加文件解析地址 uri1=$uri1 path1=$path1 uri2=$uri2 path2=$path2 copyFromStream=$copyFromStream")

        val mimeType = intent?.type.orEmpty()
        // EXTRA_STREAM wins over data when both give a path.
        return if (uri1 != null && path1 != null) {
            ParseResult(uri1, path1, copyFromStream, mimeType)
        } else if (uri2 != null && path2 != null) {
            ParseResult(uri2, path2, copyFromStream, mimeType)
        } else {
            null
        }
    }

    /**
     * Maps a MIME type to an extension without the dot; an unknown or empty type gives "".
     */
    private fun mimeToExtension(mimeType: String): String {
        return when (mimeType) {
            "text/plain" -> "txt"
            "application/msword" -> "doc"
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "docx"
            "application/vnd.ms-powerpoint" -> "ppt"
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> "pptx"
            "application/vnd.ms-excel" -> "xls"
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> "xlsx"
            "application/pdf" -> "pdf"
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "image/bmp" -> "bmp"
            "image/gif" -> "gif"
            "audio/mp4a-latm" -> "m4a"
            "audio/mpeg" -> "mp3"
            "audio/x-wav" -> "wav"
            "audio/x-ms-wma" -> "wma"
            "audio/x-ms-wmv" -> "wmv"
            "audio/x-aac" -> "aac"
            "video/mp4" -> "mp4"
            "video/mpeg" -> "mpg"
            "video/quicktime" -> "mov"
            "video/x-msvideo" -> "avi"
            else -> ""
        }
    }

    /**
     * 以流或路径的方式将文件复制到目标路径
     */
    suspend fun copyFile(parseResult: ParseResult): Boolean {
        // Runs on the IO dispatcher and gives the copy helper's result, or false when the content
        // resolver gives no file descriptor.
        return withContext(Dispatchers.IO) {
            if (parseResult.isCopyFromStream) {
                val openFileDescriptor =
                    AppContextHolder.getApp().contentResolver?.openFileDescriptor(parseResult.uri, "r")
                if (openFileDescriptor != null) {
                    FileUtils2.writeFileFromStream(
                        File(parseResult.targetPath),
                        FileInputStream(openFileDescriptor.fileDescriptor)
                    )
                } else {
                    false
                }
            } else {
                // A direct copy from the resolved file system path to targetPath.
                FileUtils2.copyFile(parseResult.path, parseResult.targetPath)
            }
        }
    }
}
