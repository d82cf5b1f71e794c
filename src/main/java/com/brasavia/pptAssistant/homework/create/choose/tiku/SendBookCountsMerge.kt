/*
 * Appends fetched question counts to the fragment adapter's questionCounts, copying the incoming
 * list first. Nothing is cleared, so repeated calls accumulate.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.bean.QuesCountDataBean

class SendBookCountsMerge(private val fragment: ChooseQuestionFragment) : (List<QuesCountDataBean>) -> Unit {
    override fun invoke(countList: List<QuesCountDataBean>) {
        fragment.mAdapter.questionCounts.addAll(countList.toList())
    }
}
