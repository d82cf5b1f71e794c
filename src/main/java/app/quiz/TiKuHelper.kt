package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.select.primary.model.PrimarySubjectModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

/**
 * 新校内题库（作业类型 105）：小学学科、题型和题目内容的规则
 */
object TiKuHelper {

    @JvmStatic
    val subjects: List<PrimarySubjectModel> = listOf(
        PrimarySubjectModel("语文", "1", "chinese"),
        PrimarySubjectModel("数学", "2", "math"),
        PrimarySubjectModel("英语", "3", "english")
    )

    @JvmStatic
    fun isType105(hwTypeCode: String?): Boolean = TextUtils.equals(hwTypeCode, "105")

    /** Questions of this code come from the school bank and are converted on arrival. */
    @JvmStatic
    fun isYqQuesCode(code: String?): Boolean = isType105(code)

    /** Homework whose questions are picked from a question bank. */
    @JvmStatic
    fun isTiKuType(hwTypeCode: String?): Boolean =
        hwTypeCode in arrayOf("103", "104", "105", "108", "110", "112")

    /** Photo homework (codes 101 and 102). */
    @JvmStatic
    fun isSpecialType(hwTypeCode: String?): Boolean = QuestionTypeHelper.isSpecialCode(hwTypeCode)

    /** Whether a question of this type is scored automatically. */
    @JvmStatic
    fun isSpecialType(quesTypeId: Int): Boolean = QuestionTypeHelper.isChoiceType(quesTypeId)

    @JvmStatic
    fun getSubjectIdAt(position: Int): String = subjects[position].subjectId

    /** -1 when the id is not a subject of the bank. */
    @JvmStatic
    fun indexOfSubject(subjectId: String?): Int = subjects.indexOfFirst { it.subjectId == subjectId }

    @JvmStatic
    fun getSubjectName(bankId: String?): String = subjects.firstOrNull { it.subjectId == bankId }?.subjectName ?: ""

    @JvmStatic
    fun getShowNameBySubjectId(bankId: String?): String = subjects.firstOrNull { it.subjectId == bankId }?.showName ?: ""

    @JvmStatic
    fun getBankName(bankId: String?): String = getShowNameBySubjectId(bankId)

    /** Big-question types that get half scores. */
    @JvmStatic
    fun isSingleQuesType(typeId: Int, subjectId: String): Boolean =
        HomeWorkQuesTypeHelper.findCommonType("105", typeId, subjectId)?.dtTypeId == 1

    @JvmStatic
    fun countOptions(qsBean: YQTikuQuesModel.DataBean.QsBean): Int =
        if (qsBean.opts_htmls.isNotEmpty()) qsBean.opts_htmls.size else qsBean.opts.size

    @JvmStatic
    fun isSingleAnswerQues(quesModel: YQTikuQuesModel): Boolean = quesModel.data.qs.size <= 1

    @JvmStatic
    fun joinAnswer(answer: Any): String = YQTikuQuesHelper.joinAnswer(answer)

    /** Marks a bank question as coming from this bank and builds its page. */
    @JvmStatic
    fun convertQuesModel(item: YQTikuQuesModel): YQTikuQuesModel {
        item.data.customType = 2
        normalizeYQTikuQues(item)
        return item
    }

    @JvmStatic
    fun normalizeYQTikuQues(ques: YQTikuQuesModel) {
        YQTikuQuesHelper.prepareQues(ques)
    }

    /** A question without a whole page gets one from its stem and small questions. */
    @JvmStatic
    fun normalizeTiKuQues(ques: TiKuQuesModel) {
        if (ques.html.isNotEmpty()) return
        val sb = StringBuilder(ques.q_html)
        for (qs in ques.qs) sb.append(qs.q_html)
        ques.html = sb.toString()
    }
}
