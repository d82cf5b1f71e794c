/*
 * Clears web view storage on the IO dispatcher. It first deletes the two web view databases, then
 * the app's private webview and x5webview directories, the internal cache directory and, when
 * present, the external cache directory.
 */
package com.drabelia.mkwebview

import android.content.Context
import android.os.Environment
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WebCacheUtil {

    private fun deleteWebViewDatabases() {
        // Deleting the databases depends on external storage being mounted; otherwise both
        // databases remain.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            AppContextHolder.getApp().deleteDatabase("webview.db")
            AppContextHolder.getApp().deleteDatabase("webviewCache.db")
        }
    }

    private fun getExternalCacheDir(context: Context): File? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir
        } else {
            null
        }
    }

    private fun getCacheDir(context: Context): File {
        return context.cacheDir
    }

    private fun getWebViewDir(context: Context): File {
        // getDir creates the directory when it is missing, so this always returns an existing
        // folder.
        return context.getDir("webview", Context.MODE_PRIVATE)
    }

    private fun getX5WebViewDir(context: Context): File {
        return context.getDir("x5webview", Context.MODE_PRIVATE)
    }

    /**
     * 清理WebView缓存
     */
    suspend fun clearWebViewCache() {
        withContext(Dispatchers.IO) {
            deleteWebViewDatabases()
            val context = AppContextHolder.getApp()
            listOf(
                getWebViewDir(context),
                getX5WebViewDir(context),
                getCacheDir(context),
                getExternalCacheDir(context)
            ).filterNotNull().forEach {
                FileUtils2.deleteFile(it)
            }
        }
    }
}
