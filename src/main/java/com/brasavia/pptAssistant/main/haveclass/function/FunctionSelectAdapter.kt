/*
 * Binds each InputItem into an item_connect_function row, putting itemName and itemSmallName into
 * the two text views and using code as the icon only when it is non-zero; otherwise iv_icon is not
 * set.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res3.LayoutIds
import app.res3.ViewIds

class FunctionSelectAdapter(data: List<InputItem>) :
    BaseQuickAdapter<InputItem, BaseViewHolder>(LayoutIds.item_connect_function, data) {
    override fun convert(helper: BaseViewHolder, item: InputItem) {
        helper.setText(ViewIds.tv_item, item.itemName)
            .setText(ViewIds.tv_small_item, item.itemSmallName)
        if (item.code != 0) {
            helper.setImageResource(ViewIds.iv_icon, item.code)
        }
    }
}
