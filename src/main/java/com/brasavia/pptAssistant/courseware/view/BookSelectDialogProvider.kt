/*
 * Builds a new SelectBookDialog on each call from the stored context, passing only a title and no
 * selection callback.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog

class BookSelectDialogProvider(
    private val context: Context,
) : (() -> SelectBookDialog) {
    override fun invoke(): SelectBookDialog {
        return SelectBookDialog(context, "选择教材")
    }
}
