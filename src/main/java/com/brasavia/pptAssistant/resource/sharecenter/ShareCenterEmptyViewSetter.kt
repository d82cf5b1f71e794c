/*
 * Sets an empty view's fixed placeholder text together with the no-data icon.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import app.res3.DrawableIds
import com.brasavia.common.view.CommonEmptyView

val ShareCenterEmptyViewSetter: (CommonEmptyView) -> Unit = {
    it.setTextAndImage("暂无分享，请先添加哦！", DrawableIds.icon_empt_nodate)
}
