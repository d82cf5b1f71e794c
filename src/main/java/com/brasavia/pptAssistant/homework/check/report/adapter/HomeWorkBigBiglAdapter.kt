/*
 * Draws a row of question-number circles from SlistBean items and highlights one of them.
 * selectedPosition starts at 0, so the first circle is highlighted until setSelectedPosition is
 * called. That call rebinds every row, which clears the old highlight and draws the new one.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.drabelia.mkbase.ext.ResourceExt

class HomeWorkBigBiglAdapter(data: MutableList<HomeWorkAnswerStatisticsEntity.SlistBean>) :
    BaseQuickAdapter<HomeWorkAnswerStatisticsEntity.SlistBean, BaseViewHolder>(
        R.layout.item_home_work_big_small, data
    ) {

    /**
     * This is compared with helper.adapterPosition, so callers must pass a position counted the
     * same way.
     */
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: HomeWorkAnswerStatisticsEntity.SlistBean) {
        val position = helper.adapterPosition
        // Each bind sets both the background and the text colour in both branches, so a recycled
        // holder never keeps another position's highlight.
        helper.setText(R.id.tv_order, item.sort.toString())
            .setBackgroundRes(
                R.id.tv_order,
                if (selectedPosition == position) R.drawable.item_circle_view_tiku_shape_right else R.drawable.item_circle_view_tiku_shape_def
            )
            .setTextColor(
                R.id.tv_order,
                if (selectedPosition == position) ResourceExt.getColor(R.color.white) else ResourceExt.getColor(
                    R.color.text_black_6
                )
            )
    }


    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
