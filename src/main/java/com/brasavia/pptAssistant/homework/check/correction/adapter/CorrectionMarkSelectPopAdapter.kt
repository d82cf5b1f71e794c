/*
 * Shows mark entries by title and colors the title green for the entry whose id equals the stored
 * selected id, black otherwise. Callers change the highlight through setSelectedId, which redraws
 * every row.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.drabelia.mkbase.ext.toColorInt

class CorrectionMarkSelectPopAdapter : BaseQuickAdapter<HwCorrectMarkEntity, BaseViewHolder>(
    R.layout.item_home_work_correct_mark_class_select
) {
    /**
     * Compared by string equality with each item's id in convert; at most one color rule applies
     * per row.
     */
    private var selectedId: String = ""
    override fun convert(helper: BaseViewHolder, item: HwCorrectMarkEntity) {
        // The divider's visibility depends on whether this row is the last one (position itemCount
        // - 1).
        val adapterPosition = helper.adapterPosition
        helper.setText(R.id.tv_title, item.title)
            .setTextColor(
                R.id.tv_title,
                (if (item.id == selectedId) R.color.text_green else R.color.text_black_3).toColorInt()
            )
            .setGone(R.id.view_line, adapterPosition != itemCount - 1)
    }

    fun setSelectedId(id: String) {
        selectedId = id
        // Full refresh, so both the old and the new matching rows are rebound with their new
        // colors.
        notifyDataSetChanged()
    }

}
