/*
 * Holds one big question of a homework together with its small questions, the student's answer and
 * score, answer and correction results, correction and revision states, micro-course paths and the
 * matching question-bank models. Its list item type is typeId read as an Int, and that same number
 * decides whether the question is objective.
 */
package com.brasavia.pptAssistant.homework.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

class HomeWorkBigQuesBean : MultiItemEntity {

    /**
     * typeId must hold a decimal integer before a list asks for the item type, because toInt
     * throws NumberFormatException on the empty default.
     */
    override fun getItemType(): Int = typeId.toInt()

    /**
     * Type ids 1, 2, 7 and 8 count as objective, so for example typeId "7" gives true and "3"
     * gives false.
     */
    val isObjQues: Boolean
        //客观题
        get() = itemType == 8 || itemType == 1 || itemType == 2 || itemType == 7

    /**
     * The big question's own type is checked first. Otherwise the result is true as soon as any
     * small question reports isObjQues, and an empty smallQuesList gives false.
     */
    fun hasObjQues(): Boolean {
        if (isObjQues) {
            return true
        }
        return smallQuesList.any { it.isObjQues() }
    }

    var optionList: String = ""
    var optionCount: Int = 0

    var typeId: String = ""
    var stuScores: Float = 0F
    var sort: Int = 0
    var sortName = ""
    var title: String = ""
    var bigId: String = ""
    var totalScore: String = ""
    var stuAnswer: String = ""
    var isCorrect: Int = 0
    var correctState = 0
    var correctMethod = 0
    var reviseState = 0
    var isPhoto = 0//学生问题0-没有1-有
    var isRevise = 0//学生纠错状态0-没有1-有
    var smallQuesList: MutableList<HomeWorkSmallQuesBean> = mutableListOf()
    var answerResList: List<HomeWorkAnswerResBean> = mutableListOf()//答题结果
    var correctList: List<HomeWorkAnswerResBean> = mutableListOf()//批改结果
    var questionId: String = ""
    var subQuesModel:SubjectQuesModel ? =null
    var tiKuQuesModel:TiKuQuesModel? =null
    var jyTiKuQuesModel:JYTiKuQuesModel? =null

    var comment: String = ""//评语

    /*大题共性微课路径*/
    var commonMicroCourse: String = ""

    /*学生大题个性微课路径*/
    var stuMicroCourse: String = ""

    var mergeName: String = ""

    var selectSmallList: List<String> = emptyList()//选择的小题id
}
