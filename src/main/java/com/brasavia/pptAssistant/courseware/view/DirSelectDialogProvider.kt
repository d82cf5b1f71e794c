/*
 * Builds a new SelectDirDialog on each call; a picked folder goes through DirSelectCallback to the
 * view's moveNetDisc.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectDirDialog

class DirSelectDialogProvider(
    private val context: Context,
    private val view: ResourceFileView,
) : (() -> SelectDirDialog) {
    override fun invoke(): SelectDirDialog {
        return SelectDirDialog(context, "移动至", DirSelectCallback(view))
    }
}
