package com.brasavia.common.utils

import android.os.SystemClock

object ClickUtils {

    private var lastClickTime = 0L

    /** True when the last click that got through was less than [interval] ms ago; such a click is dropped. */
    @JvmStatic
    fun isWithinInterval(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return true
        lastClickTime = now
        return false
    }
}
