/*
 * Turns a file shared through an Intent into a ParseResult and copies that file into the app's
 * resource folder. parseIntent takes the EXTRA_STREAM uri or the data uri, and getPathFromUri
 * resolves each to a filesystem path. When no path resolves, the uri's own path is kept and
 * copyFromStream is set, so copyFile reads through the content resolver instead of copying by
 * path. From Android Q on, getPathFromUri copies content into an external cache folder; before Q
 * it maps document, download, media, content and file uris to a path by querying the MediaStore
 * DATA column. The destination name is computed lazily and cached inside each ParseResult.
 */
package com.brasavia.common.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.annotation.RequiresApi
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.MimeTypes
import com.drabelia.mkbase.utils.TimeUtils
import app.config.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileManger {

    /**
     * @property path 文件路径
     * @property copyFromStream 是否是 content:// 格式的文件，需要从 uri 流中读取
     */
    class ParseResult(val uri: Uri, val path: String, val copyFromStream: Boolean, val mineType: String) {
        /**
         * Empty means not yet computed; once built, the path is cached so the time stamp suffix is
         * chosen only once and every later read of targetPath, including copyFile's, sees the same
         * destination.
         */
        private var alteredFileName = ""
        val targetPath: String
            get() {
                if (alteredFileName.isEmpty()) {
                    alteredFileName = buildTargetPath(path)
                }
                return alteredFileName
            }

        /**
         * Places the file in AppPaths.getResourceAddDir() under its own base name. When the path
         * has no extension, the mime type supplies one: path '/x/report' with mineType
         * 'application/pdf' gives '<dir>/report.pdf'. A type mimeToExtension does not know leaves
         * a bare trailing dot.
         */
        private fun buildTargetPath(filePath: String): String {
            val parentPath = AppPaths.getResourceAddDir() + File.separator
            var fileName = FileUtils2.getFileNameNoExtension(filePath)
            var extension = ".${FileUtils2.getFileExtension(filePath)}"
            if (FileUtils2.getFileExtension(filePath).isEmpty()) {
                extension = ".${mimeToExtension(mineType)}"
            }
            // If that name already exists, the current time formatted as _yyMMddHHmmss is appended
            // to the base name, before the extension.
            if (FileUtils2.fileExists(parentPath + fileName + extension)) {
                fileName += TimeUtils.format("_yyMMddHHmmss")
            }
            return parentPath + fileName + extension
        }
    }

    /**
     * Maps a fixed set of mime types to an extension without the dot; any other type, including
     * the empty type parseIntent uses when the Intent has none, gives an empty string.
     */
    private fun mimeToExtension(mimeType: String): String {
        return when (mimeType) {
            "audio/x-ms-wma" -> "wma"
            "audio/x-ms-wmv" -> "wmv"
            "video/mpeg" -> "mpg"
            "image/jpeg" -> "jpg"
            "application/pdf" -> "pdf"
            "video/x-msvideo" -> "avi"
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> "pptx"
            "application/vnd.ms-powerpoint" -> "ppt"
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "docx"
            "image/bmp" -> "bmp"
            "image/gif" -> "gif"
            "image/png" -> "png"
            "audio/x-aac" -> "aac"
            "audio/x-wav" -> "wav"
            "application/vnd.ms-excel" -> "xls"
            "video/quicktime" -> "mov"
            "audio/mp4a-latm" -> "m4a"
            "text/plain" -> "txt"
            "application/msword" -> "doc"
            "video/mp4" -> "mp4"
            "audio/mpeg" -> "mp3"
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> "xlsx"
            else -> ""
        }
    }

    /**
     * Queries the uri for the DATA column with the given filter and returns the first row's value.
     * No row, a null cursor or any exception (for example getColumnIndexOrThrow on a missing
     * column) yields null, which callers treat as "no path".
     */
    private fun resolvePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        try {
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
            }
        } catch (_: Exception) {
        }
        return path
    }


    /**
     * A document id such as 'image:42' is split on ':'. The prefix picks the MediaStore
     * collection, with any other prefix such as 'msf' using the external Files collection, and the
     * part after the colon is matched against _ID.
     */
    private fun resolveMediaDocument(context: Context, documentId: String): String? {
        val id = documentId.split(":").toTypedArray()
        val baseUri: Uri = when (id[0]) {
            "audio" -> {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            "image" -> {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            "video" -> {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            else -> {
                MediaStore.Files.getContentUri("external")
            }
        }

        return resolvePath(context, baseUri, MediaStore.Images.Media._ID + "=?", arrayOf(id[1]))
    }

    /**
     * These three checks identify the system external-storage, downloads and media document
     * providers by uri authority alone.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * A file uri is returned by its own path. A content uri has its bytes copied into a new folder
     * externalCacheDir/upload/<current millis>, named by the provider's DISPLAY_NAME. Other
     * schemes, an empty query result or an IOException during the copy leave file null, so null is
     * returned.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @SuppressLint("Range", "Recycle")
    private fun copyUriToCache(context: Context, uri: Uri): String? {
        var file: File? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val path = uri.path
            if (path != null) {
                file = File(path)
            }
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val resolver = context.contentResolver
            resolver.query(uri, null, null, null, null)!!.use { cursor ->
            if (cursor.moveToFirst()) {
                val fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                try {
                    val inputStream = resolver.openInputStream(uri)
                    TimeUtils.getNowMills()
                    val currentMillis = System.currentTimeMillis()
                    // The millisecond folder gives each call its own directory, so files with the
                    // same display name copied in different milliseconds do not overwrite each
                    // other.
                    val cacheFolder = "${context.externalCacheDir!!.absolutePath}${File.separator}upload${File.separator}${currentMillis}"
                    val parentDir = File(cacheFolder)
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }
                    // Only the last name segment of DISPLAY_NAME is used. The canonical check
                    // below rejects names such as '..' whose resolved file would sit outside the
                    // new folder; the IOException it throws is caught below, so the method returns
                    // null.
                    val target = File(parentDir.path, File(fileName).name)
                    if (target.canonicalFile.parentFile != parentDir.canonicalFile) {
                        inputStream?.close()
                        throw IOException("Invalid file name: $fileName")
                    }
                    inputStream!!.use { input ->
                        FileOutputStream(target).use { out ->
                            FileUtils.copy(input, out)
                        }
                    }
                    file = target
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            }
        }
        return file?.absolutePath
    }

    /**
     * Runs on the IO dispatcher and always writes to parseResult.targetPath. Stream results are
     * read through a read-only file descriptor from the content resolver, while the others copy
     * from the resolved path. Returns false when the resolver or descriptor is null, and otherwise
     * FileUtils2's Boolean result.
     */
    suspend fun copyFile(parseResult: ParseResult): Boolean = withContext(Dispatchers.IO) {
        if (parseResult.copyFromStream) {
            val parcelFileDescriptor = AppContextHolder.getApp().contentResolver?.openFileDescriptor(parseResult.uri, "r") ?: return@withContext false
            parcelFileDescriptor.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { input ->
                    FileUtils2.writeFileFromIS(File(parseResult.targetPath), input)
                }
            }
        } else {
            FileUtils2.copy(parseResult.path, parseResult.targetPath)
        }
    }


    /**
     * Looks up the lowercased extension in the audio, document, Geogebra, image and video tables
     * in that order, so the first table that knows it wins; an unknown or missing extension falls
     * back to 'text/plain'.
     */
    fun getMimeType(filePath: String): String {
        val key = FileUtils2.getFileExtension(filePath).lowercase(Locale.ROOT)
        return MimeTypes.getAudioMimeTypes()[key] ?: MimeTypes.getDocumentMimeTypes()[key] ?: MimeTypes.getGeogebraMimeTypes()[key]
        ?: MimeTypes.getImageMimeTypes()[key] ?: MimeTypes.getVideoMimeTypes()[key] ?: "text/plain"
    }

    /**
     * Returns a readable path for the uri, or null. From Android Q on, every uri goes through
     * copyUriToCache, so the result is a cache copy and not the source location.
     */
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return copyUriToCache(context, uri)
        }
        // Before Q, document uris are handled per provider. Primary storage ids such as
        // 'primary:Download/a.pdf' become <external storage>/Download/a.pdf, and non-primary
        // volumes fall through to null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if (isExternalStorageDocument(uri)) {
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                // Download ids prefixed 'raw:' already hold a path, and 'msf:' ids go to the media
                // lookup. Any other id is treated as a numeric row under public_downloads.
                if (docId.startsWith("raw:")) {
                    return docId.replace("raw:", "")
                } else if (docId.startsWith("msf:")) {
                    return resolveMediaDocument(context, docId)
                }
                val contentUri =
                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId.toLong())
                return resolvePath(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                return resolveMediaDocument(context, docId)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return resolvePath(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * EXTRA_STREAM is preferred over the data uri. Each is resolved on its own, and the first with
     * both a uri and a path is returned; null comes back when neither is present. A failed
     * resolution keeps the uri's own path and sets copyFromStream. The Intent type becomes the
     * mime type, or empty when absent.
     */
    fun parseIntent(intent: Intent?): ParseResult? {
        var pathUri: Uri? = null
        var filePath: String? = null
        var copyFromStream = false
        intent?.extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)?.let { parcelable ->
            pathUri = parcelable
            filePath = getPathFromUri(AppContextHolder.getApp(), pathUri)
            if (filePath == null) {
                filePath = pathUri?.path
                copyFromStream = true
            }
        }
        var pathUri2: Uri? = null
        var filePath2: String? = null
        intent?.data?.let { data ->
            pathUri2 = data
            filePath2 = getPathFromUri(AppContextHolder.getApp(), data)
            if (filePath2 == null) {
                // apply sets the flag even when data.path is null, but filePath2 then stays null
                // and this source is not chosen below.
                filePath2 = data.path.apply {
                    copyFromStream = true
                }
            }
        }
        LogUtils.iTag("FileManger", "添加文件解析地址 uri1=${pathUri} path1=${filePath} uri2=${pathUri2} path2=${filePath2} copyFromStream=${copyFromStream}")
        val mimeType = intent?.type ?: ""
        return when {
            pathUri != null && filePath != null -> ParseResult(pathUri!!, filePath!!, copyFromStream, mimeType)
            pathUri2 != null && filePath2 != null -> ParseResult(pathUri2!!, filePath2!!, copyFromStream, mimeType)
            else -> null
        }
    }
}
