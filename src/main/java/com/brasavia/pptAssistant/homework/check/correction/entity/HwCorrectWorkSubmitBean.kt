/*
 * Turns a HwCorrectWorkStuEntity into the JSON body for a correction submission. The body takes
 * one of three shapes: an array with one bean per sub-question when a photo question is submitted
 * all at once, one bean for the sub-question at currentPos, or one bean for the whole question.
 * Every branch copies the student's resList into sources and logs the result. An empty student
 * yields an empty string, so callers must handle "".
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils

/**
 * Each field is written out by toJson, so a renamed field changes the submitted key.
 */
class HwCorrectWorkSubmitBean {
    var score: String = ""
    var isRevise: Int = 0
    var evaState: Int = 0
    var againReviseState: Int = 0 //重订
    var correctMethod: Int = 0
    var comment: String = ""
    var bigId: String = ""
    var smallId: String = ""
    var queLevel: Int = 1
    var isRight: Int = 0
    var sources = arrayListOf<SourcesBean>()
    var smallSubId: String = ""

    companion object {
        //createCorrectSubmitBean生成提交数据
        fun createCorrectSubmitBean(
                student: HwCorrectWorkStuEntity, isSubmitAll: Boolean = false,
                currentPos: Int = -1
        ): String {
            // student is non-null here, so only an empty stuId triggers this.
            if (student.isNullOrEmpty()) {
                return ""
            }
            LogUtils.i("createCorrectSubmitBean", student.toJson())
            // This branch needs all three conditions; otherwise an explicit currentPos picks the
            // single sub-question, and -1 falls through to the whole question.
            return if (student.question.isCorrect == 0 && student.question.isPhoto == 1 && isSubmitAll) {
                val qs = arrayListOf<HwCorrectWorkSubmitBean>()
                student.qs.forEachIndexed { index, stu ->
                    qs.add(HwCorrectWorkSubmitBean().apply {
                        score = stu.stuScores
                        isRevise = stu.isRevise
                        evaState = stu.evaluateState
                        againReviseState = stu.againReviseState
                        comment = stu.comment
                        bigId = stu.bigId
                        smallId = stu.smallId
                        // Pairs student.qs with question.qs by index, so both lists must be in the
                        // same order and question.qs must be at least as long as student.qs.
                        smallSubId = student.question.qs[index].smallSubId
                        queLevel = student.question.qs[index].queLevel
                        // Marks the answer right only when the student's score matches that
                        // sub-question's score field.
                        isRight = if (NumberUtils.isEqual(stu.stuScores, stu.score)) 1 else 0
                        // Each sub-question bean receives the full resource list, not a
                        // per-sub-question part.
                        sources.addAll(student.resList.map { res ->
                            SourcesBean().apply {
                                resId = res.resId
                                resType = res.resType
                                source = res.source
                                duration = res.duration
                            }
                        })
                        correctMethod = student.question.correctMethod
                    })
                }
                qs.toJson().apply {
                    LogUtils.i("createCorrectSubmitBean 1", this)
                }
            } else if (currentPos != -1) {
                HwCorrectWorkSubmitBean().apply {
                    score = student.qs[currentPos].stuScores
                    isRevise = student.qs[currentPos].isRevise
                    evaState = student.qs[currentPos].evaluateState
                    againReviseState = student.qs[currentPos].againReviseState
                    comment = student.qs[currentPos].comment
                    // Unlike the array branch, the IDs come from question.qs while the scores and
                    // comment come from student.qs.
                    bigId = student.question.qs[currentPos].bigId
                    smallId = student.question.qs[currentPos].smallId
                    smallSubId = student.question.qs[currentPos].smallSubId
                    queLevel = student.question.qs[currentPos].queLevel
                    isRight =
                            if (NumberUtils.isEqual(
                                            student.qs[currentPos].stuScores,
                                            student.qs[currentPos].score
                                    )
                            ) 1 else 0
                    sources.addAll(student.resList.map { res ->
                        SourcesBean().apply {
                            resId = res.resId
                            resType = res.resType
                            source = res.source
                            duration = res.duration
                        }
                    })
                    correctMethod = student.question.correctMethod
                }.toJson().apply {
                    LogUtils.i("createCorrectSubmitBean 2", this)
                }
            } else {
                HwCorrectWorkSubmitBean().apply {
                    score = student.stuScores
                    isRevise = student.isRevise
                    evaState = student.evaluateState
                    againReviseState = student.againReviseState
                    comment = student.comment
                    bigId = student.question.bigId
                    smallId = student.question.smallId
                    smallSubId = student.question.smallSubId
                    queLevel = student.question.queLevel

                    // Whole-question rightness compares the student's score with
                    // question.totalScore.
                    isRight =
                            if (NumberUtils.isEqual(student.stuScores, student.question.totalScore)) 1
                            else 0
                    sources.addAll(student.resList.map { res ->
                        SourcesBean().apply {
                            resId = res.resId
                            resType = res.resType
                            source = res.source
                            duration = res.duration
                        }
                    })
                    correctMethod = student.question.correctMethod
                }.toJson().apply {
                    LogUtils.i("createCorrectSubmitBean 3", this)
                }
            }
        }
    }


    /**
     * Mirrors the resId, resType, source and duration of one HwCorrectResEntity.
     */
    class SourcesBean {
        var resId = ""
        var resType: Int = 0
        var source = ""
        var duration: Int = 0

    }
}
