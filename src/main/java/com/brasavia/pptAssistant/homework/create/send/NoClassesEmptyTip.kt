/*
 * Configures a CommonEmptyView by setting its tip text to one fixed Chinese message.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.common.view.CommonEmptyView

private object NoClassesEmptyTip : (CommonEmptyView) -> Unit {
    override fun invoke(it: CommonEmptyView) {
        it.setTipText("暂无可用班级")
    }
}
