/*
 * Passes a list of HomeWorkQuesWrapper between screens as a JSON string stored under
 * KEY_TIKU_SECTION in the VIEW_MODEL store of SpUtils. putData writes the list, and each new
 * ViewModel reads it once when created. So the data must be put before the ViewModel is obtained,
 * and later writes are not seen by an existing instance.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpUtils
import app.homework.answer.HomeWorkQuesWrapper

class HwTikuSectionViewModel : ViewModel() {
    private val data =
        MutableLiveData(
            GsonUtil.jsonToList(
                SpUtils.getInstance("VIEW_MODEL").getString(KEY_TIKU_SECTION),
                HomeWorkQuesWrapper::class.java
            )
        )

    fun getCount(): Int {
        return data.value?.size ?: 0
    }

    /**
     * Returns null for a position outside the list or when no list was loaded.
     */
    fun getItem(position: Int): HomeWorkQuesWrapper? {
        return data.value?.getOrNull(position)
    }

    companion object {
        const val KEY_TIKU_SECTION = "HomeWorkTiKuSection"

        fun putData(data: List<HomeWorkQuesWrapper>) {
            SpUtils.getInstance("VIEW_MODEL").put(KEY_TIKU_SECTION, data.toJson())
        }
    }
}
