/*
 * Appends fetched counts to the adapter's questionCounts, then passes on the question list
 * captured at construction, unchanged. This lets a count request sit inside a chain that yields
 * questions.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.bean.QuesCountDataBean
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class SendBookListCountsMerge(private val fragment: ChooseQuestionFragment, private val list: List<YQTikuQuesModel>) :
    (List<QuesCountDataBean>) -> List<YQTikuQuesModel> {
    override fun invoke(countList: List<QuesCountDataBean>): List<YQTikuQuesModel> {
        with(fragment.mAdapter) {
            questionCounts.addAll(countList.toList())
        }
        return list
    }
}
