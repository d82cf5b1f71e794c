/*
 * Binds cloud-exam analysis items to list rows showing the title, class names and start and end
 * times. A date header is shown only where a row's date differs from the row above it. Taps on the
 * correction view reach the adapter's child-click listener.
 */
package com.brasavia.pptAssistant.homework.exam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.exam.model.CloudExamAnalyzeModel
import com.brasavia.pptAssistant.homework.utils.setSourceTag
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 云阅卷分析列表adapter
 */
class CloudExamAnalyzeAdapter : BaseQuickAdapter<CloudExamAnalyzeModel, BaseViewHolder>(LayoutIds.item_cloud_exam_analyze) {

    override fun convert(helper: BaseViewHolder, item: CloudExamAnalyzeModel) {
        // Holds the first ten characters of sendtime, for example "yyyy-MM-dd" from the
        // empty-value placeholder. Both time strings need at least 16 characters, or substring
        // throws.
        val month = item.sendtime.substring(0, 10)//用于与上一条对比

        val position = helper.adapterPosition

        // Times keep characters 5 to 15, so the placeholder shows as "MM-dd HH:mm". The header is
        // compared only with the immediately previous item.
        helper.setText(ViewIds.tv_work_create_time, month)//日期
            .setText(ViewIds.tv_work_title, item.title)
            .setText(ViewIds.tv_work_end_time, String.format("结束时间：%s", item.endtime.substring(5, 16)))
            .setText(ViewIds.tv_work_start_time, String.format("开始时间：%s", item.sendtime.substring(5, 16)))
            .setText(ViewIds.tv_work_class_names, String.format("参考班级：%s", item.classnames))
            .setGone(
                ViewIds.tv_work_create_time,
                position == 0 || !(data[position - 1].sendtime).startsWith(month)
            )
            .addOnClickListener(ViewIds.tv_work_correction)

        helper.getView<SuperTextView>(ViewIds.tv_hw_type).setSourceTag("-1", false, false)
    }
}
