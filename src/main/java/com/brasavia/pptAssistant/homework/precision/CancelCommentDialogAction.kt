/*
 * Cancels recording in the host activity's fragment tagged CommentDialog; if none is found or it
 * is another type, the as? cast gives null and nothing happens.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog

internal class CancelCommentDialogAction(
    private val fragment: PrecisionCorrectExamFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.hostActivity()
            .supportFragmentManager.findFragmentByTag("CommentDialog") as? CommentDialog)?.cancelRecording()
    }
}
