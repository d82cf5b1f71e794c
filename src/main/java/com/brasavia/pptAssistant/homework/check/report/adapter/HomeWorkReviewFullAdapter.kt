/*
 * Shows students' fill-in-the-blank answers in sections, with a header row holding the student
 * name and a body row for each blank. A body row shows the blank number, a mark icon chosen from
 * isRight and the answer. An answer flagged as containing a formula goes into a
 * FillEvaShowAnswerWebView; any other answer is plain text. Taps on the mark icon go to the
 * adapter's item-child click listener.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkReviewFullSection
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView
import res.R

class HomeWorkReviewFullAdapter :
    BaseSectionQuickAdapter<HomeWorkReviewFullSection, BaseViewHolder>(
        R.layout.item_home_work_review_full_body,
        R.layout.item_home_work_review_full_header,
        arrayListOf()
    ) {

    override fun convertHead(helper: BaseViewHolder, item: HomeWorkReviewFullSection) {
        helper.setText(R.id.tv_student_name, item.header)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkReviewFullSection) {
        helper.setText(R.id.tv_answer_sort, String.format("空%s", item.bean.sort))
            .setImageResource(
                R.id.imv_answer_mark,
                if (item.bean.isRight == 0) R.mipmap.ico_pigai_cuo24_pre else R.mipmap.ico_pigai_dui24_pre
            )
            .addOnClickListener(R.id.imv_answer_mark)
        // Formula answers always show the mark, while plain-text answers below show it only when
        // the answer is non-empty.
        if (item.bean.containFormula) {
            val webView = helper.getView<FillEvaShowAnswerWebView>(R.id.mWebView)
            helper.setGone(R.id.mWebView, true)
                .setGone(R.id.tv_student_answer, false)
                .setGone(R.id.imv_answer_mark, true)
            webView.reLoadWebView(FillEvaShowAnswerBean(item.bean.stuAnswer))
        } else {
            helper.setGone(R.id.mWebView, false)
                .setGone(R.id.tv_student_answer, true)
                .setText(R.id.tv_student_answer, item.bean.stuAnswer)
                .setGone(R.id.imv_answer_mark, item.bean.stuAnswer.isNotEmpty())
        }
    }
}
