/*
 * Lists the correct answers for each blank and numbers them from the row position, so position 0
 * is labelled 空1. If any detail answer of a blank contains a formula, the whole answer bean is
 * drawn in a FillEvaShowAnswerWebView. Otherwise the text comes from
 * HomeWorkUtils.buildStatAnswerText. Both views have their visibility set on every bind so that
 * recycled rows switch cleanly.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import app.quiz.HomeWorkUtils
import res.R

class HomeWorkReviewFullRightAdapter :
    BaseQuickAdapter<HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean, BaseViewHolder>(
        R.layout.item_home_work_review_full_right_answer
    ) {

    override fun convert(
        helper: BaseViewHolder,
        rightBean: HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean
    ) {
        helper.setText(R.id.tv_answer_sort, "空" + (helper.adapterPosition + 1))
        // A single formula entry is enough to send every detail answer of the blank through the
        // web view, keeping them in one rendering.
        if (rightBean.detailAnswer.any { it.containFormula } // 是否存在公式答案
        ) {
            val rightWebView =
                helper.getView<FillEvaShowAnswerWebView>(R.id.rightWebView)
            helper.setGone(R.id.rightWebView, true)
                .setGone(R.id.tv_right_answer, false)
            rightWebView.reLoadWebView(FillEvaShowAnswerBean(rightBean))
        } else {
            helper.setGone(R.id.rightWebView, false)
                .setGone(R.id.tv_right_answer, true)
                .setText(
                    R.id.tv_right_answer,
                    HomeWorkUtils.buildStatAnswerText(rightBean.detailAnswer)
                )
        }
    }
}
