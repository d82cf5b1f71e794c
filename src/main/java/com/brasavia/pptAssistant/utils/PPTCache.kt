/*
 * Lists local files under a fixed set of download folders on external storage as cold flows of
 * File, which walk the disk on Dispatchers.IO each time they are collected. Both flows walk the
 * folders from getDownloadDirectories in order and never enter AppPaths.classRecordPath. They keep
 * only paths that pass canEncodeUtf8 and a ResourceOpenHelper type check, and
 * listAppLocalResourceFiles also walks the whole storage root.
 */
package com.brasavia.pptAssistant.utils

import android.os.Environment
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import app.config.AppPaths
import java.io.File
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object PPTCache {
    // 检查路径能否按 UTF-8 编码
    private fun canEncodeUtf8(st: String): Boolean {
        return try {
            st.toByteArray(StandardCharsets.UTF_8)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns fixed download folders under the external storage root. With isAll the root is
     * appended last, and walking it also covers every folder listed before it, so a caller walking
     * every entry should skip those folders while walking the root.
     */
    fun getDownloadDirectories(isAll: Boolean): List<String> {
        return mutableListOf<String>().apply {
            @Suppress("DEPRECATION")
            val rootPath = Environment.getExternalStorageDirectory().absolutePath
            // 1 qq
            add("$rootPath/tencent/QQfile_recv")
            // 2 qq
            add("$rootPath/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/")
            // 3 tim
            add("$rootPath/tencent/TIMfile_recv")
            // 4微信
            add("$rootPath/tencent/MicroMsg/Download")
            // 5微信
            add("$rootPath/Android/data/com.tencent.mm/MicroMsg/Download")
            // 6百度云盘
            add("$rootPath/BaiduNetdisk")
            // 7 uc
            add("$rootPath/UCDownloads")
            // 8 Download
            add("$rootPath/Download")

            if (isAll) {
                // 9 全盘扫描
                add(rootPath)
            }
        }
    }

    /**
     * 允许本地打开的类型
     */
    fun listAppLocalResourceFiles() = flow {
        val dirs = getDownloadDirectories(true)
        // File drops a trailing separator, so an entry written with a trailing slash compares
        // equal to the path the walk produces.
        val dirPaths = dirs.map { File(it).path }
        for (dir in dirs) {
            File(dir)
                .walk()
                .onEnter {
                    // onEnter is also asked about the start folder, which is itself in dirPaths;
                    // that is why the start folder is checked by name first. While the root is
                    // walked, a folder such as root/Download is refused because it was already
                    // walked as its own entry, so no file is emitted twice.
                    it.path != AppPaths.classRecordPath &&
                        (it.path == File(dir).path || it.path !in dirPaths)
                }
                .filter {
                    canEncodeUtf8(it.absolutePath) && ResourceOpenHelper.isSupportedFile(it)
                }
                .forEach {
                    emit(it)
                }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 允许打开预览的格式
     */
    fun listLocalResourceFiles() = flow {
        // Without isAll the root is not included, so only the listed folders are walked and no
        // skip list is needed.
        for (dir in getDownloadDirectories(false)) {
            File(dir)
                .walk()
                .onEnter {
                    it.path != AppPaths.classRecordPath
                }
                .filter {
                    canEncodeUtf8(it.absolutePath) && ResourceOpenHelper.isOfficeFile(it)
                }.forEach {
                    emit(it)
                }
        }
    }.flowOn(Dispatchers.IO)
}
