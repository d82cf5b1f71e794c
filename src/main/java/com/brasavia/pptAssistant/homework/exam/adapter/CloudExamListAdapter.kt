/*
 * Binds each cloud-exam marking task to a list row, with dates, times and the date header handled
 * as in the analysis list. The progress text and action button are hidden when allStuQuesCount is
 * 0. Otherwise updateStatusView styles the button, and taps on it and on the full-review view
 * reach the adapter's child-click listener.
 */
package com.brasavia.pptAssistant.homework.exam.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.exam.model.CloudExamModel
import com.brasavia.pptAssistant.homework.utils.setSourceTag
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.utils.SpanUtils

import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 云阅卷列表adapter
 */
class CloudExamListAdapter : BaseQuickAdapter<CloudExamModel, BaseViewHolder>(LayoutIds.item_cloud_exam_list) {

    override fun convert(helper: BaseViewHolder, item: CloudExamModel) {
        val month = item.sendtime.substring(0, 10)//用于与上一条对比

        val position = helper.adapterPosition

        helper.setText(ViewIds.tv_work_create_time, month)//日期
            .setText(ViewIds.tv_work_title, item.title)
            .setText(ViewIds.tv_work_end_time, String.format("结束时间：%s", item.endtime.substring(5, 16)))
            .setText(ViewIds.tv_work_start_time, String.format("开始时间：%s", item.sendtime.substring(5, 16)))
            .setGone(ViewIds.tv_work_correction_number, item.allStuQuesCount != 0)
            .setGone(ViewIds.tv_work_correction, item.allStuQuesCount != 0)
            .setGone(
                ViewIds.tv_work_create_time,
                position == 0 || !(data[position - 1].sendtime).startsWith(month)
            )
            .addOnClickListener(ViewIds.tv_work_correction, ViewIds.tv_review_full)

        updateStatusView(helper.getView<SuperTextView>(ViewIds.tv_work_correction), item)

        // Builds the progress text, so 3 remaining of 10 reads "待批改：3/10". Only the remaining
        // count gets the accent colour and the 14sp size.
        SpanUtils
            .with(helper.getView<TextView>(ViewIds.tv_work_correction_number))
            .append("待批改：")
            .append(item.remainStuQuesCount.toString())
            .setForegroundColor(Color.parseColor("#00CAB0"))
            .setFontSize(getDimen(DimenRes2.sp_14))
            .append("/" + item.allStuQuesCount)
            .create()

        helper.getView<SuperTextView>(ViewIds.tv_hw_type).setSourceTag("-1", false, false)
    }

    /**
     * [isOver] 为1：已结束
     * [remainStuQuesCount] 剩余未批改为0证明已完成
     * 未完成：开始阅卷
     * 已完成：复查
     */
    private fun updateStatusView(view: SuperTextView, model: CloudExamModel) {
        // Ended tasks take priority: when isOver is 1, the grey ended state shows whatever the
        // remaining count is.
        if (model.isOver == 1) {
            view.setTextColor(Color.WHITE)
            view.text = "已结束"
            // Every branch sets text colour, stroke width and fill, so a recycled view never keeps
            // the previous row's style. The stroke colour, set only in the review branch, stays
            // hidden while the width is 0.
            view.setStrokeWidth(0f)
            view.setSolid(Color.parseColor("#CCCCCC"))
        } else {
            // isComplete is true when remainStuQuesCount is 0, which gives the outlined review
            // button; otherwise the row gets the filled start-marking button.
            if (model.isComplete) {
                view.setTextColor(Color.parseColor("#00CAB0"))
                view.text = "复查"
                view.setStrokeWidth(getDimen(DimenRes2.dp_1))
                view.setStrokeColor(Color.parseColor("#00CAB0"))
                view.setSolid(Color.WHITE)
            } else {
                view.setTextColor(Color.WHITE)
                view.text = "开始阅卷"
                view.setStrokeWidth(0f)
                view.setSolid(Color.parseColor("#00CAB0"))
            }
        }
    }
}
