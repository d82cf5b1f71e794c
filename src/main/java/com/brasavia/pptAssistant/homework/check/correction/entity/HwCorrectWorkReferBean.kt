/*
 * Builds the JSON body for submitting one student's correction result on a question.
 * createCorrectReferBean copies fields from the student record, takes revise and repulse from its
 * caller, derives isRight, then serializes and logs the JSON.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils

class HwCorrectWorkReferBean {
    var queId: String = ""  //    题目id
    var evaluateState: Int = 0  //  int 是否成绩已评 0 未评，1已评,默认 0
    var comment: String = ""  //    评语
    var score: String = ""  //    分数
    var isRight: Int = 0 //是否满分
    var isRevise: Int = 0  //  int 是否订正 0 未订正，1已订正,默认 0
    var againReviseState: Int = 0  //  int 是否重新订正 1：重新订正 0：不重新订正 , 默认 0
    var isRepulse: Int = 0  //  int 是否退回 0 否，1是,默认 0

    companion object {
        /**
         * 创建发起单人批改的执行json
         */
        fun createCorrectReferBean(
            student: HwCorrectWorkStuEntity,
            revise: Int,
            repulse: Int
        ): String {
            // When student.isNullOrEmpty() holds, the method returns an empty string instead of
            // JSON, so callers must check for it.
            if (student.isNullOrEmpty()) {
                return ""
            }
            val referBean = HwCorrectWorkReferBean()
            referBean.queId = student.question.queId
            referBean.evaluateState = student.evaluateState
            referBean.comment = student.comment
            referBean.score = student.stuScores
            // isRight is 1 only when NumberUtils.isEqual judges the student's score equal to the
            // question's total, for example 10 against 10; otherwise it is 0.
            referBean.isRight =
                if (NumberUtils.isEqual(student.stuScores, student.question.totalScore)) 1 else 0
            referBean.againReviseState = student.againReviseState
            referBean.isRevise = revise
            referBean.isRepulse = repulse

            val json = referBean.toJson()
            LogUtils.log("createCorrectSubmitBeanByPerson", json)
            return json
        }
    }
}
