/*
 * Builds a new SelectBookDialog on each call whose selection goes through JoinBookSelectCallback
 * to the view's joinBook.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog

class JoinBookSelectDialogProvider(
    private val context: Context,
    private val view: ResourceFileView,
) : (() -> SelectBookDialog) {
    override fun invoke(): SelectBookDialog {
        return SelectBookDialog(context, "选择章节", JoinBookSelectCallback(view))
    }
}
