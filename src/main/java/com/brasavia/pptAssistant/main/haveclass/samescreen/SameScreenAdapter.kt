/*
 * Binds each SameScreenItem into a grid cell. The cell layout is chosen once at construction from
 * ScreenConfig.isPadMode(), and convert sets the cell's text to itemName and its icon to iconRes.
 */
package com.brasavia.pptAssistant.main.haveclass.samescreen

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.ScreenConfig

class SameScreenAdapter(data: List<SameScreenItem>) :
    BaseQuickAdapter<SameScreenItem, BaseViewHolder>(
        if (ScreenConfig.isPadMode()) {
            LayoutIds.item_launcher_mirror_home
        } else {
            LayoutIds.item_mirror_home
        },
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: SameScreenItem) {
        helper.setText(ViewIds.tv_item, item.itemName)
            .setImageResource(ViewIds.iv_icon, item.iconRes)
    }
}
