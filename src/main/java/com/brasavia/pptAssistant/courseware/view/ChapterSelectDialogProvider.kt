/*
 * Builds a fresh SelectBookDialog per call whose selection goes through ChapterSelectCallback to
 * the view's moveChapter.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog

class ChapterSelectDialogProvider(
    private val context: Context,
    private val view: ResourceFileView,
) : (() -> SelectBookDialog) {
    override fun invoke(): SelectBookDialog {
        return SelectBookDialog(context, "移动至", ChapterSelectCallback(view))
    }
}
