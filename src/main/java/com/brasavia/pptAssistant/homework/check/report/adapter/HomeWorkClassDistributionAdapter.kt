/*
 * Binds one row per class with its excellent, good, pass and no-pass ratios, each shown as a
 * percentage or "--" when empty. The last row takes the bottom-edge background and every other row
 * is white.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassStatisticsEntity

/**
 * @description: 班级分布
 */
class HomeWorkClassDistributionAdapter(data: MutableList<HomeWorkClassStatisticsEntity>) :
    BaseQuickAdapter<HomeWorkClassStatisticsEntity, BaseViewHolder>(
        R.layout.item_home_work_class_distribution, data
    ) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkClassStatisticsEntity) {
        helper.setText(R.id.tv_class, item.className).setText(
            R.id.tv_excellent,
            formatRatio(item.fineRatio)
        ).setText(
            R.id.tv_good,
            formatRatio(item.goodRatio)
        ).setText(
            R.id.tv_pass,
            formatRatio(item.passRatio)
        ).setText(
            R.id.tv_no_pass,
            formatRatio(item.nopassRatio)
        )
        // Both branches are set because a recycled holder may have been the last row before.
        if (helper.adapterPosition == itemCount - 1) {
            helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    fun formatRatio(ratio: String) = if (ratio.isEmpty()) "--" else "$ratio%"
}
