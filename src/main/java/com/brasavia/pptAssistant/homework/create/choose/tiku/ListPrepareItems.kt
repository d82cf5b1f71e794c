/*
 * Runs YQTikuQuesHelper.prepareQues on every item in place and returns the same list instance, so
 * callers see the prepared objects.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import app.quiz.YQTikuQuesHelper

object ListPrepareItems : (List<YQTikuQuesModel>) -> List<YQTikuQuesModel> {
    override fun invoke(items: List<YQTikuQuesModel>): List<YQTikuQuesModel> {
        for (item in items) {
            YQTikuQuesHelper.prepareQues(item)
        }
        return items
    }
}
