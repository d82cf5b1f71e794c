/*
 * When the prompt is confirmed, it calls view.removeSelected.
 */
package com.brasavia.pptAssistant.courseware.view

internal class RemovePromptConfirmListener(private val view: ResourceFileView) : () -> Unit {
    override fun invoke() {
        view.removeSelected()
    }
}
