/*
 * Holds a shared LiveData flag that tells observers whether the notice list has changed.
 */
package com.brasavia.pptAssistant.interactive.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InteractiveVm : ViewModel() {
    //通知列表是否有更新
    val noticeListChanged :MutableLiveData<Boolean> = MutableLiveData()
}
