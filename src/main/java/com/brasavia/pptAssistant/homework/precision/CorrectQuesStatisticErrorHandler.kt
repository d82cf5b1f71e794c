package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logThrowable

/**
 * Only logs the throwable; nothing else is done with it.
 */
val CorrectQuesStatisticErrorHandler: (Throwable) -> Unit = {
    logThrowable(it)
}
