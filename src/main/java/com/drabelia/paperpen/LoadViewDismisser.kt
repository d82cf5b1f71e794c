/*
 * A no-argument callback that calls CommonLoadView.dismissAll when invoked.
 */
package com.drabelia.paperpen

import com.drabelia.mkbase.view.CommonLoadView

object LoadViewDismisser : () -> Unit {
    override fun invoke() {
        CommonLoadView.dismissAll()
    }
}
