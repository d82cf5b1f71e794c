/*
 * Holds one student's correction record for a homework question, and when its quesList is
 * non-empty it acts as a question group whose children are records of the same type. Callers pick
 * the active child through topicGroupPosition, replace children by assigning a new list, and
 * derive group completion and total score from the children's correctState and stuScores. The
 * comment text lives both as a JSON string and as a lazily parsed bean. saveComment writes that
 * JSON into app preferences under a key built from the question id and student id.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.view.graffiti2.CustomTextViewModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.TimeUtils
import java.util.UUID

class HwCorrectExamStuEntity(
    isHeader: Boolean = false
) {

    /**
     * Having children is the only thing that makes a record a group; with an empty quesList the
     * position-based accessors below return null or false.
     */
    fun isTopicGroup() = quesList.isNotEmpty()

    fun getSubQuestionAllScore(): Float {
        // Scores are strings, and blank or unparsable ones add 0, so children with "2.5", "" and
        // "3" sum to 5.5.
        return quesList.fold(0.0) { acc, stuEntity ->
            acc + (stuEntity.stuScores.toDoubleOrNull() ?: 0.0)
        }.toFloat()
    }

    fun isCompleteCorrect():Boolean{
        // Needs state 1 in every child and returns true for an empty list, unlike
        // isTopicGroupOver, which accepts any non-zero state.
        return quesList.all { it.correctState ==1 }
    }

    /**
     * 检测题组是否批改完成：
     * 未提交且为命题状态时视为未完成，否则所有子题批改完成即题组完成
     */
    fun isTopicGroupOver(
        isPracticeSubmitted:Boolean,
        subProblemStatus: ProblemStatus
    ):Boolean{
        // A non-group is never over. After submission, or before it unless the status is
        // SETPROBLEM, the group is over once no child is at state 0.
        return if (isTopicGroup()) {
            //所有批改都完成
            if (isPracticeSubmitted){
                quesList.all{ it.correctState != 0 }
            } else {
                if (subProblemStatus == ProblemStatus.SETPROBLEM) {
                    false
                } else {
                    quesList.all{ it.correctState != 0 }
                }
            }
        }else {
            false
        }
    }

    fun setCurrentSubStudent(newStu : HwCorrectExamStuEntity): Boolean{
        // Copies the list and reassigns it rather than mutating it in place; an out-of-range
        // position returns false and changes nothing.
        return if (isTopicGroup() && topicGroupPosition in 0 until quesList.size) {
            val mutableList = quesList.toMutableList()
            mutableList[topicGroupPosition] = newStu
            quesList = mutableList
            true // 更新成功
        } else {
            false // 更新失败，索引无效
        }
    }

    fun setCurrentSubStudentList(newStuList : List<HwCorrectExamStuEntity>): Boolean{
        quesList = newStuList
        return true
    }

    fun setSubStudent(newStu : HwCorrectExamStuEntity): Boolean {
        // Matches by quesId and replaces only the first hit; returns false when no child has that
        // id.
        val index = quesList.indexOfFirst { it.quesId == newStu.quesId }
        return if (index != -1){
            val mutableList = quesList.toMutableList()
            mutableList[index] = newStu
            quesList = mutableList
            true
        } else false
    }

    val currentSubStudent: HwCorrectExamStuEntity?
        get() = if (isTopicGroup() && topicGroupPosition in 0 until quesList.size) {
            quesList[topicGroupPosition]
        } else {
            null
        }

    val subQuesForCurrentPosition: HwCorrectExamQuesEntity?
        get() = question.getQuesListForCurrentTopicGroupPosition(topicGroupPosition)

    var isCorrected: Boolean = false
        get() = field || correctType != 1

    var correctState = 0//校对状态，0正在检查，1已经检查完成
    var stuResList: MutableList<HwCorrectResEntity> = mutableListOf()

    var stuNewResList: MutableList<HwCorrectResEntity> = mutableListOf()

    var isHeader = isHeader
    var stuId: String = ""
    var shwId: String = ""
    var comment: String = ""
    /**
     * Parsed from comment only on first access, falling back to a new bean when parsing yields
     * null; later assignments to comment do not re-parse it, and saveComment serializes this bean
     * back.
     */
    val commentBean: HomeWorkCommentBean by lazy {
        GsonUtil.fromJson(comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
    }

    fun removeComment(bAll: Boolean = false) {
        // With bAll true only the stored preference is removed, and the in-memory text and bean
        // are kept.
        if (!bAll) {
            comment = ""
            commentBean.destroy()
        }
        AppPrefs.removeAppValue(signatureCommentKey())
    }

    fun saveComment() {
        comment = GsonUtil.toJson(commentBean)
        AppPrefs.putAppValue(signatureCommentKey(), comment)
    }

    var stuName: String = ""
    var position: Int = 0
    var correctType = 0
    var quesId: String = ""
    private val questionId
        get() = if (stuResList.isEmpty()) quesId else question.quesId

    var sort: Int = 1
    var evaluateState: Int = 1
    var stuScores: String = ""
    var stuNo: String = ""
    var procedure: String = ""
    var procedureList: MutableList<CustomTextViewModel> = arrayListOf()
    var proCode: String = ""
    var proRemark: String = ""

    var diffCode: String = ""

    fun signatureCommentKey(): String = "${questionId}${stuId}"

    /**
     * Touches the lateinit question, so calling this (or equalsKey) before question is set throws;
     * check isQuestionInitialized first.
     */
    fun signatureKey(): String = "${question.quesId}${stuId}"

    fun equalsKey(entity: HwCorrectExamStuEntity?): Boolean {
        return signatureKey() == entity?.signatureKey()
    }

    fun getCheckImageKey(localPath: String): String {
        // Builds a path like homework/yyyy/MM/dd/<shwId>/<uuid>_<millis>_android.<ext>, using the
        // literal text shwId when shwId is empty; the UUID and the timestamp differ on each call.
        return "homework/${TimeUtils.getNowString("yyyy/MM/dd")}/${
            if (shwId.isEmpty())
                "shwId"
            else shwId
        }/${UUID.randomUUID()}_${System.currentTimeMillis()}_android.${FileUtils2.getFileExtension(localPath)}"
    }

    lateinit var question: HwCorrectExamQuesEntity

    val isQuestionInitialized: Boolean
        get() = this::question.isInitialized

    var isProblemPaper: Int = 0
    var isHandleComplete: Int = 0
    var reviewUpdateScore:Boolean=false
    var topicGroupPosition:Int = 0// 当前题组批改的问题索引
    var isKeyBoardSetScore:Boolean = false
    var keyBoardSetScore: Boolean
        get() = isKeyBoardSetScore
        /**
         * Renamed because the isKeyBoardSetScore property already produces a JVM setter named
         * setKeyBoardSetScore.
         */
        @JvmName("setKeyBoardSetScoreFlag") set(value) { isKeyBoardSetScore = value }
    var isNeedSave = false
    var needSave: Boolean
        get() = isNeedSave
        /**
         * Renamed for the same reason: isNeedSave already produces setNeedSave.
         */
        @JvmName("setNeedSaveFlag") set(value) { isNeedSave = value }

    /**
     * 子题列表
     */
    var quesList:List<HwCorrectExamStuEntity> = arrayListOf()

    /**
     * 教师批改的仲裁列表
     */
    var teaCorrectList:List<HwCorrenctArbitrationEntity> = arrayListOf()

    var stuDate:String=""

    fun getSingleIncorrectQuesId(): String? {
        // Returns an id only when exactly one child is still at state 0; no unchecked children, or
        // several, give null.
        val failingStudents = quesList.filter { it.correctState == 0 }
        return if (failingStudents.size == 1) {
            failingStudents.single().quesId
        } else {
            null
        }
    }
}
