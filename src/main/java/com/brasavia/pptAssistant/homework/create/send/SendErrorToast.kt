/*
 * Shows each throwable it receives to the user through ToastUtils.showError.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.drabelia.mkbase.utils.ToastUtils

private object SendErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showError(it)
    }
}
