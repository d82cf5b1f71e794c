/*
 * Extracts the question items from a response's data. It returns a new empty list when data or its
 * items is null.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.QuestionResponse
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

object QuestionResponseToItems : (QuestionResponse) -> List<YQTikuQuesModel> {
    override fun invoke(it: QuestionResponse): List<YQTikuQuesModel> {
        return it.data?.items ?: arrayListOf()
    }
}
