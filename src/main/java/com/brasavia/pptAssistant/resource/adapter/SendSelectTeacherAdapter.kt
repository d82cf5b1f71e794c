/*
 * Shows selectable teacher entries in a multi-type list. For view type 1, the item is treated as a
 * teacher entity, its real name is shown, and the header image's selected state follows the item's
 * flag.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti
import com.brasavia.pptAssistant.resource.model.SelectableTeacherEntity

class SendSelectTeacherAdapter(data: List<ISelectableMulti>) : BaseMultiItemQuickAdapter<ISelectableMulti, BaseViewHolder>(data) {

    init {
        // item type 1: teacher header row
        addItemType(1, LayoutIds.item_share_select_teacher_header)
    }

    override fun convert(helper: BaseViewHolder, item: ISelectableMulti) {
        when (helper.itemViewType) {
            1 -> {
                // Unchecked cast: a type-1 item that is another ISelectableMulti implementation
                // throws ClassCastException here.
                item as SelectableTeacherEntity
                helper.setText(ViewIds.tv_header, item.realName)
                helper.getView<View>(ViewIds.iv_header).isSelected = item.isSelected
            }
        }
    }
}
