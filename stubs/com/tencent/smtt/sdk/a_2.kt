// Stand-in for the X5 (Tencent TBS) SDK's obfuscated cache-folder accessor, which no registry serves:
// a() gives the folder where the X5 core keeps its web cache, here under the app's cache dir.
package com.tencent.smtt.sdk

import com.drabelia.mkbase.utils.AppContextHolder
import java.io.File

object a_2 {
    @JvmStatic
    fun a(): File = File(AppContextHolder.getApp().cacheDir, "tbs")
}
