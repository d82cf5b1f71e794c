package com.brasavia.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppPaths
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/** Downloads a file of a web page into the app's download folder. */
class DownLoadHelper private constructor() {

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()

    /** Saves [url] as [name] (or the url's last segment); the result is posted once. */
    fun download(name: String?, url: String): LiveData<DownLoadResult> {
        val result = MutableLiveData<DownLoadResult>()
        val fileName = if (name.isNullOrEmpty()) DownLoadFile.getFileName(url.substringBefore('?')) else name
        executor.execute {
            val file = File(AppPaths.getDownloadResDir(), fileName)
            result.postValue(
                if (fetch(url, file)) DownLoadResult(DownState.SUCCESS, file.absolutePath)
                else DownLoadResult(DownState.FAILED)
            )
        }
        return result
    }

    /** Writes the body of [url] to [file]; false on any failure, leaving no partial file. */
    fun fetch(url: String, file: File): Boolean = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return false
            file.parentFile?.mkdirs()
            file.outputStream().use { out -> body.byteStream().copyTo(out) }
            true
        }
    } catch (e: Exception) {
        file.delete()
        false
    }

    companion object {
        private val helper by lazy { DownLoadHelper() }

        @JvmStatic
        fun getInstance(): DownLoadHelper = helper
    }
}
