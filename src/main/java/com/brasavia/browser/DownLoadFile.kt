/*
 * Saves a web image to the shared gallery: the file is downloaded to a cache temp file with
 * DownLoadHelper.fetch, copied into a new MediaStore image row under Pictures, and the temp file
 * deleted; the result arrives once through the returned LiveData.
 */
package com.brasavia.browser

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.concurrent.Executors

/** Saves a picture of a web page into the phone's gallery. */
class DownLoadFile(private val fragment: Fragment) {

    fun saveImageByUrl(url: String?): LiveData<DownLoadResult> {
        val result = MutableLiveData<DownLoadResult>()
        val context = fragment.requireContext().applicationContext
        // An empty or null url fails at once with setValue, so this method must be called on the
        // main thread.
        if (url.isNullOrEmpty()) {
            result.value = DownLoadResult(DownState.FAILED)
            return result
        }
        executor.execute {
            val temp = File(context.cacheDir, "web_image_" + System.currentTimeMillis())
            var saved: String? = null
            if (DownLoadHelper.getInstance().fetch(url, temp)) {
                val values = ContentValues().apply {
                    // The display name is the url's last path segment without its query, e.g.
                    // "a/b.png?x=1" gives "b.png".
                    put(MediaStore.Images.Media.DISPLAY_NAME, getFileName(url.substringBefore('?')))
                    // RELATIVE_PATH exists only from Android 10 (API 29).
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    context.contentResolver.openOutputStream(uri)?.use { out -> temp.inputStream().use { it.copyTo(out) } }
                    saved = uri.toString()
                }
            }
            temp.delete()
            result.postValue(if (saved != null) DownLoadResult(DownState.SUCCESS, saved) else DownLoadResult(DownState.FAILED))
        }
        return result
    }

    companion object {
        /**
         * One worker shared by all instances, so saves run one at a time in call order.
         */
        private val executor = Executors.newSingleThreadExecutor()

        /** The last segment of a path or url, e.g. "a/b/c.mp3" gives "c.mp3". */
        @JvmStatic
        fun getFileName(path: String): String = path.substringAfterLast('/')
    }
}
