/*
 * Shows each question's queSort number in a circle and highlights one row by position, giving it
 * the right-shape background and white text while every other row gets the default shape and
 * text_black_6. The highlight follows a slot rather than an item, so it stays on the same position
 * when the data changes.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.drabelia.mkbase.ext.toColorInt

class HomeWorkBigSmallAdapter(data: List<HwCorrectWorkQuesEntity>) :
    BaseQuickAdapter<HwCorrectWorkQuesEntity, BaseViewHolder>(
        R.layout.item_home_work_big_small,
        data
    ) {
    /**
     * Starts at 0, so the first row is highlighted before setSelectedPosition is ever called.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: HwCorrectWorkQuesEntity) {
        val adapterPosition = helper.adapterPosition
        helper.setText(R.id.tv_order, item.queSort.toString())
            .setBackgroundRes(
                R.id.tv_order,
                if (selectedPosition == adapterPosition) R.drawable.item_circle_view_tiku_shape_right else R.drawable.item_circle_view_tiku_shape_def
            )
            .setTextColor(
                R.id.tv_order,
                (if (selectedPosition == adapterPosition) R.color.white else R.color.text_black_6).toColorInt()
            )
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Full refresh, so both the previously and the newly selected rows are rebound.
        notifyDataSetChanged()
    }

}
