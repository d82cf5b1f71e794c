/*
 * Normalizes restored questions in place when the fragment is bank-type and returns the same list.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import app.quiz.TiKuHelper
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class RestoreDataTiKuAction(private val fragment: ChosenQuestionFragment) :
    (List<BaseTikuQuesModel>) -> List<BaseTikuQuesModel> {
    override fun invoke(list: List<BaseTikuQuesModel>): List<BaseTikuQuesModel> {
        if (fragment.isBankType) {
            list.forEach {
                // Each element is cast to YQTikuQuesModel, so any other subtype throws
                // ClassCastException while isBankType is true.
                TiKuHelper.normalizeYQTikuQues(it as YQTikuQuesModel)
            }
        }
        return list
    }
}
