/*
 * The cancel callback resumes the waiting coroutine with false, and it must run at most once.
 */
package com.brasavia.pptAssistant.homework.create.send

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InvalidGroupsCancelAction(private val cor:Continuation<Boolean>):()->Unit{
    override fun invoke(){
        cor.resume(false)
    }

}
