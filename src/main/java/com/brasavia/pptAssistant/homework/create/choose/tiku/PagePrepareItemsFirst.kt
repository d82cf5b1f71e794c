/*
 * Unwraps a page of questions to its rows, running prepareQues on each row in place. The returned
 * list is the page's own rows list, not a copy.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.drabelia.mkbase.http.PageList
import app.quiz.YQTikuQuesHelper

object PagePrepareItemsFirst : (PageList<YQTikuQuesModel>) -> List<YQTikuQuesModel> {
    override fun invoke(it: PageList<YQTikuQuesModel>): List<YQTikuQuesModel> {
        for (question in it.rows) {
            YQTikuQuesHelper.prepareQues(question)
        }
        return it.rows
    }
}
