/*
 * Callback that looks up the fragment tagged "CommentDialog" in the host activity's fragment
 * manager and, only if it is a CorrectCommentDialog, cancels its audio recording; otherwise it
 * does nothing.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.dialog.CorrectCommentDialog

/**
 * 取消音频录制回调
 */
class CommentDialogCanceller(private val fragment: HomeWorkCorrectionMarkNewFragment) : () -> Unit {
    override fun invoke() {
        val dialog = fragment.hostActivity.supportFragmentManager
            .findFragmentByTag("CommentDialog")
        (dialog as? CorrectCommentDialog)?.cancelAudioRecord()
    }
}
