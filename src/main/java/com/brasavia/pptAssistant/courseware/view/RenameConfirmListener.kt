/*
 * Passes the name confirmed in the dialog on to view.renameFile.
 */
package com.brasavia.pptAssistant.courseware.view

internal class RenameConfirmListener(private val view: ResourceFileView) : (String) -> Unit {
    override fun invoke(it: String) {
        view.renameFile(it)
    }
}
