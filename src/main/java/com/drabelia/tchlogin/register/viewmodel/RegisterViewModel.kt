/*
 * Shares one RegisterBean across the registration pages through LiveData; init replaces it with a
 * fresh bean so observers see the reset.
 */
package com.drabelia.tchlogin.register.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabelia.tchlogin.register.model.RegisterBean

/**
 * 注册各页面共用的数据，由 Activity 持有
 */
class RegisterViewModel : ViewModel() {
    /**
     * Starts with a new bean rather than null, though the type allows null.
     */
    val data = MutableLiveData<RegisterBean?>(RegisterBean())

    /** 重新开始注册时清空已填写的信息 */
    fun init() {
        data.value = RegisterBean()
    }
}
