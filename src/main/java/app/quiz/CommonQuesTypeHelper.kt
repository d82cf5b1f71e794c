/*
 * Answers questions about the common question types under homework type code "108". Each lookup
 * calls HomeWorkQuesTypeHelper.findCommonType with that fixed code, the question type id and the
 * subject id. When no bean is found, the result is an empty name or false.
 */
package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.questype.bean.CommonQuesTypeBean

object CommonQuesTypeHelper {
    @JvmStatic
    public fun isCommonTypeCode(homeworkType: String?): Boolean {
        return TextUtils.equals(homeworkType, "108")
    }

    @JvmStatic
    public fun getCommonTypeName(quesType: Int, subjectId: String): String {
        return HomeWorkQuesTypeHelper.findCommonType("108", quesType, subjectId)?.queTypeName ?: ""
    }

    public fun isSubOrObjective(quesType: Int, subjectId: String): Boolean {
        val bean: CommonQuesTypeBean? = HomeWorkQuesTypeHelper.findCommonType("108", quesType, subjectId)
        // The result is true only when a bean exists and its subOrObj flag is exactly 1; any other
        // value gives false.
        return if (bean != null && bean.subOrObj == 1) true else false
    }

    public fun isDtType(quesType: Int, subjectId: String): Boolean {
        val bean: CommonQuesTypeBean? = HomeWorkQuesTypeHelper.findCommonType("108", quesType, subjectId)
        return if (bean != null && bean.dtTypeId == 1) true else false
    }
}
