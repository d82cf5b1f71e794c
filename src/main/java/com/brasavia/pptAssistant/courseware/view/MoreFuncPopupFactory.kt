/*
 * Builds a fresh MoreFuncPopup on each call and wires its option callback to a
 * MoreFuncPopupOptionListener, which acts on the ResourceFileView that was passed in.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.brasavia.pptAssistant.courseware.dialog.MoreFuncPopup

/** 更多功能弹窗，封装创建与选项处理。 */
internal class MoreFuncPopupFactory(private val context: Context, private val view: ResourceFileView) :
    () -> MoreFuncPopup {
    override fun invoke(): MoreFuncPopup {
        return MoreFuncPopup(context, MoreFuncPopupOptionListener(view))
    }
}
