/*
 * Callback that dismisses every CommonLoadView loading indicator through dismissAll.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.view.CommonLoadView

internal object NextDismissLoading : () -> Unit {
    override fun invoke() {
        CommonLoadView.dismissAll()
    }

}
