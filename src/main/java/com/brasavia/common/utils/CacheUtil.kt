/*
 * Lists, measures and deletes the app's cache and data directories, doing all file work on
 * Dispatchers.IO. Private helpers each return one directory. The external ones return null when
 * external storage is not mounted, so listOfNotNull drops them. clearAllCache and
 * getTotalCacheSize share the same full list, so the reported size covers what a full clear
 * deletes, while clearWebViewCache deletes a smaller set. Both clear functions delete the WebView
 * databases before touching any directory.
 */
package com.brasavia.common.utils

import android.content.Context
import android.os.Environment
import app.config.AppPaths
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CacheUtil {

    /**
     * Runs only while external storage is mounted; otherwise both databases are left in place.
     */
    private fun deleteWebViewDatabasesIfMounted() {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            AppContextHolder.getApp().deleteDatabase("webview.db")
            AppContextHolder.getApp().deleteDatabase("webviewCache.db")
        }
    }

    /**
     * Homework, internal cache and both WebView directories are always listed; video cache,
     * external cache and learning wall directories appear only while storage is mounted.
     */
    private fun collectCacheDirs(): List<File> {
        val context = AppContextHolder.getApp()
        return listOfNotNull(
            videoCacheDir(context),
            webViewDir(context),
            x5WebViewDir(context),
            appCacheDir(context),
            externalCacheDirIfMounted(context),
            primaryStorageDir(),
            secondaryStorageDir(),
        )
    }

    private fun externalCacheDirIfMounted(context: Context): File? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir
        } else {
            null
        }
    }

    private fun primaryStorageDir(): File = File(AppPaths.getHomeworkDir())

    private fun appCacheDir(context: Context): File = context.cacheDir

    private fun secondaryStorageDir(): File? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(AppPaths.getLearningWallDir())
        } else {
            null
        }
    }

    private fun videoCacheDir(context: Context): File? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.getExternalFilesDir("VideoCache")
        } else {
            null
        }
    }

    /**
     * getDir creates the directory when it is absent, so merely listing it may leave an empty
     * folder behind.
     */
    private fun webViewDir(context: Context): File = context.getDir("webview", Context.MODE_PRIVATE)

    private fun x5WebViewDir(context: Context): File =
        context.getDir("x5webview", Context.MODE_PRIVATE)

    /**
     * 获取缓存路径
     *
     * @param context context
     * @return 路径：storage/emulated/0/Android/data/[应用程序包名]/cache
     */
    @JvmStatic
    fun getCachePath(context: Context): String {
        // Falls back to the internal cacheDir when storage is unmounted or externalCacheDir is
        // null, which also keeps the !! below from throwing.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && context.externalCacheDir != null) {
            context.externalCacheDir!!.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
    }

    /**
     * 清 [WebView] 缓存
     */
    suspend fun clearWebViewCache() = withContext(Dispatchers.IO) {
        deleteWebViewDatabasesIfMounted()
        val context = AppContextHolder.getApp()
        val targetDirs = listOfNotNull(
            webViewDir(context),
            x5WebViewDir(context),
            appCacheDir(context),
            externalCacheDirIfMounted(context),
        )
        targetDirs.forEach { FileUtils2.delete(it) }
    }

    /**
     * 清除所有缓存数据：内缓存+外缓存+WebView缓存
     */
    suspend fun clearAllCache() = withContext(Dispatchers.IO) {
        deleteWebViewDatabasesIfMounted()
        collectCacheDirs().forEach { FileUtils2.delete(it) }
    }

    /**
     * 获取缓存的总大小
     */
    suspend fun getTotalCacheSize(): Long = withContext(Dispatchers.IO) {
        // Sizes add up as Long, so directories of 100, 0 and 50 give 150.
        collectCacheDirs().sumOf { FileUtils2.getSize(it) }
    }
}
