/*
 * On any error, returns the question list captured at construction, so a failure still yields the
 * original questions.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class SendBookListErrorFallback(private val list: List<YQTikuQuesModel>) : (Throwable) -> List<YQTikuQuesModel> {
    override fun invoke(it: Throwable): List<YQTikuQuesModel> {
        return list
    }
}
