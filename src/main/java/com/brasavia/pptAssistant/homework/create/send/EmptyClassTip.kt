/*
 * Sets the tip text of an empty class list to the no-available-class message.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.common.view.CommonEmptyView

object EmptyClassTip:(CommonEmptyView)->Unit{
    override fun invoke(emptyView:CommonEmptyView){
        emptyView.setTipText("暂无可用班级")
    }
}
