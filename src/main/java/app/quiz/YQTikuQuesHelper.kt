package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

/**
 * 校本题库（作业类型 104）和云题库（112）的题目规则
 */
object YQTikuQuesHelper {

    @JvmStatic
    fun isType104(hwTypeCode: String?): Boolean = TextUtils.equals(hwTypeCode, "104")

    @JvmStatic
    fun isType112(hwTypeCode: String?): Boolean = TextUtils.equals(hwTypeCode, "112")

    /** Big-question types of code 104 that get half scores. */
    @JvmStatic
    fun isType104Single(typeId: Int, subjectId: String): Boolean =
        HomeWorkQuesTypeHelper.findCommonType("104", typeId, subjectId)?.dtTypeId == 1

    @JvmStatic
    fun isType112Single(typeId: Int, subjectId: String): Boolean =
        HomeWorkQuesTypeHelper.findCommonType("112", typeId, subjectId)?.dtTypeId == 1

    /** Whether a question of this type is scored automatically. */
    @JvmStatic
    fun isSpecialType(quesTypeId: Int): Boolean = QuestionTypeHelper.isChoiceType(quesTypeId)

    @JvmStatic
    fun getTypeName(typeId: Int): String = QuestionTypeHelper.getQuestionTypeName(1, typeId)

    @JvmStatic
    fun countOptionHtmls(qsBean: YQTikuQuesModel.DataBean.QsBean): Int = qsBean.opts_htmls.size

    @JvmStatic
    fun isSingleAnswerQues(quesModel: YQTikuQuesModel): Boolean = quesModel.data.qs.size <= 1

    /** A list answer is joined with commas, e.g. [A, C] gives "A,C". */
    @JvmStatic
    fun joinAnswer(answer: Any): String =
        if (answer is Collection<*>) answer.joinToString(",") else answer.toString()

    /** A question without a whole page gets one from its stem, small questions and options. */
    @JvmStatic
    fun prepareQues(ques: YQTikuQuesModel) {
        val data = ques.data
        if (data.html.isNotEmpty()) return
        val sb = StringBuilder(data.q_html)
        for (qs in data.qs) {
            sb.append(qs.q_html)
            for (opt in qs.opts_htmls) sb.append(opt)
        }
        data.html = sb.toString()
    }
}
