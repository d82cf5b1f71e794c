/*
 * Keeps at most one subject-selection dialog open through this helper: each call dismisses any
 * showing dialog, builds a new one and preselects the subject of the passed model.
 */
package com.brasavia.pptAssistant.main.teach

import android.content.Context
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import app.fenlelio.ui.SubjectSelectDialog

object FenleLioDialogHelper {

    private var dialog: SubjectSelectDialog? = null

    fun showSubjectDialog(
        ctx: Context,
        data: FenleLioListModel,
        select: FenleLioModel,
        callback: (FenleLioModel) -> Unit
    ) {
        if (dialog?.isShowing == true) dialog?.dismiss()
        dialog = SubjectSelectDialog(ctx, { callback(it) }, data, true).also { d ->
            d.setOnDismissListener { if (dialog === d) dialog = null }
        }
        dialog?.show()
        dialog?.setSelectedId(select.subjectIdAndYear)
    }

}
