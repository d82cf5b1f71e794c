/*
 * The confirm callback resumes the waiting coroutine with true, and like the cancel action it must
 * run at most once.
 */
package com.brasavia.pptAssistant.homework.create.send

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InvalidGroupsConfirmAction(private val cor:Continuation<Boolean>):()->Unit{
    override fun invoke(){
        cor.resume(true)
    }

}
