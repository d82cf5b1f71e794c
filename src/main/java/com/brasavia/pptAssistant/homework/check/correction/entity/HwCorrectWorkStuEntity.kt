/*
 * Holds one student's correction state for a single question, as a whole or, through currentPos,
 * one sub-question entry in qs. Comment drafts are kept both in memory as JSON and in AppPrefs
 * under signatureKey(), so saveComment and removeComment must be called while currentPos points at
 * the same entry. question is lateinit and must be assigned before signatureKey, getDefaultScore
 * or the comment methods run.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.utils.GsonUtil

/**
 * 批改学生-对象类
 */
fun HwCorrectWorkStuEntity?.isNullOrEmpty(): Boolean {
    // A student whose stuId is empty counts as empty, even if other fields are set.
    return this == null || stuId.isEmpty()
}

fun HwCorrectWorkStuEntity?.isNullOrResEmpty(): Boolean {
    return this == null || resList.isEmpty()
}

class HwCorrectWorkStuEntity {
    var stuId: String = ""//学生Id
    var isRevise: Int = 0//是否订正
    var shwId: String = ""//作业Id
    var sort: Int = 0
    var comment: String = ""//评语
    var resList: List<HwCorrectResEntity> = mutableListOf()//资源列表
    lateinit var question: HwCorrectWorkQuesEntity
    var isReviseEnable: Boolean = false//订正是否可以修改
    var reviseNumber: Int = 0//订正次数
    var isCorrected: Boolean = false//correctType != 1 时视为已批改
        get() {
            // Only correctType 1 lets the stored flag decide; with the default correctType 0 this
            // always reads true.
            return field || correctType != 1
        }
    var stuScores: String = "0.0"
    var evaluateState: Int = 1//评价状态
    var stuMicroCourse: String = ""//学生微课
    var commonMicroCourse: String = ""//普通微课
    //学校配置关闭时显示为"学生+序号"
    var displayName: String = ""
        get() {
            // With the setting off, sort 0 shows as "学生1".
            return if (SchoolConfigHelper.isSetting012On) field else "学生${sort + 1}"
        }
    var currentPic: Int = 0            //主观题当前图片
    var qs: List<HwCorrectWorkStuEntity> = emptyList()
    var isNeedSave: Boolean = false
    var needSave: Boolean
        get() = isNeedSave
        /**
         * The setter is renamed because isNeedSave already generates a JVM setter named
         * setNeedSave.
         */
        @JvmName("setNeedSaveFlag") set(value) { isNeedSave = value }
    var score = ""
    var smallId: String = ""
    var smallSubId = ""
    var bigId: String = ""
    var correctState: Int = 0
    var correctType: Int = 0

    var currentPos = -1//当前小题在qs中的位置，-1表示整题

    var commentBean: HomeWorkCommentBean = HomeWorkCommentBean()

    var optionId = ""

    var againReviseState: Int = 0 //重订状态

    var hasMicroLesson: Boolean = false

    var stuInfo: HwCorrectionStudentEntity = HwCorrectionStudentEntity()

    var repulseNum: Int = 0//作业退回次数

    var correctionState: Int = 0//订正状态

    var resCount: Int = 0//订正资源个数

    fun signatureKey(): String {
        // currentPos must be -1 or a valid index into qs, or this throws.
        return if (currentPos == -1) question.queId + stuId else qs[currentPos].smallId + stuId
    }

    fun removeComment(isSubmitted: Boolean = false) {
        // On submit, the in-memory comment is kept and only the stored draft is dropped.
        if (!isSubmitted) {
            comment = ""
            commentBean.destroy()
            if (currentPos != -1) {
                qs[currentPos].commentBean.destroy()
                qs[currentPos].comment = ""
            }
        }
        // Runs in both cases, so the draft key is always cleared.
        AppPrefs.removeAppValue(signatureKey())
    }

    fun saveComment() {
        if (currentPos != -1) {
            // The sub-question entry's own comment receives the JSON; the outer comment is left
            // unchanged.
            qs[currentPos].comment = GsonUtil.toJson(qs[currentPos].commentBean)
            AppPrefs.putAppValue(signatureKey(), qs[currentPos].comment)
        } else {
            comment = GsonUtil.toJson(commentBean)
            AppPrefs.putAppValue(signatureKey(), comment)
        }

    }

    fun equalsKey(otherEntity: HwCorrectWorkStuEntity?): Boolean {
        return signatureKey() == otherEntity?.signatureKey()
    }

    fun getDefaultScore(): String {
        var defaultScore = ""
        // correctScore 1 pre-fills full marks, 2 pre-fills "0", and any other value or a missing
        // setting gives "". For example, a totalScore of "5.0" becomes "5".
        when (CorrectSettingCache.getCorrectSetting()?.correctScore) {
            1 -> {
                defaultScore = if (currentPos != -1) qs[currentPos].score else question.totalScore
                defaultScore = defaultScore.removeSuffix(".0")
            }
            2 -> {
                defaultScore = "0"
            }
        }
        return defaultScore
    }

    //分数不小于1时去掉".0"
    fun getFriendlyScore(): String {
        val stuScore = stuScores.toFloatOrNull() ?: 0.0f
        // For example, "0.5" and "0.0" are returned unchanged, and "3.0" becomes "3". A value that
        // does not parse counts as 0, so it is returned as it is.
        return if (stuScore < 1f) {
            stuScores
        } else {
            stuScores.removeSuffix(".0")
        }
    }

    //是否已评价
    fun isEvaluated(): Boolean {
        // evaluateState defaults to 1, so a new entity counts as evaluated.
        return evaluateState != 0 || comment.isNotEmpty()
    }

}
