/*
 * Holds three observable sort flags for a grade analysis view, with score sorting on at start and
 * time and name sorting off.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HwGradeAnalysisVM : ViewModel() {

    val sortScore = MutableLiveData<Boolean>(true)
    val sortTime = MutableLiveData<Boolean>(false)
    val sortName = MutableLiveData<Boolean>(false)

}
