/*
 * Presents a homework question as one unit, whether it is a standalone big question or one small
 * question inside a big question. Most getters read the small question first and fall back to the
 * big question, or to an empty value when no small question exists. The span getters turn stored
 * answers into coloured text, green for right and red for wrong. The apply methods write a model
 * into whichever bean is active, so later reads such as tiKuQuesModel return it.
 */
package app.homework.answer

import android.text.SpannableStringBuilder
import app.res3.ColorRes2 as ColorRes
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpanUtils

/**
 * Wraps either a big question (standalone) or a small sub-question within a big question.
 * Provides a uniform interface for both cases.
 */
class HomeWorkQuesWrapper(
    val bigQues: HomeWorkBigQuesBean,
    val smallQues: HomeWorkSmallQuesBean? = null
) {
    val isSmallQuesMissing: Boolean get() = smallQues == null
    /**
     * Unlike the other members, this is computed once at construction rather than on every read.
     */
    val typeId: Int = bigQues.typeId.toInt()


    /**
     * For example, big title "1" with small title "2" gives "1-2".
     */
    val fullTitle: String get() =
        if (smallQues == null) bigQues.title else "${bigQues.title}-${smallQues.title}"
    /**
     * Only a small question has a topic name, so a standalone big question gives an empty string.
     */
    val topicName: String get() = smallQues?.topicName ?: ""

    val comment: String get() = smallQues?.comment ?: bigQues.comment
    val commonMicroCourse: String get() = smallQues?.commonMicroCourse ?: bigQues.commonMicroCourse
    val stuMicroCourse: String get() = smallQues?.stuMicroCourse ?: bigQues.stuMicroCourse

    /**
     * Returns the raw answer JSON only for type 7 when at least one parsed entry contains a
     * formula. Otherwise it returns null, including when parsing yields no
     * HomeWorkReviewFullAnswer.
     */
    val formulaStuAnswer: String? get() {
        // type 7: answers that may contain formulas
        if (bigQues.typeId.toInt() == 7) {
            val stuAnswer = smallQues?.stuAnswer ?: bigQues.stuAnswer
            val model = GsonUtil.fromJson(stuAnswer, HomeWorkReviewFullAnswer::class.java) as? HomeWorkReviewFullAnswer
            if (model?.answer?.any { it.containFormula } == true) return stuAnswer
        }
        return null
    }

    /**
     * With no small question this produces an empty span.
     */
    val answerSpan: SpannableStringBuilder get() {
        val rightColor = ResourceExt.getColor(ColorRes.color_background_green)
        val spanAnswer = SpanUtils()
        if (smallQues != null) {
            spanAnswer.append(smallQues.answer)
        }
        spanAnswer.setForegroundColor(rightColor)
        return spanAnswer.create()
    }

    /**
     * Type 2 shows a true label for "A" and a false label for any other value. Type 7 numbers each
     * parsed entry, as in "1.x 2.y ", and colours each entry by its own isRight flag. Type 7
     * returns early, so the whole-answer comparison below never applies to it. Any other type
     * shows the raw answer.
     */
    val stuAnswerSpan: SpannableStringBuilder get() {
        val errorColor = ResourceExt.getColor(ColorRes.color_background_red)
        val rightColor = ResourceExt.getColor(ColorRes.color_background_green)
        val spanStuAnswer = SpanUtils()
        if (smallQues != null) {
            when (bigQues.typeId.toInt()) {
                // true/false question: "A" means true
                2 -> {
                    if (smallQues.stuAnswer == "A")
                        spanStuAnswer.append("正确")
                    else
                        spanStuAnswer.append("错误")
                }
                // formula question: each answer coloured by its own result
                7 -> {
                    val ansMode = GsonUtil.fromJson(smallQues.stuAnswer, HomeWorkReviewFullAnswer::class.java) as? HomeWorkReviewFullAnswer
                    if (ansMode != null) {
                        for ((index, ans) in ansMode.answer.withIndex()) {
                            spanStuAnswer.append("${index + 1}")
                                .append(".")
                                .append("${ans.stuAnswer} ")
                                .setForegroundColor(if (ans.isRight == 1) rightColor else errorColor)
                        }
                    }
                    return spanStuAnswer.create()
                }
                else -> spanStuAnswer.append(smallQues.stuAnswer)
            }
            // This compares the stored strings, not the displayed label, so for type 2 answer "A"
            // with student answer "A" is green.
            if (smallQues.answer == smallQues.stuAnswer) {
                spanStuAnswer.setForegroundColor(rightColor)
            } else {
                spanStuAnswer.setForegroundColor(errorColor)
            }
        }
        return spanStuAnswer.create()
    }

    /**
     * This matches stuAnswerSpan except for the final colour rule.
     */
    val stuAnswerHighlightSpan: SpannableStringBuilder get() {
        val errorColor = ResourceExt.getColor(ColorRes.color_background_red)
        val rightColor = ResourceExt.getColor(ColorRes.color_background_green)
        val spanStuAnswer = SpanUtils()
        if (smallQues != null) {
            when (bigQues.typeId.toInt()) {
                // true/false question: "A" means true
                2 -> {
                    if (smallQues.stuAnswer == "A")
                        spanStuAnswer.append("正确")
                    else
                        spanStuAnswer.append("错误")
                }
                // formula question: each answer coloured by its own result
                7 -> {
                    val ansMode = GsonUtil.fromJson(smallQues.stuAnswer, HomeWorkReviewFullAnswer::class.java) as? HomeWorkReviewFullAnswer
                    if (ansMode != null) {
                        for ((index, ans) in ansMode.answer.withIndex()) {
                            spanStuAnswer.append("${index + 1}")
                                .append(".")
                                .append("${ans.stuAnswer} ")
                                .setForegroundColor(if (ans.isRight == 1) rightColor else errorColor)
                        }
                    }
                    return spanStuAnswer.create()
                }
                else -> spanStuAnswer.append(smallQues.stuAnswer)
            }
            // Red only when a correct answer exists and differs. With answer "" and student answer
            // "B", this gives green here but red in stuAnswerSpan.
            if (smallQues.answer != smallQues.stuAnswer && smallQues.answer.isNotEmpty()) {
                spanStuAnswer.setForegroundColor(errorColor)
            } else {
                spanStuAnswer.setForegroundColor(rightColor)
            }
        }
        return spanStuAnswer.create()
    }

    val questionId: String get() = smallQues?.questionId ?: bigQues.questionId
    val smallSubQuesList: List<HomeWorkSubQuesBean> get() = smallQues?.smallSubQuesList ?: emptyList()

    /**
     * These three read only the small question and are empty for a standalone big question.
     */
    val sortName: String get() = smallQues?.sortName ?: ""
    val stuAnswer: String get() = smallQues?.stuAnswer ?: ""
    val correctAnswer: String get() = smallQues?.answer ?: ""
    val stuScores: Float get() = smallQues?.stuScores ?: bigQues.stuScores
    val tiKuQuesModel: TiKuQuesModel? get() = smallQues?.tiKuQuesModel ?: bigQues.tiKuQuesModel

    /**
     * This calls the small question's method but reads the big question's property.
     */
    fun isObjQues(): Boolean = smallQues?.isObjQues() ?: bigQues.isObjQues
    fun isCorrect(): Boolean {
        // An objective big question counts as correct whatever its answers are.
        if (bigQues.isObjQues) return true
        // A photo big question is judged by its own state rather than by any small question.
        if (bigQues.isPhoto == 1) return bigQues.correctState == 1
        // This gives false when there is no small question, because null never equals 1.
        return smallQues?.correctState == 1
    }
    val photoFlag: Int get() = smallQues?.isPhoto ?: bigQues.isPhoto

    /** Apply a JYTiKuQuesModel to whichever object (big/small) is active */
    fun applyJyTiKuModel(model: JYTiKuQuesModel) {
        // The beans are changed in place, so any other holder of the same bean object sees the new
        // model.
        if (smallQues != null) smallQues.jyTiKuQuesModel = model
        else bigQues.jyTiKuQuesModel = model
    }

    /** Apply a SubjectQuesModel */
    fun applySubQuesModel(model: SubjectQuesModel) {
        if (smallQues != null) smallQues.subQuesModel = model
        else bigQues.subQuesModel = model
    }

    /** Apply a TiKuQuesModel */
    fun applyTiKuModel(model: TiKuQuesModel) {
        if (smallQues != null) smallQues.tiKuQuesModel = model
        else bigQues.tiKuQuesModel = model
    }
}
