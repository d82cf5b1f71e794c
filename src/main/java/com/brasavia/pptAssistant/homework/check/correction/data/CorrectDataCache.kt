/*
 * Process-wide cache of CorrectData per page index, created lazily under the current homework id.
 */
package com.brasavia.pptAssistant.homework.check.correction.data

import android.util.SparseArray

object CorrectDataCache {

    private var hwId = ""

    private val correctDataMap = SparseArray<CorrectData>()

    fun clearAll() {
        for (index in 0 until correctDataMap.size()) {
            val key = correctDataMap.keyAt(index)
            val value = correctDataMap.valueAt(index)
            // Each entry is reset before the map is dropped, so any code still holding a reference
            // sees default values.
            value.resetWithDefaults("")
        }
        correctDataMap.clear()
    }

    fun setHwId(hwId: String) {
        // Changing the id drops entries without resetting them; later lookups create fresh ones
        // tagged with the new id.
        correctDataMap.clear()
        this.hwId = hwId
    }

    fun getCorrectData(pageIndex: Int): CorrectData {
        return correctDataMap[pageIndex] ?: CorrectData(hwId, pageIndex).apply {
            correctDataMap.put(pageIndex, this)
        }
    }


}
