/*
 * Reports a save's success, whether to finish, and an error message.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

interface HwCorrectSaveCallback {
    fun onSaveResult(success: Boolean, needFinish: Boolean, errorMsg: String)
}
