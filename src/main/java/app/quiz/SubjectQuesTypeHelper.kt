package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.questype.bean.JyeooQuesTypeBean

/**
 * 菁优题库（作业类型 103）的题型规则
 */
object SubjectQuesTypeHelper {

    @JvmStatic
    fun isCode103(hwTypeCode: String?): Boolean = TextUtils.equals(hwTypeCode, "103")

    /** Homework made of the school's common questions (code 108). */
    @JvmStatic
    fun isSpecialType(hwTypeCode: String?): Boolean = CommonQuesTypeHelper.isCommonTypeCode(hwTypeCode)

    /** The key under which the teacher's Jyeoo setting of a subject is cached. */
    @JvmStatic
    fun buildSubjectKey(subjectId: String?): String = "JYEOO_SETTING_$subjectId"

    @JvmStatic
    fun getQuesTypeBean(typeId: Int, subjectId: String): JyeooQuesTypeBean =
        HomeWorkQuesTypeHelper.findJyeooType(typeId, subjectId)

    /** Multiple-choice questions (type 3) get half scores. */
    @JvmStatic
    fun isTypeThree(typeId: Int): Boolean = typeId == 3

    @JvmStatic
    fun isObjectiveQuestion(quesTypeId: Int, subjectId: String): Boolean =
        HomeWorkQuesTypeHelper.findJyeooType(quesTypeId, subjectId).objOrSub == 1
}
