/*
 * Callback that calls CommonLoadView.dismissAll to close loading views when invoked.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.view.CommonLoadView

private object ReturnStuHwDismissLambda : () -> Unit {
    override fun invoke() {
        CommonLoadView.dismissAll()
    }
}
