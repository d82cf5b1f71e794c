/*
 * Holds an observable list of page models and an observable integer position that observers can
 * watch and update.
 */
package com.brasavia.pptAssistant.compare.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.view.graffiti2.PageModel

/**
 * 对比页面视图模型
 *
 */
class CompareViewModel : ViewModel() {

    var data = MutableLiveData<List<PageModel>>()
    var position = MutableLiveData<Int>()
}
