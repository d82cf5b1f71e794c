/*
 * Holds one homework row for the list adapter, with most fields nullable or defaulted. It turns
 * the numeric hwState, isDraftWork, markingType and firstType codes into boolean checks. The
 * adapter uses isPersonalise and isPaperPen to style the type tag.
 */
package com.brasavia.pptAssistant.homework.recycler.bean

import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

/**
 * 家庭作业 作业记录和已删除
 */
class HomeWorkRecyclerEntity(
        var hwType: Int = 0,
        var workTitle: String?,
        var firstType: Int?,
        var workVersion: Int = 0,
        var workId: String?,
        var objectNames: String?,
        var subjectId: String?,
        var isLeaderWork: Int = 0,
        var deleteTime: String = "",
        var queSource: Int,
        var schoolId: String?,
        var rowNum: Int?,
        var isDraftWork: Int?,
        var hwState: Int?,
        var hwTypeCode: String = "",
        var hwSendTime: String = "",
        var subjectName: String?,
        var markingType: Int = ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value
) {
    /**
     * 状态为3时禁止删除、撤销
     */
    fun forbidDeleteOrRevert(): Boolean {
        return hwState == 3
    }

    /**
     * 是否草稿箱作业
     */
    fun isDraft(): Boolean {
        // A null isDraftWork counts as not a draft.
        return isDraftWork == 1
    }

    /**
     * 是否手动批改
     */
    fun isHandCorrect(): Boolean {
        return markingType == ReviewType.REVIEW_TYPE_HAND.value
    }

    /**
     * 纸笔作业
     */
    fun isPaperPen(): Boolean {
        // A firstType of 5 or 6 counts as paper-pen, and a null firstType matches neither this
        // check nor isPersonalise.
        return firstType == 5 || firstType == 6
    }

    /**
     * 个性化作业
     */
    fun isPersonalise(): Boolean {
        return firstType == 4
    }
}
