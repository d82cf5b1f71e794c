/*
 * Builds the body sent when a teacher submits the correction of one exam question, copying the
 * question identity, score, comment, resources and procedure out of an HwCorrectExamStuEntity into
 * a fresh bean. The three companion factories differ in where the question and student come from
 * and in what they return. The first two serialize the bean to JSON and return an empty string
 * when the input is missing. The third returns the bean itself, or null, and leaves serialization
 * to the caller. The procedure list is turned into a JSON string before the whole bean is
 * serialized, so it ends up nested as a string inside the outer JSON.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils

class HwCorrectExamSubmitBean {
    var quesId = ""
    var quesLevel = 1
    var evaluateState = 0
    var problemType = 0// 0-未标记 1-问题题
    var score = ""
    var isright = 0// 0-错误 1-正确
    var comment: String = ""
    var sources =
        ArrayList<SourcesBean>()
    /**
     * Kept as a String, filled from isProblemPaper.toString() or the literal "1".
     */
    var isMarkProblem = "" // 0-否 1-是
    /**
     * Holds the procedure list already serialized to JSON, so the final body carries it as an
     * escaped string, not as an array.
     */
    var procedure = ""
    var proCode = ""
    var proRemark = ""

    // 批改方式
    var correctType = 0

    /**
     * One entry is built per element of the parent student's stuNewResList; source holds the URL
     * chosen by the factory's sourceType.
     */
    class SourcesBean {
        var resId = ""
        var resType = 0
        var source = ""
        var trace = ""
        var duration = 0
    }

    companion object {
        /**
         * 创建单题提交bean
         */
        fun createCorrectSubmitBean(
            student: HwCorrectExamStuEntity,
            problemType: Int = 0,
            sourceType: Int = 0,
            isAcross: Boolean = false,
            correctType: Int = 0,
        ): String {
            // Callers get an empty string instead of a body when the student is empty.
            if (student.isNullOrEmpty()) {
                return ""
            }
            val submitBean = HwCorrectExamSubmitBean()
            submitBean.quesId = student.question.quesId
            submitBean.quesLevel = student.question.quesLevel
            submitBean.evaluateState = student.evaluateState
            submitBean.problemType = problemType
            submitBean.isMarkProblem = student.isProblemPaper.toString()
            submitBean.score = student.stuScores
            submitBean.comment = student.comment
            // isright is 1 only when NumberUtils.isEqual reports the student's score equal to the
            // question's score, for example 5 against 5; a partial 3 against 5 gives 0.
            submitBean.isright = if (NumberUtils.isEqual(student.stuScores, student.question.quesScore)) 1 else 0
            val sourcesBeans =
                student.stuNewResList.map {
                    val sourcesBean = SourcesBean()
                    sourcesBean.resId = it.resId
                    sourcesBean.resType = it.resType
                    sourcesBean.duration = it.duration
                    sourcesBean.trace = it.trace
                    // With sourceType 4, isAcross true picks acrossUrl and false picks
                    // verticalUrl; any other sourceType keeps the raw source.
                    sourcesBean.source =
                        if (sourceType == 4) {
                            if (isAcross) it.acrossUrl else it.verticalUrl
                        } else {
                            it.source
                        }
                    sourcesBean
                }
            submitBean.sources.addAll(sourcesBeans)
            submitBean.procedure = GsonUtil.toJson(student.procedureList)
            submitBean.proCode = student.proCode
            submitBean.proRemark = student.proRemark
            submitBean.correctType = correctType
            // The same JSON is logged and returned.
            val body = GsonUtil.toJson(submitBean)
            LogUtils.log("HwCorrectExamSubmitBean", body)
            return body
        }

        /**
         * 创建子题提交bean
         */
        fun createSubCorrectSubmitBean(student: HwCorrectExamStuEntity): String {
            if (student.isNullOrEmpty()) {
                return ""
            }
            // Both the current sub-student and the sub-question at the current position must
            // exist; if either is null, the result is an empty string.
            val subStuEntity = student.currentSubStudent ?: return ""
            val subQuestion = student.subQuesForCurrentPosition ?: return ""
            val submitBean = HwCorrectExamSubmitBean()
            submitBean.quesId = subQuestion.quesId
            submitBean.quesLevel = subQuestion.quesLevel
            submitBean.evaluateState = subStuEntity.evaluateState
            submitBean.score = subStuEntity.stuScores
            submitBean.comment = subStuEntity.comment
            submitBean.isright = if (NumberUtils.isEqual(subStuEntity.stuScores, subQuestion.quesScore)) 1 else 0
            // Resources still come from the parent student's list, with the raw source always used
            // and no trace. problemType, isMarkProblem, proCode, proRemark and correctType keep
            // their defaults in this variant.
            val sourcesBeans =
                student.stuNewResList.map {
                    val sourcesBean = SourcesBean()
                    sourcesBean.resId = it.resId
                    sourcesBean.resType = it.resType
                    sourcesBean.source = it.source
                    sourcesBean.duration = it.duration
                    sourcesBean
                }
            submitBean.sources.addAll(sourcesBeans)
            submitBean.procedure = GsonUtil.toJson(subStuEntity.procedureList)
            return GsonUtil.toJson(submitBean)
        }

        /**
         * 创建子题提交bean
         */
        fun createSubCorrectSubmitBean2(
            student: HwCorrectExamStuEntity,
            subStudent: HwCorrectExamStuEntity,
            markProblem: Boolean = false,
            problemFlag: Boolean = false,
            sourceType: Int,
            isAcross: Boolean,
            correctType: Int,
        ): HwCorrectExamSubmitBean? {
            // Finds the sub-question in the parent's quesList by the sub-student's quesId; the
            // first match wins, and no match returns null.
            val subQuestion =
                student.question.quesList
                    .firstOrNull { it.quesId == subStudent.quesId } ?: return null
            val submitBean = HwCorrectExamSubmitBean()
            submitBean.quesId = subQuestion.quesId
            submitBean.quesLevel = subQuestion.quesLevel
            submitBean.evaluateState = subStudent.evaluateState
            submitBean.score = subStudent.stuScores
            submitBean.comment = subStudent.comment
            // markProblem true forces "1" whatever the sub-student's isProblemPaper holds.
            submitBean.isMarkProblem =
                if (markProblem) "1" else subStudent.isProblemPaper.toString()
            submitBean.problemType = if (problemFlag) 1 else 0
            submitBean.isright =
                if (NumberUtils.isEqual(subStudent.stuScores, subQuestion.quesScore)) 1 else 0
            val sourcesBeans =
                student.stuNewResList.map {
                    val sourcesBean = SourcesBean()
                    sourcesBean.resId = it.resId
                    sourcesBean.resType = it.resType
                    sourcesBean.source =
                        if (sourceType == 4) {
                            if (isAcross) it.acrossUrl else it.verticalUrl
                        } else {
                            it.source
                        }
                    sourcesBean.duration = it.duration
                    sourcesBean.trace = it.trace
                    sourcesBean
                }
            submitBean.sources.addAll(sourcesBeans)
            submitBean.procedure = GsonUtil.toJson(subStudent.procedureList)
            submitBean.proCode = subStudent.proCode
            submitBean.proRemark = subStudent.proRemark
            submitBean.correctType = correctType
            // Returned unserialized, so the caller must convert it to JSON itself.
            return submitBean
        }
    }
}
