/*
 * Shows each student's name as a tag, blue with white text when StuStatisticsHelper has statistics
 * for them and gray with dark text otherwise. Two overlays are toggled from the helper's
 * correction and raised-hand checks. Row state is read from the helper at bind time, so changes
 * show only after the adapter redraws.
 */
package com.brasavia.launcher.theinteraction.exercise.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.launcher.theinteraction.analysis.StuStatisticsHelper
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.drabelia.mkbase.ext.parseHexColor

/**
 * 学生列表适配器
 */
class StuSubmitAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(LayoutIds.item_stu_submit) {

    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        helper.setText(ViewIds.stv_stu_name, item.realname)
            .setVisible(ViewIds.iv_correct_mask, StuStatisticsHelper.hasCorrection(item.id))
            .setVisible(ViewIds.iv_question_mask, StuStatisticsHelper.hasRaisedHand(item.id))
        val textView = helper.getView<SuperTextView>(ViewIds.stv_stu_name)
        // Fill and text color are both set on every bind, so a recycled view never keeps the other
        // state's colors.
        textView.setSolid(parseHexColor(if (StuStatisticsHelper.hasUserStatistics(item.id)) "#0199FF" else "#EEF1F6"))
        textView.setTextColor(parseHexColor(if (StuStatisticsHelper.hasUserStatistics(item.id)) "#FFFFFF" else "#545454"))
    }
}
