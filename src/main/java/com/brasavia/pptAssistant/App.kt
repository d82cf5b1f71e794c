package com.brasavia.pptAssistant

import com.brasavia.common.base.CommonApplication

class App : CommonApplication() {

    override fun onPreInit() {
        SdkInitHelper.initPushSdk(this)
    }

    override fun onPostInit() {
        SdkInitHelper.initAll(this)
    }
}
