package com.brasavia.pptAssistant.paperpen.dialog

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide singleton; postValue may be called from any thread, and only this object can
 * replace selectionMap.
 */
object MessageBus {
    val messageLiveData = MutableLiveData<String>()
    var selectionMap = mutableMapOf<String, Boolean>()
        private set
    fun postMessage(msg: String) {
        messageLiveData.postValue(msg)
    }
}
