/*
 * Shares one file with other apps through a content URI that they are allowed to read.
 */
package com.brasavia.common.utils

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {

    /** Offers the file to the apps that take it, through the system chooser. */
    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        // The authority must match a FileProvider declared under that name, and the file must lie
        // under one of its configured paths, or this call throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
        // Lower-casing lets an extension such as PDF still find its type; unknown extensions fall
        // back to any type.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        // The read grant lets the receiving app open the content URI.
        val intent = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, file.name))
    }
}
