/*
 * Holds a LiveData of FuncStatus that observers of this ViewModel share.
 */
package com.brasavia.pptAssistant.func.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.pptAssistant.func.model.FuncStatus

class FuncStatusViewModel : ViewModel() {
    var statusLiveData: MutableLiveData<FuncStatus> = MutableLiveData()
}
