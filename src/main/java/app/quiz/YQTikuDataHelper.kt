package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper

/**
 * 资源夹作业（作业类型 110）的题目规则；题型与云题库（112）共用
 */
object YQTikuDataHelper {

    @JvmStatic
    fun isType110(hwTypeCode: String?): Boolean = TextUtils.equals(hwTypeCode, "110")

    /** Big-question types that get half scores. */
    @JvmStatic
    fun isSpecialQues(typeId: Int, subjectId: String): Boolean =
        HomeWorkQuesTypeHelper.findCommonType("112", typeId, subjectId)?.dtTypeId == 1

    /** Whether a question of this type is scored automatically. */
    @JvmStatic
    fun isSpecialType(quesTypeId: Int): Boolean = QuestionTypeHelper.isChoiceType(quesTypeId)
}
