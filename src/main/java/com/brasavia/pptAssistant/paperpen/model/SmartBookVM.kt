/*
 * Shared view model state: a tbId string, a book name and observable HomeWorkSentEntity data.
 */
package com.brasavia.pptAssistant.paperpen.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity

class SmartBookVM : ViewModel() {
    var tbId=""
    var reportEntity: MutableLiveData<HomeWorkSentEntity> = MutableLiveData()

    var bookName=""
}
