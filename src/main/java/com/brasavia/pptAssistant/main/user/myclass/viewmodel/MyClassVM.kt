/*
 * Shares the chosen class, grouping scheme and refresh requests with observers through LiveData.
 * Every setter uses postValue, so it can be called from any thread, and if several posts land
 * before the main thread runs, observers see only the last.
 */
package com.brasavia.pptAssistant.main.user.myclass.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel

/**
 * 描述:班级相关的逻辑处理
 */
class MyClassVM : ViewModel() {
    /**
     * Plain field, not LiveData, so setIsEvaluation notifies no one.
     */
    var isEvaluate = false
    var classEntity = MutableLiveData<ClassEntity>()
    var schemeModel = MutableLiveData<GroupListModel>()
    var refreshView = MutableLiveData<String>()

    //选择班级
    fun chooseClass(ce: ClassEntity) {
        classEntity.postValue(ce)
    }

    //刷新当前页面
    fun refreshPage(type: String) {
        refreshView.postValue(type)
    }

    fun setGroupScheme(ce: GroupListModel) {
        schemeModel.postValue(ce)
    }

    fun setIsEvaluation(isEvaluate: Boolean) {
        this.isEvaluate = isEvaluate
    }
}
