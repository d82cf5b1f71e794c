/*
 * Builds a new RemovePromptDialog on each call, whose confirm action runs
 * RemovePromptConfirmListener and so calls the view's removeSelected.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.RemovePromptDialog

/** 删除确认弹窗，封装创建与确认回调。 */
internal class RemovePromptDialogFactory(private val context: Context, private val view: ResourceFileView) :
    () -> RemovePromptDialog {
    override fun invoke(): RemovePromptDialog {
        return RemovePromptDialog(context, RemovePromptConfirmListener(view))
    }
}
