/*
 * Holds two app-wide LiveData channels; postMessage uses postValue, so it may be called from any
 * thread.
 */
package com.brasavia.pptAssistant.evaluation.dialog

import androidx.lifecycle.MutableLiveData
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean

object EvaluationEventBus {
    val messageLiveData = MutableLiveData<String>()
    val metricsLiveData = MutableLiveData<MetricsBean>()

    fun postMessage(message: String) {
        messageLiveData.postValue(message)
    }
}
