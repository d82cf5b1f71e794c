/*
 * Binds metrics into one row layout that acts as either a section header or an item row, shown by
 * toggling two containers. Item rows show the title, a praise and improvement count summary, an
 * optional person badge and an expand arrow.
 */
package com.brasavia.pptAssistant.evaluation.edit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.drabelia.mkbase.ext.resColor

class EvaluationClassifyAdapter(data: MutableList<MetricsBean>) :
    BaseQuickAdapter<MetricsBean, BaseViewHolder>(R.layout.item_evaluation_classify, data) {

    override fun convert(helper: BaseViewHolder, item: MetricsBean) {
        // Header rows show only rl_head with the title; cl_item is hidden.
        if (item.isHeader) {
            helper.setText(R.id.tv_class_title, item.title)
                .setGone(R.id.rl_head, true)
                .setGone(R.id.cl_item, false)
        } else {
            helper.setGone(R.id.rl_head, false)
                .setGone(R.id.cl_item, true)
                .setGone(R.id.stv_person, item.targetType == 0)
                .setText(R.id.tv_type_name, item.title)
                .setGone(R.id.iv_icon, !item.subItems.isNullOrEmpty())
                .setImageResource(R.id.iv_icon, if (item.isExpanded) R.mipmap.book_pack_up else R.mipmap.book_pack_down)
                .setTextColor(R.id.tv_type_name, resColor(R.color.text_black_6))
                .setText(R.id.tv_eva, "表扬${item.praiseCount}项，改进${item.improveCount}项")
        }
    }
}
