/*
 * Sends the text confirmed in the dialog to view.createFolder as the folder name.
 */
package com.brasavia.pptAssistant.courseware.view

internal class NewFolderConfirmListener(private val view: ResourceFileView) : (String) -> Unit {
    override fun invoke(it: String) {
        view.createFolder(it)
    }
}
