/*
 * Binds each TemplateBean into a row that shows its title and creation time, and hides the top
 * spacer only on the first row. It registers the use and more buttons as child clicks, so the
 * owner handles them through the adapter's item-child-click listener.
 */
package com.brasavia.pptAssistant.homework.create.custom.template

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean

/**
 * description ：自定义卡片适配器
 */
class HomeworkTemplateAdapter : BaseQuickAdapter<TemplateBean, BaseViewHolder>(
    LayoutIds.item_home_work_custom_template
) {
    override fun convert(helper: BaseViewHolder, bean: TemplateBean?) {
        // A null bean sets null text in both fields.
        helper.setText(ViewIds.tv_template_name, bean?.title)
            .setText(ViewIds.tv_template_time, bean?.createTime)
            .setGone(ViewIds.view_top, helper.adapterPosition == 0)
            .addOnClickListener(ViewIds.stv_use)
            .addOnClickListener(ViewIds.iv_more)
    }
}
