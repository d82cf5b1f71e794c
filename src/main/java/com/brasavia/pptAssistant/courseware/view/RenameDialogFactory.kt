/*
 * Builds a CommonInputDialog titled "重命名" whose input passes EmojiInputFilter and
 * MaxLengthFilter(20), a tighter limit than the new-folder dialog's 100, and sends the confirmed
 * text to view.renameFile through RenameConfirmListener.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.text.InputFilter
import com.brasavia.pptAssistant.widget.CommonInputDialog
import com.drabelia.mkbase.utils.InputUtils

/** 重命名对话框，封装创建与输入约束。 */
internal class RenameDialogFactory(private val context: Context, private val view: ResourceFileView) :
    () -> CommonInputDialog {
    override fun invoke(): CommonInputDialog {
        return CommonInputDialog(
            context, "重命名", arrayOf<InputFilter>(
                InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(20)
            ), RenameConfirmListener(view)
        )
    }
}
