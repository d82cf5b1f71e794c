/*
 * Turns a Uri picked from the system into a file path string, or null when it cannot. From Android
 * Q on, getPath copies content into the app's external cache and returns the copy's path. On older
 * versions it reads document Uris by their authority, mapping storage ids onto the storage root
 * and media or download ids onto a MediaStore lookup through queryMediaPath and queryDataColumn.
 */
package com.brasavia.pptAssistant.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 功能:获取Uri的文件绝对路径工具类
 *
 */
object FilePathResolver {
    /**
     * Reads the DATA column of the first row the query matches and returns it. No row, a missing
     * column or any exception from the provider all end in null, and the finally block closes the
     * cursor on every path.
     */
    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
        } finally {
            if (cursor != null)
                cursor.close()
        }
        return null
    }

    /**
     * 以"_id=?"为查询条件,在对应MediaStore内查找路径
     */
    private fun queryMediaPath(docId: String, context: Context): String? {
        // A document id such as image:235700 splits into type image and id 235700, and the id
        // becomes the _id argument against the images table. Types other than image, video or
        // audio, such as msf from the downloads provider, search the external Files table.
        val split = docId.split(":").toTypedArray()
        val type = split[0]
        var contentUri: Uri? = null
        when (type) {
            "image" -> {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            "video" -> {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            "audio" -> {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            else -> {
                contentUri = MediaStore.Files.getContentUri("external")
            }
        }
        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])
        return queryDataColumn(context, contentUri, selection, selectionArgs)
    }

    /**
     * 是否为下载文档Uri
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        // Calling equals on the literal keeps this false, rather than throwing, when the Uri has
        // no authority.
        return "com.android.providers.downloads.documents".equals(uri.authority)
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents".equals(uri.authority)
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents".equals(uri.authority)
    }

    /**
     * 拷贝文件至cache目录
     *
     * @param srcUri  源文件uri
     */
    @SuppressLint("Range", "Recycle")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun copyContentToCache(context: Context, srcUri: Uri): String? {
        var file: File? = null

        if ("file" == srcUri.scheme) {
            if (srcUri.path != null) {
                file = File(srcUri.path)
            }
        } else if (ContentResolver.SCHEME_CONTENT == srcUri.scheme) {
            // 源文件普通uri
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(srcUri, null, null, null, null)
            cursor!!.use {
            if (cursor.moveToFirst()) {
                // 获取文件真实file名字
                val fileName = cursor.getString(cursor.getColumnIndex("_display_name"))
                try {
                    val inputStream = contentResolver.openInputStream(srcUri)
                    // 生成一个新的cache文件
                    // Each copy gets a new directory named by the current millis, so copies with
                    // the same display name do not overwrite each other.
                    val cacheFile = File(context.externalCacheDir!!.absolutePath + "/upload/" + System.currentTimeMillis())
                    if (!cacheFile.exists()) {
                        cacheFile.mkdirs()
                    }
                    // Taking only the name part keeps the copy inside the new folder even if the
                    // display name holds separators, so a name of a/b.pptx is written as b.pptx.
                    val cacheFileName = File(cacheFile.path, File(fileName).name)

                    val outputStream = FileOutputStream(cacheFileName)
                    // FileUtils.copy exists only from Android Q, which is why this method requires
                    // that level. The nested use blocks close both streams even when the copy
                    // fails.
                    outputStream.use { inputStream!!.use { FileUtils.copy(it, outputStream) } }
                    file = cacheFileName
                } catch (e: IOException) {
                    // An IOException leaves file null, so null is returned.
                    e.printStackTrace()
                }
            }
            }
        }
        return file?.absolutePath
    }

    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        // On Q and later every Uri goes through the cache copy, so the document branches below run
        // only on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            return copyContentToCache(context, uri)

        var filePath: String? = null
        // Document 类型的 Uri,比如 content://com.android.providers.media.documents/document/image%3A235700
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            when {
                // 判断是否为存储设备文档
                isExternalStorageDocument(uri) -> {
                    val split = documentId.split(":").toTypedArray()
                    val type = split[0]

                    // Only the primary volume is mapped, so primary:Documents/a.pptx becomes the
                    // external storage root plus /Documents/a.pptx. Ids on other volumes fall out
                    // of the when and end in null.
                    if ("primary".equals(type, ignoreCase = true))
                        return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
                // 判断是否为下载文档
                isDownloadsDocument(uri) -> {
                    filePath = when {
                        // A raw: id already carries the absolute path after its prefix, and msf:
                        // ids are looked up in MediaStore. Any other id is read as a number and
                        // appended to the public downloads Uri.
                        documentId.startsWith("raw:") -> documentId.replace("raw:", "")
                        documentId.startsWith("msf:") -> queryMediaPath(documentId, context)
                        else -> {
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                documentId.toLong()
                            )
                            queryDataColumn(context, contentUri, null, null)
                        }
                    }

                    return filePath
                }
                // 判断是否为媒体文档
                isMediaDocument(uri) -> return queryMediaPath(documentId, context)
            }
        } else {
            // 判断是否为 content 或 file 类型的 Uri
            if ("content".equals(uri.scheme, ignoreCase = true))
                return queryDataColumn(context, uri, null, null)

            if ("file".equals(uri.scheme, ignoreCase = true))
                return uri.path
        }
        return null
    }
}
