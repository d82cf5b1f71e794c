/*
 * Turns an Android content or file Uri into a filesystem path string where it can. Document Uris
 * are matched by authority. External-storage ids map onto the primary storage directory. Download
 * ids are either used raw, resolved as media, or queried by numeric id. Media ids go to the
 * matching MediaStore table. Every lookup reads the _data column through queryDataColumn, and
 * anything unmatched yields null.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object DocumentPathResolver {
    /**
     * Reads the _data column of the first matching row. It returns null when there is no cursor,
     * no row, or any exception, and the cursor is closed in every case.
     */
    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val column = "_data"
        val projection = arrayOf(column)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column))
            }
        } catch (_: Exception) {
            return null
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun resolveMediaPath(docId: String, context: Context): String? {
        // docId is expected as "type:id"; for example, "image:42" queries the images table with
        // _id=42. An id without a colon makes split[1] throw.
        val split = docId.split(":")
        val mediaType = split[0]
        // Types other than image, video and audio, such as the "msf" prefix from downloads, fall
        // back to the external Files table.
        val contentUri = when (mediaType) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])
        return queryDataColumn(context, contentUri, selection, selectionArgs)
    }

    private fun isExternalStorageDocument(uri: Uri) = uri.authority == "com.android.externalstorage.documents"

    private fun isDownloadsDocument(uri: Uri) = uri.authority == "com.android.providers.downloads.documents"

    private fun isMediaDocument(uri: Uri) = uri.authority == "com.android.providers.media.documents"

    fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (DocumentsContract.isDocumentUri(context, uri)) when {
            isExternalStorageDocument(uri) -> {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                // Only the primary volume is mapped, so "primary:DCIM/a.jpg" becomes "<external
                // storage dir>/DCIM/a.jpg"; other volumes fall through to null.
                if (split[0].equals("primary", ignoreCase = true)) {
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
            }
            isDownloadsDocument(uri) -> {
                val docId = DocumentsContract.getDocumentId(uri)
                return when {
                    // replace strips every "raw:" occurrence, so "raw:/sdcard/Download/a.pdf"
                    // becomes "/sdcard/Download/a.pdf".
                    docId.startsWith("raw:") -> docId.replace("raw:", "")
                    docId.startsWith("msf:") -> resolveMediaPath(docId, context)
                    else -> {
                        // Any other id must be numeric; toLong throws NumberFormatException
                        // otherwise, and it is not caught here.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            docId.toLong(),
                        )
                        queryDataColumn(context, contentUri, null, null)
                    }
                }
            }
            isMediaDocument(uri) -> {
                val docId = DocumentsContract.getDocumentId(uri)
                return resolveMediaPath(docId, context)
            }
        }
        else {
            // For non-document Uris, the content scheme queries the provider directly, the file
            // scheme returns the path part, and any other scheme returns null.
            when {
                "content".equals(uri.scheme, ignoreCase = true) -> {
                    return queryDataColumn(context, uri, null, null)
                }
                "file".equals(uri.scheme, ignoreCase = true) -> {
                    return uri.path
                }
            }
        }
        return null
    }
}
