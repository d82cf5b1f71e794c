/*
 * Deletes one question for a non-header list entry. It first pauses audio in that row's question
 * view, then removes the question by id from both the homework and the fragment's question models.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import app.quiz.HomeWorkQuesHelper
import app.res3.ViewIds
import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView
import com.brasavia.pptAssistant.homework.create.chosen.model.ChosenSectionModel
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean

/**
 * 删除题目
 */
class ShowDeleteDialogAction(
    private val item: ChosenSectionModel<*>,
    private val fragment: ChosenQuestionFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Section headers are ignored, so invoking this on a header does nothing.
        if (!item.isHeader) {
            (fragment.mAdapter.getViewByPosition(position, ViewIds.questionView) as QuestionView?)?.pauseAudio()
            // Non-header items must carry a SmallQuesBean; any other payload throws
            // ClassCastException.
            val bean = item.t as SmallQuesBean
            HomeWorkQuesHelper.removeQuesByQuestionId(
                fragment.getHomeWork(),
                bean.questionId
            )
            HomeWorkQuesHelper.removeQuesById(
                fragment.quesModels,
                bean.questionId
            )
            // The refresh runs last so the list is rebuilt from data already stripped of the
            // question.
            fragment.refreshFromBean(fragment.getHomeWork())
        }
    }
}
