/*
 * Flattens a suit paper's parts into one new list of questions, keeping part order. Each part is
 * itself a collection of questions.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SuitPaperResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

object SuitPaperResponseToItems : (SuitPaperResponse) -> List<YQTikuQuesModel> {
    override fun invoke(it: SuitPaperResponse): List<YQTikuQuesModel> {
        val items = arrayListOf<YQTikuQuesModel>()
        // When parts is null, nothing is added and an empty list is returned.
        it.data.suit_paper.parts?.forEach {
            items.addAll(it)
        }
        return items
    }
}
