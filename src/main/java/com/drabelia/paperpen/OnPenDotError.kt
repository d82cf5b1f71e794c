/*
 * Error handler for a dot flow: prints the throwable and logs it under the fragment's tag,
 * emitting nothing.
 */
package com.drabelia.paperpen

import com.drabelia.mkbase.ext.printCompositException
import com.drabelia.mkbase.utils.LogUtils
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Dot>.onPenDotError(e: Throwable) {
    printCompositException(e)
    LogUtils.error("PaperPenCorrectFragment", e)
}
