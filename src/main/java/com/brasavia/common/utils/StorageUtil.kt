/*
 * Reports the free bytes on external storage as block size times available blocks, recomputed on
 * every read.
 */
package com.brasavia.common.utils

import android.os.Environment
import android.os.StatFs

object StorageUtil {
    val availableStorage: Long
        get() {
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            return statFs.blockSize.toLong() * statFs.availableBlocks
        }
}
