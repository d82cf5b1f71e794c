/*
 * Writes one fixed tip text onto the given CommonEmptyView each time it is invoked.
 */
package com.brasavia.pptAssistant.homework.word

import com.brasavia.common.view.CommonEmptyView

internal object EmptyClassTip : (CommonEmptyView) -> Unit {
    override fun invoke(view: CommonEmptyView) {
        view.setTipText("暂无可用班级")
    }
}
