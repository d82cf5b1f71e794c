/*
 * Looks up the dialog tagged "CommentDialog" in the activity's fragment manager and cancels its
 * recording. If no CommentDialog has that tag, the as? cast yields null and nothing happens.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog

private class PhoneStateCommentCallback(
    private val fragment: PrecisionCorrectExamNewFragment
) : () -> Unit {
    override fun invoke() {
        val tag = "CommentDialog"
        val dialog = fragment.supportActivity.supportFragmentManager
            .findFragmentByTag(tag) as? CommentDialog
        dialog?.cancelRecording()
    }
}
