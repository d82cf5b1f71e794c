/*
 * Lists resources with their title, formatted date and formatted file size, and shows a checkmark
 * on at most one row. The selected row is tracked by adapter position.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils
import app.res3.ViewIds as ResId
import app.res3.LayoutIds as ResLayout

class MessageMicroSelectAdapter :
    BaseQuickAdapter<ResourceModel, BaseViewHolder>(ResLayout.item_interactive_micro_select) {

    /**
     * Holds the adapter position of the selected row; -1 means nothing is selected.
     */
    private var selectedPosition = -1
    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        // The checkmark is on only when this row's adapter position equals the stored selection.
        helper.setText(ResId.tv_ResourceName, item.title)
            .setText(ResId.tv_CreateTime, TimeUtils.formatDate(item.sortTime))
            .setText(ResId.tv_Size, FileUtils2.formatFileSize(item.size))
            .getView<View>(ResId.img_micro_select).isSelected =
                helper.adapterPosition == selectedPosition
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Rebinds every row, which clears the checkmark on the previously selected row as well as
     * setting the new one.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

}
