/*
 * Callable action that sets uploadType to 1, then submits through the fragment.
 */
package com.drabelia.paperpen

internal class UploadAndSubmitAction(
    private val fragment: PaperPenCorrectFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.penCorrectViewModel.uploadType = 1
        fragment.processSubmit()
    }
}
