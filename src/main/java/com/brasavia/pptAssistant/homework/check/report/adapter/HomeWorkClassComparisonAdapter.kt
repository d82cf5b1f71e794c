/*
 * Binds one row per class comparing its average score with grade and class averages, and shows
 * "--" for any empty value. A row whose className is "全部" is treated differently. Its beyond-grade
 * column uses beyondAvgRatio and its beyond-class column is always "--". Other rows use
 * beyondGradeAvgRatio and beyondClassAvgRatio.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassStatisticsEntity

/**
 * @description:班级对比
 */
class HomeWorkClassComparisonAdapter(data: MutableList<HomeWorkClassStatisticsEntity>) :
    BaseQuickAdapter<HomeWorkClassStatisticsEntity, BaseViewHolder>(
        R.layout.item_home_work_class_comparison, data
    ) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkClassStatisticsEntity) {
        helper.setText(R.id.tv_class, item.className)
            .setText(
                R.id.tv_overage,
                if (item.avgScore.isEmpty()) "--" else item.avgScore
            ).setText(
                R.id.tv_annual_overage,
                formatRatio(
                    if (item.className == "全部") item.beyondAvgRatio else item.beyondGradeAvgRatio
                )
            ).setText(
                R.id.tv_class_average,
                if (item.className == "全部") "--" else formatRatio(item.beyondClassAvgRatio)
            )
        // The last row gets the bottom-edge background and the others plain white. Both branches
        // are needed because holders are recycled.
        if (helper.adapterPosition == itemCount - 1) {
            helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Appends a percent sign, so "12.5" becomes "12.5%"; an empty string becomes "--".
     */
    fun formatRatio(ratio: String) = if (ratio.isEmpty()) "--" else "$ratio%"
}
