/*
 * Binds school textbook beans to list rows and keeps the single selection on the beans' own
 * isSelected flags. The selected item is found by scanning data for the first flagged bean, and
 * the code and name getters fall back to empty strings when nothing is selected.
 */
package com.brasavia.pptAssistant.resource.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean

class SchoolTextbookAddAdapter : BaseQuickAdapter<ShareSchoolTextbookBean, BaseViewHolder>(LayoutIds.item_add_school_textbook) {
    override fun convert(helper: BaseViewHolder, item: ShareSchoolTextbookBean) {
        helper.itemView.isSelected = item.isSelected
        helper.setText(ViewIds.tv_name, item.name)
    }

    val selectedCode: String
        get() = getSelectedItem()?.code ?: ""

    val selectedName: String
        get() = getSelectedItem()?.name ?: ""

    fun getSelectedItem(): ShareSchoolTextbookBean? {
        return data.firstOrNull { it.isSelected }
    }

    /**
     * Every flag is cleared before one is set, so at most one item stays selected. A position for
     * which getItem returns null leaves all items cleared and does not trigger a redraw.
     */
    fun selectItem(position: Int) {
        data.forEach {
            it.isSelected = false
        }
        getItem(position)?.run {
            isSelected = true
            notifyDataSetChanged()
        }
    }
}
