/*
 * Shows one row per blank of a fill-in answer: the constructor and refreshAnswers both turn an
 * answer string into the blank list with HomeWorkUtils.parseFillEvaRightAnswer. refreshAnswers
 * then replaces all rows with the new list. Each row shows the blank's 1-based label, its score
 * and its answers, either in a formula web view or in a plain text view. Taps on score, delete,
 * answer text and web view go to the adapter's child click listener, so the host screen handles
 * editing and deletion.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter

import android.text.Html
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView

import app.quiz.HomeWorkUtils

import app.res3.LayoutIds
import app.res3.ViewIds

class FillEvaAdapter(answerStr: String?, private val isPlainScore: Boolean, private val isAffectLocked: Boolean) :
    BaseQuickAdapter<FillEvaRightAnswerBean.AnswerBean, BaseViewHolder>(
        LayoutIds.item_home_work_custom_fill_eva_child,
        HomeWorkUtils.parseFillEvaRightAnswer(answerStr).answer
    ) {

    override fun convert(helper: BaseViewHolder, item: FillEvaRightAnswerBean.AnswerBean) {
        val position = helper.adapterPosition

        // The delete icon shows only while more than one blank remains and neither isPlainScore
        // nor isAffectLocked is set, so the last blank never offers a delete icon.
        helper.setVisible(ViewIds.iv_delete, mData.size > 1 && !isPlainScore && !isAffectLocked)

        // Both views are reset to the text-view default first because holders are recycled and may
        // keep an earlier row's visibility; the branches below then pick one.
        helper.setVisible(ViewIds.mWebView, false)
        helper.setVisible(ViewIds.tv_answer, true)
        // The label counts from 1: adapterPosition 0 gives "空1".
        helper.setText(ViewIds.sort, "空" + (position + 1))

        if (isPlainScore) {
            helper.setText(ViewIds.tv_score, HomeWorkUtils.formatScore(item.blankScore) + "分")
        } else {
            // In editable mode the score is underlined, presumably marking it as tappable;
            // plain-score mode shows the same text without markup.
            helper.setText(ViewIds.tv_score, Html.fromHtml("<u>" + HomeWorkUtils.formatScore(item.blankScore) + "分</u>"))
        }
        helper.addOnClickListener(ViewIds.tv_score)
            .addOnClickListener(ViewIds.iv_delete)
            .addOnClickListener(ViewIds.tv_answer)
            .addOnClickListener(ViewIds.mWebView)

        val tv_answerTv = helper.getView<TextView>(ViewIds.tv_answer)
        // True if any detail answer contains a formula; an empty detail list yields false.
        val containFormula = if (item.detailAnswer.size > 0) {
            var result = false
            item.detailAnswer.forEach { detailAnswer -> if (detailAnswer.containFormula) result = true }
            result
        } else {
            false
        }

        if (containFormula) {
            helper.setVisible(ViewIds.mWebView, true)
            helper.setVisible(ViewIds.tv_answer, false)
            val mWebView = helper.getView<FillEvaShowAnswerWebView>(ViewIds.mWebView)
            if (!isPlainScore) {
                mWebView.setCanClick(true)
            }
            // Formula answers render through the web view, built from this blank wrapped in a
            // FillEvaShowAnswerBean.
            mWebView.reLoadWebView(FillEvaShowAnswerBean(item, false))
        } else if (item.detailAnswer.size > 0) {
            helper.setVisible(ViewIds.mWebView, false)
            helper.setVisible(ViewIds.tv_answer, true)
            tv_answerTv.text = HomeWorkUtils.buildBlankAnswerText(item.detailAnswer)
        } else {
            helper.setVisible(ViewIds.mWebView, false)
            helper.setVisible(ViewIds.tv_answer, true)
            tv_answerTv.text = ""
        }
    }

    fun refreshAnswers(answerStr: String?) {
        setNewData(HomeWorkUtils.parseFillEvaRightAnswer(answerStr).answer)
    }

}
