/*
 * Error callback that hands every throwable to the showError extension unchanged.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.drabelia.mkbase.ext.showError

internal object BaseResourceFragmentOpenClassMaterialResource2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.showError()
    }
}
