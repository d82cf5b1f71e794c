/*
 * Keeps single selection in a list of school textbook beans and exposes the chosen one as a code
 * or a JSON string. The isSelected flag on each bean is the only selection state; convert reads it
 * to mark the row view selected. Both select methods rewrite the flag on every bean and then
 * redraw the whole list.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.utils.GsonUtil
import app.res3.LayoutIds
import app.res3.ViewIds

class SchoolTextbookAdapter :
    BaseQuickAdapter<ShareSchoolTextbookBean, BaseViewHolder>(LayoutIds.item_share_select_school_textbook) {
    override fun convert(helper: BaseViewHolder, item: ShareSchoolTextbookBean) {
        helper.itemView.isSelected = item.isSelected
        helper.setText(ViewIds.tv_name, item.name)
    }

    /**
     * Clears every flag first, so at most one bean stays selected; if getItem yields null the
     * method returns there, leaving nothing selected and skipping the redraw.
     */
    fun selectPosition(position: Int) {
        data.forEach { it.isSelected = false }
        val item = getItem(position) ?: return
        item.isSelected = true
        notifyDataSetChanged()
    }

    fun selectByCode(code: String?) {
        var found = false
        for (bean in data) {
            // Only the first bean whose code equals the given one is selected, so duplicate codes
            // still give one selection; because code is non-null, a null argument clears all.
            bean.isSelected = !found && TextUtils.equals(bean.code, code)
            if (bean.isSelected) {
                found = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Empty string when nothing is selected.
     */
    val selectedCode: String
        get() = getSelectedBean()?.code.orEmpty()

    /**
     * Empty string when nothing is selected, otherwise the selected bean serialized by GsonUtil.
     */
    val selectedJson: String
        get() = getSelectedBean()?.let { GsonUtil.toJson(it) }.orEmpty()

    /**
     * Returns the first flagged bean, or null.
     */
    fun getSelectedBean(): ShareSchoolTextbookBean? {
        return data.firstOrNull { it.isSelected }
    }
}
