package com.brasavia.pptAssistant.homework.utils

import app.quiz.QuestionTypeHelper
import app.quiz.YQTikuQuesHelper

/**
 * 题库题目的规则与缓存
 */
object TikuQuesHelper {

    @JvmStatic
    val instance: TikuQuesHelper
        get() = this

    /**
     * Set from the school or report configuration before a report page opens.
     */
    @JvmField
    var enabled = false

    val isEnable: Boolean
        get() = enabled

    val isShowTiku: Boolean
        get() = enabled

    private val quesCache = HashMap<String, Any>()

    fun clearCache() {
        quesCache.clear()
    }

    fun isType104(hwTypeCode: String?): Boolean = YQTikuQuesHelper.isType104(hwTypeCode)

    fun isBaseUseType(hwTypeCode: String?): Boolean = YQTikuQuesHelper.isType112(hwTypeCode)

    /**
     * Objective types, whose answers the platform marks itself.
     */
    fun isRichTypeId(typeId: Int): Boolean = QuestionTypeHelper.isChoiceType(typeId)

    fun isRichType(typeId: Int): Boolean = isRichTypeId(typeId)
}
