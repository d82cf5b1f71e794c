package com.brasavia.pptAssistant.homework.check.correction.view

/**
 * The marking keyboard's actions: a score for a question, marking done, submit, cancel and the
 * comment dialog.
 */
interface OnKeyBroadClick {
    fun updateScore(quesId: String, f: Float)
    fun onMarkComplete()
    fun onSubmitClick()
    fun onCancelClick()
    fun showDialog()
}
