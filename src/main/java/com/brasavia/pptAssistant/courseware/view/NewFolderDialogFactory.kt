/*
 * Builds a CommonInputDialog titled with the add-folder string resource. Its input passes through
 * InputUtils.EmojiInputFilter and MaxLengthFilter(100), and the confirmed text reaches
 * view.createFolder through NewFolderConfirmListener.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.text.InputFilter
import com.brasavia.pptAssistant.widget.CommonInputDialog
import com.drabelia.mkbase.ext.getStr
import com.drabelia.mkbase.utils.InputUtils
import res.R

/** 新建文件夹对话框，封装创建与输入约束。 */
internal class NewFolderDialogFactory(private val context: Context, private val view: ResourceFileView) :
    () -> CommonInputDialog {
    override fun invoke(): CommonInputDialog {
        return CommonInputDialog(
            context,
            getStr(R.string.common_add_folder),
            arrayOf<InputFilter>(
                InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(100)
            ),
            NewFolderConfirmListener(view)
        )
    }
}
