/*
 * Restarts loading by first cancelling the fragment's studentListJob while it is active and then
 * calling loadData with draftId, so an old load cannot run beside the new one.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.drabelia.mkbase.ext.isJobActive

private class RetryLoadAction(private val fragment: HomeWorkSendFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.studentListJob.isJobActive()) {
            fragment.studentListJob?.cancel()
        }
        fragment.loadData(fragment.draftId)
    }
}
