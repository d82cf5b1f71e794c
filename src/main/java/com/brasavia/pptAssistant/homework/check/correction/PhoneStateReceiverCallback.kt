/*
 * Cancels the audio recording of the open comment dialog, if one is shown in the host activity.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.dialog.CorrectCommentDialog

internal class PhoneStateReceiverCallback(
  private val fragment: HomeWorkCorrectionMarkNewFragment
) : () -> Unit {
  override fun invoke() {
    // Yields null when no fragment carries the "CommentDialog" tag or it is another type, and then
    // nothing is cancelled.
    val commentDialogFragment =
        fragment.hostActivity.supportFragmentManager.findFragmentByTag("CommentDialog") as? CorrectCommentDialog
    commentDialogFragment?.cancelAudioRecord()
  }
}
