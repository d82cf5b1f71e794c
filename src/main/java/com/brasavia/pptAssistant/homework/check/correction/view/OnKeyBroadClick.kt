package com.brasavia.pptAssistant.homework.check.correction.view

/**
 * The marking keyboard's actions: a score for a question, marking done, submit, cancel, the
 * comment dialog, and the extra keys (back to the homework, micro lesson).
 */
interface OnKeyBroadClick {
    fun updateScore(quesId: String, f: Float)
    fun onMarkComplete()
    fun onSubmitClick()
    fun onCancelClick()
    fun showDialog()
    fun onReturnHW()
    fun onMicroLesson()
}
