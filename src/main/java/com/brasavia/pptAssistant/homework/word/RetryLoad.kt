/*
 * Retry callback: stops an active student request, then reloads the fragment's data.
 */
package com.brasavia.pptAssistant.homework.word

import com.drabelia.mkbase.ext.isJobActive

internal class RetryLoad(
    private val fragment: EnglishWorkSendFragment
) : () -> Unit {
    override fun invoke() {
        // Cancel a still running student request before reloading
        if (fragment.requestStudentJob.isJobActive()) {
            fragment.requestStudentJob?.cancel()
        }
        // draftId is read from the fragment at invoke time, so the current value is reloaded.
        fragment.loadData(fragment.draftId)
    }
}
