/*
 * Forwards the id of the chosen FolderTree to the view's moveNetDisc.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.FolderTree

class DirSelectCallback(private val view: ResourceFileView) : (FolderTree) -> Unit {
    override fun invoke(folder: FolderTree) {
        view.moveNetDisc(folder.id)
    }
}
