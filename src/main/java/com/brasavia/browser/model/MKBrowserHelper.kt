/*
 * Singleton LiveData; notifyRefresh uses postValue, so callers on any thread may post.
 */
package com.brasavia.browser.model

import androidx.lifecycle.MutableLiveData

object MKBrowserHelper {
    val refreshLiveData = MutableLiveData<String>()

    fun notifyRefresh(msg: String) {
        refreshLiveData.postValue(msg)
    }
}
