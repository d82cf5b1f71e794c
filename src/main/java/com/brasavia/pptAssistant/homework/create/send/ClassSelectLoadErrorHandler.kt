/*
 * Handles class-loading errors by logging the throwable through logError.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.drabelia.mkbase.ext.logError

object ClassSelectLoadErrorHandler:(Throwable)->Unit{
    override fun invoke(it:Throwable){
        it.logError()
    }

}
