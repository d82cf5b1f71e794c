/*
 * Turns a knowledge-point response into list items, running prepareQues on each row in place and
 * then returning those same rows.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.KnowledgeResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import app.quiz.YQTikuQuesHelper

object KnowledgeResponseToItems : (KnowledgeResponse) -> List<YQTikuQuesModel> {
    override fun invoke(it: KnowledgeResponse): List<YQTikuQuesModel> {
        return if (it.rows != null) {
            for (question in it.rows) {
                YQTikuQuesHelper.prepareQues(question)
            }
            it.rows
        } else {
            // A null rows field yields a fresh empty list rather than null.
            arrayListOf()
        }
    }
}
