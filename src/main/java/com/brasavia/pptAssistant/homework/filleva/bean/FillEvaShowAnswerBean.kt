/*
 * Builds a display-only answer model, made of a right/wrong flag plus a list of blank texts with
 * formula flags, from several different sources. Each constructor copies the text and the formula
 * flag into new DetailAnswerBean objects and sets isRightAnswer itself. It uses the Boolean that
 * is passed in, 0 for statistics answers, 1 for a list of right answers and 0 for plain text.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

/**
 * description：填空题答案展示 bean
 */
class FillEvaShowAnswerBean {
    var isRightAnswer: Int = 0
    var detailAnswer: List<DetailAnswerBean> = emptyList()

    class DetailAnswerBean {
        var blankAnswer: String? = null
        var containFormula = false
    }

    /**
     * Only the blank text and formula flag are copied. The source's answer address is not kept.
     */
    constructor(
        answerBean: FillEvaRightAnswerBean.AnswerBean,
        isRightAnswer: Boolean
    ) {
        this.isRightAnswer = if (isRightAnswer) 1 else 0
        val detailList = arrayListOf<DetailAnswerBean>()
        answerBean.detailAnswer.forEach {
            val detailBean = DetailAnswerBean().apply {
                blankAnswer = it.blankAnswer
                containFormula = it.containFormula
            }
            detailList.add(detailBean)
        }
        detailAnswer = detailList
    }

    constructor(
        answerBean: HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean,
    ) {
        // The flag is fixed at 0, whatever the statistics source holds.
        this.isRightAnswer = 0
        val detailList = arrayListOf<DetailAnswerBean>()
        answerBean.detailAnswer.forEach {
            val detailBean = DetailAnswerBean().apply {
                blankAnswer = it.blankAnswer
                containFormula = it.containFormula
            }
            detailList.add(detailBean)
        }
        detailAnswer = detailList
    }

    constructor(
        answerBeans: MutableList<FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean>
    ) {
        // Every entry in this list is shown as a right answer, so the flag is fixed at 1. An empty
        // list gives an empty detail list.
        this.isRightAnswer = 1
        val detailList = arrayListOf<DetailAnswerBean>()
        answerBeans.forEach {
            val detailBean = DetailAnswerBean().apply {
                blankAnswer = it.rightAnswer
                containFormula = it.containFormula
            }
            detailList.add(detailBean)
        }
        detailAnswer = detailList
    }

    constructor(text: String?) {
        this.isRightAnswer = 0
        val detailList = arrayListOf<DetailAnswerBean>()
        val detailBean = DetailAnswerBean().apply {
            blankAnswer = text
            // The single text is wrapped as one blank and always marked as containing a formula. A
            // null text stays null.
            containFormula = true
        }
        detailList.add(detailBean)
        detailAnswer = detailList
    }
}
