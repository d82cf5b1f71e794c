/*
 * Handles homework-sending errors by showing the throwable as an error toast.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.drabelia.mkbase.utils.ToastUtils

    /**
     * 发送作业Error
     */
object ClassSelectSendErrorHandler:(Throwable)->Unit{
    override fun invoke(it: Throwable){
        ToastUtils.showError(it)
    }

}
