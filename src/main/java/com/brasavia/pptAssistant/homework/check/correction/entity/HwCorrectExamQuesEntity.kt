/*
 * Describes an exam question, with counts, score, type and flags. A non-empty quesList makes it a
 * topic group whose children are entries of this same type. It provides a popup bean labelled with
 * popName, and it returns a child by index only when that index lies within quesList.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class HwCorrectExamQuesEntity : PopBeanProvider {
    var completeStus: Int = 0
    var unCompleteStus: Int = 0
    var efficiencyUnCount: Int = 0
    var quesType: Int = 0
    var quesName: String = ""
    var quesId: String = ""
    var quesLevel: Int = 1
    var quesScore: String = ""
    var assignType: Int = 1
    var popName: String = ""
    var quesList: MutableList<HwCorrectExamQuesEntity> = ArrayList()
    var isEfficient: Int = 0
    var step: Float = 0.toFloat()
    var classPush = 1
    var mainWorkId: String = ""//主作业id
    var isCheckScore: Boolean = false
    var isCheckName: Boolean = false

    var position = 0

    var abCardSheetType = 0

    var submitStudents = 0
    var fixedCompleteCount = 0

    var specialTypeId = 0

    var relateCardType = 0

    /**
     * The label is read from popName at call time, so later changes to popName affect only beans
     * created afterward.
     */
    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(popName)
    }

    /**
     * Any child entry, even a single one, marks this question as a group.
     */
    fun isTopicGroup(): Boolean {
        return quesList.isNotEmpty()
    }

    /**
     * Returns null for non-groups or a position outside 0 until size; for example, size 3 accepts
     * 0 to 2.
     */
    fun getQuesListForCurrentTopicGroupPosition(position: Int): HwCorrectExamQuesEntity? {
        return if (isTopicGroup() && position >= 0 && position < quesList.size) {
            quesList[position]
        } else {
            null
        }
    }
}
