/*
 * Error handler for a preload that only logs the throwable's message under the PreloadingError tag
 * and does not rethrow.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.utils.LogUtils

internal object SubSubmitPreloadErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        LogUtils.error("PreloadingError", "Error: ${throwable.message}")
    }

}
