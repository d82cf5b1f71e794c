/*
 * Builds and edits a homework's nested question tree from question-bank models of two kinds,
 * YQTikuQuesModel and JYTiKuQuesModel: big questions hold small questions, and those may hold
 * sub-questions. addQuesModel reuses a big question found by findMatchingBigQues or makes one with
 * createBigQues, then fillSmallQues appends a small question and recomputes the big question's
 * count and total score. buildHomeWork feeds a list through addQuesModel in order, so the grouping
 * depends on that order. The remaining helpers pick a type-specific helper from the homework type
 * code or customType, merge or remove selected models by ID, and remove questions from a built
 * homework while renumbering or rescoring.
 */
package app.quiz

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SSQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.word.WordVM
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils

object HomeWorkQuesHelper {

    @JvmStatic
    public fun addQuesModel(homeWorkBean: HomeWorkBean, quesModel: BaseTikuQuesModel, subjectId: String) {
        // A new big question is filled before it is added, so the bigIndex it got from
        // quesdatas.size still equals its position once it is in the list.
        var bigQuesBean: BigQuesBean? = findMatchingBigQues(homeWorkBean, quesModel)
        if (bigQuesBean == null) {
            bigQuesBean = createBigQues(homeWorkBean, quesModel, subjectId)
            fillSmallQues(homeWorkBean.hwTypeCode, quesModel, bigQuesBean, subjectId)
            homeWorkBean.quesdatas.add(bigQuesBean)
        } else {
            fillSmallQues(homeWorkBean.hwTypeCode, quesModel, bigQuesBean, subjectId)
        }
    }

    @JvmStatic
    public fun checkMaxQuesLimit(count: Int, selectedList: List<BaseTikuQuesModel>, hwTypeCode: String?): Boolean {
        // The limit counts the questions already present plus the selected list, and a true result
        // means too many, after a toast is shown. Example: code 103 with count 35 and 6 selected
        // gives 41 > 40, so true. The isCode103 check runs first, then isSpecialCode, and any
        // other code is limited to 300.
        val total = count + selectedList.size
        if (SubjectQuesTypeHelper.isCode103(hwTypeCode)) {
            if (total > 40) {
                ToastUtils.show(java.lang.String.format("\u6700\u591a\u652f\u6301\u6dfb\u52a0%s\u9053\u9898\u76ee", 40))
                return true
            }
        } else if (QuestionTypeHelper.isSpecialCode(hwTypeCode)) {
            if (total > 100) {
                ToastUtils.show(java.lang.String.format("\u6700\u591a\u652f\u6301\u6dfb\u52a0%s\u9053\u9898\u76ee", 100))
                return true
            }
        } else if (total > 300) {
            ToastUtils.show(java.lang.String.format("\u6700\u591a\u652f\u6301\u6dfb\u52a0%s\u9053\u9898\u76ee", 300))
            return true
        }
        return false
    }

    private fun createBigQues(data: HomeWorkBean, quesModel: BaseTikuQuesModel, subjectId: String): BigQuesBean {
        val bigQuesBean = BigQuesBean()
        bigQuesBean.id = NumberUtils.getUUID()
        bigQuesBean.version = 3
        // YQ models fill bid, type, name, subtype, levelcode and the correction flags. JY models
        // fill only the type from cate, the name from the subject's type bean, and subtype 1. Any
        // other model leaves these fields at their defaults.
        val isYQQues = quesModel is YQTikuQuesModel
        if (isYQQues) {
            bigQuesBean.bid = (quesModel as YQTikuQuesModel).data.bId
        }
        if (isYQQues) {
            val yqQues = quesModel as YQTikuQuesModel
            bigQuesBean.typeid = yqQues.data.type
            var typeName = yqQues.data.typeName
            // An empty typeName from the data falls back to a name built from customType, type and
            // subtype.
            if (typeName.isEmpty()) {
                typeName = buildTypeName(yqQues)
            }
            bigQuesBean.typename = typeName
            bigQuesBean.subtype = yqQues.data.subtype
            bigQuesBean.levelcode = yqQues.data.levelcode
            // Type 3 gets correctMethod 1 and isphoto 1. Every other type gets correctMethod 1
            // only when levelcode is "302", and 2 otherwise.
            if (yqQues.data.type == 3) {
                bigQuesBean.correctMethod = 1
                bigQuesBean.isphoto = 1
                bigQuesBean.iscorrect = 0
            } else {
                bigQuesBean.correctMethod = if (bigQuesBean.levelcode.length > 0 && bigQuesBean.levelcode == "302") 1 else 2
                bigQuesBean.isphoto = 0
                bigQuesBean.iscorrect = 0
            }
        } else if (quesModel is JYTiKuQuesModel) {
            val jyQues = quesModel
            bigQuesBean.typeid = jyQues.cate
            bigQuesBean.typename = SubjectQuesTypeHelper.getQuesTypeBean(jyQues.cate, subjectId).jyeooTypeName
            bigQuesBean.subtype = 1
        }
        // bigIndex is zero-based. With two big questions already present it is 2, and the default
        // title then uses toChineseNumber(3).
        bigQuesBean.bigIndex = data.quesdatas.size
        // A school question with a non-empty bName takes that name as its title instead of the
        // numbered type name.
        if (isYQQues && (quesModel as YQTikuQuesModel).isSchool() && quesModel.data.bName.isNotEmpty()) {
            bigQuesBean.title = quesModel.data.bName
        } else {
            bigQuesBean.title = "${NumberUtils.toChineseNumber(bigQuesBean.bigIndex + 1)}、${bigQuesBean.typename}"
        }
        bigQuesBean.ques = ArrayList()
        bigQuesBean.quecount = 0
        return bigQuesBean
    }

    private fun fillSmallQues(hwTypeCode: String?, quesModel: BaseTikuQuesModel, bigQues: BigQuesBean, subjectId: String) {
        val smallQues = SmallQuesBean()
        smallQues.id = NumberUtils.getUUID()
        smallQues.questionId = quesModel.getID()
        // smallIndex is one-based and comes from the list size before this question is appended.
        smallQues.smallIndex = bigQues.ques.size + 1
        smallQues.bigIndex = bigQues.bigIndex
        smallQues.typeid = bigQues.typeid
        val isYQQues = quesModel is YQTikuQuesModel
        if (isYQQues) {
            val yqQues = quesModel as YQTikuQuesModel
            smallQues.difficulty = yqQues.data.difficulty.toFloat()
            // For types 6 and 3 the small flags are the inverse of the big ones. A type-3 big
            // question from createBigQues has isphoto 1 and iscorrect 0, so its small questions
            // get isphoto 0 and iscorrect 1.
            if (bigQues.typeid == 6 || bigQues.typeid == 3) {
                smallQues.isphoto = if (bigQues.isphoto == 1) 0 else 1
                smallQues.iscorrect = if (bigQues.iscorrect == 1) 0 else 1
            } else {
                smallQues.isphoto = 1
                smallQues.iscorrect = 1
            }
            // A single-answer question reads only qs[0] and gets no sub-questions. Otherwise each
            // qs entry becomes an SSQuesBean, and the small score is their sum: scores 2, 3 and 5
            // give 10.
            if (isSpecialType(bigQues.typeid, yqQues)) {
                val qsBean = yqQues.data.qs[0]
                smallQues.answer = convertAnswer(yqQues.data.customType, qsBean.ans)
                smallQues.answerDetail = qsBean.ans_details.toMutableList()
                smallQues.optioncount = getOptionCount(yqQues.data.customType, qsBean)
                smallQues.score = qsBean.score
                smallQues.ques = ArrayList()
            } else {
                val subQuesList = ArrayList<SSQuesBean>()
                smallQues.ques = subQuesList
                smallQues.optioncount = yqQues.data.qs.size
                var totalScore = 0.0f
                val qsCount = yqQues.data.qs.size
                for (index in 0 until qsCount) {
                    val qsBean = yqQues.data.qs[index]
                    val ssQues = SSQuesBean()
                    ssQues.answer = convertAnswer(yqQues.data.customType, qsBean.ans)
                    ssQues.score = qsBean.score
                    ssQues.typeId = qsBean.type
                    ssQues.optioncount = getOptionCount(yqQues.data.customType, qsBean)
                    ssQues.difficulty = yqQues.data.difficulty
                    ssQues.answerDetail = qsBean.ans_details.toMutableList()
                    subQuesList.add(ssQues)
                    totalScore += qsBean.score
                }
                smallQues.answer = ""
                smallQues.score = totalScore
            }
            // The big question's levelcode is overwritten by the latest added question's, which
            // changes how findMatchingBigQues treats later additions.
            bigQues.levelcode = yqQues.data.levelcode
        } else if (quesModel is JYTiKuQuesModel) {
            val jyQues = quesModel
            smallQues.difficulty = jyQues.degree
            smallQues.isphoto = 0
            smallQues.iscorrect = 0
            smallQues.ques = ArrayList()
            // A null answers list gives an empty answer string and avoids the non-null assertion
            // in convertAnswer.
            smallQues.answer = if (jyQues.answers != null) convertAnswer(0, jyQues.answers) else ""
            val answerCount = jyQues.answers?.size ?: 0
            val optionCount = jyQues.options?.size ?: 0
            // The option count is preferred; the answer count is used only when there are no
            // options.
            smallQues.optioncount = if (optionCount != 0) optionCount else answerCount
            smallQues.score = SubjectQuesTypeHelper.getQuesTypeBean(bigQues.typeid, subjectId).score.toFloat()
        }
        // Half scoring sets halfscore to 2 and customscore to half the score, so a score of 5
        // gives 2.5.
        if (isHalfScoreQues(hwTypeCode, bigQues.subtype, bigQues.typeid, subjectId)) {
            smallQues.halfscore = 2
            smallQues.customscore = smallQues.score / 2.0f
        }
        // The big question's perScore and half-score values are taken only from its first small
        // question.
        if (smallQues.smallIndex == 1) {
            bigQues.perScore = smallQues.score
            if (isHalfScoreQues(hwTypeCode, bigQues.subtype, bigQues.typeid, subjectId)) {
                bigQues.halfscore = 2
                bigQues.customscore = bigQues.perScore / 2.0f
            }
        }
        bigQues.ques.add(smallQues)
        // The total is rebuilt from zero over every small question, so repeated calls never
        // double-count.
        bigQues.bigscore = 0.0f
        for (item in bigQues.ques) {
            bigQues.bigscore = bigQues.bigscore + item.score
        }
        bigQues.quecount = bigQues.ques.size
    }

    /**
     * customType 1 goes to YQTikuQuesHelper and 2 to TiKuHelper, and any other value goes to
     * QuestionTypeHelper; isSpecialType, buildTypeName and convertAnswer dispatch the same way.
     */
    private fun getOptionCount(customType: Int, qsBean: YQTikuQuesModel.DataBean.QsBean): Int {
        return when (customType) {
            1 -> YQTikuQuesHelper.countOptionHtmls(qsBean)
            2 -> TiKuHelper.countOptions(qsBean)
            else -> QuestionTypeHelper.countOptions(qsBean)
        }
    }

    @JvmStatic
    public fun buildTypeName(quesModel: YQTikuQuesModel): String {
        return if (quesModel.data.customType == 1 || quesModel.data.customType == 2) {
            YQTikuQuesHelper.getTypeName(quesModel.data.type)
        } else {
            QuestionTypeHelper.getQuestionTypeName(quesModel.data.subtype, quesModel.data.type)
        }
    }

    /**
     * Scans big questions in list order and returns the first match. For a YQ model, some
     * levelcode checks return null at once, so a non-matching big question early in the list can
     * end the search before later ones are checked. A JY model matches on cate alone.
     */
    private fun findMatchingBigQues(data: HomeWorkBean, quesModel: BaseTikuQuesModel): BigQuesBean? {
        for (bigQues in data.quesdatas) {
            if (quesModel is YQTikuQuesModel) {
                val yq = quesModel
                // Questions with level code "302" always start a new big question
                if (yq.data.levelcode.isNotEmpty() && yq.data.levelcode == "302") return null
                if (bigQues.levelcode.isNotEmpty()) {
                    if (bigQues.levelcode == "302") return null
                    if (!TikuQuesHelper.isRichType(yq.data.type)) return null
                }
                // For codes other than 104 and 112, type id must match, plus subtype when the big
                // question has a levelcode. Codes 104 and 112 additionally require the same bid.
                if (!YQTikuQuesHelper.isType104(data.hwTypeCode) && !YQTikuQuesHelper.isType112(data.hwTypeCode)) {
                    if (bigQues.typeid == yq.data.type &&
                        ((bigQues.levelcode.isNotEmpty() && bigQues.subtype == yq.data.subtype) || bigQues.levelcode.isEmpty())) {
                        return bigQues
                    }
                } else if (TextUtils.equals(bigQues.bid, yq.data.bId) &&
                    bigQues.typeid == yq.data.type &&
                    ((bigQues.levelcode.isNotEmpty() && bigQues.subtype == yq.data.subtype) || bigQues.levelcode.isEmpty())) {
                    return bigQues
                }
            } else if (quesModel is JYTiKuQuesModel && bigQues.typeid == quesModel.cate) {
                return bigQues
            }
        }
        return null
    }

    @JvmStatic
    fun isSpecialSubject(subjectId: String): Boolean {
        return TextUtils.equals(subjectId, "3") || TextUtils.equals(subjectId, "12")
    }

    // Whether the question is filled as one small question instead of being split into sub-questions
    private fun isSpecialType(typeId: Int, quesModel: YQTikuQuesModel): Boolean {
        return when (quesModel.data.customType) {
            1 -> YQTikuQuesHelper.isSingleAnswerQues(quesModel)
            2 -> TiKuHelper.isSingleAnswerQues(quesModel)
            else -> QuestionTypeHelper.isSingleAnswerType(typeId)
        }
    }

    @JvmStatic
    fun mergeQuesList(selected: MutableList<BaseTikuQuesModel>,
        newList: List<BaseTikuQuesModel>, append: Boolean): List<BaseTikuQuesModel> {
        // Entries with the same ID are dropped first, so appending never duplicates them; with
        // append false the new items are only removed. The returned list is the same selected
        // instance.
        for (item in newList) {
            removeQuesById(selected, item.getID())
        }
        if (append) {
            selected.addAll(newList)
        }
        return selected
    }

    @JvmStatic
    fun removeQuesById(itemBeans: MutableList<BaseTikuQuesModel>, id: String) {
        // The iterator removes every entry with the ID, not only the first.
        val it = itemBeans.iterator()
        while (it.hasNext()) {
            if (it.next().getID() == id) {
                it.remove()
            }
        }
    }

    @JvmStatic
    fun removeQuesByQuestionId(homeData: HomeWorkBean?, questionId: String) {
        if (homeData == null) return
        val bigIt = homeData.quesdatas.iterator()
        while (bigIt.hasNext()) {
            val bigQues = bigIt.next()
            val smallIt = bigQues.ques.iterator()
            while (smallIt.hasNext()) {
                val smallQues = smallIt.next()
                // Small questions without a questionId are never matched.
                if (TextUtils.isEmpty(smallQues.questionId)) continue
                if (smallQues.questionId == questionId) {
                    // Removing the last small question drops the whole big question and renumbers
                    // the rest; otherwise only the small question goes and the big score is
                    // recalculated. break leaves only the inner loop, so matches in later big
                    // questions are handled too.
                    if (bigQues.ques.size == 1) {
                        bigIt.remove()
                        HomeWorkUtils.renumberBigQuestions(homeData.quesdatas)
                        break
                    }
                    smallIt.remove()
                    HomeWorkUtils.recalcBigQuestionScore(bigQues)
                    break
                }
            }
        }
    }

    @JvmStatic
    fun clearWordCache() {
        HomeWorkLocalCache.clear()
        WordVM().clearCache()
    }

    @JvmStatic
    fun removeEmptyBigQues(homeWork: HomeWorkBean?) {
        // A null homework or an empty question list returns early; otherwise the only work done is
        // renumbering.
        if (homeWork?.quesdatas == null || homeWork.quesdatas.isEmpty()) return
        HomeWorkUtils.renumberBigQuestions(homeWork.quesdatas)
    }

    fun buildHomeWork(questionItemBeans: List<BaseTikuQuesModel>, subjectId: String): HomeWorkBean {
        val homeWork = HomeWorkBean()
        homeWork.quesdatas = ArrayList()
        for (i in 0 until questionItemBeans.size) {
            addQuesModel(homeWork, questionItemBeans[i], subjectId)
        }
        removeEmptyBigQues(homeWork)
        return homeWork
    }

    fun convertAnswer(customType: Int, answer: Any?): String {
        return when (customType) {
            // The answer is asserted non-null for every customType, so a null answer throws
            // NullPointerException.
            1 -> YQTikuQuesHelper.joinAnswer(answer!!)
            2 -> TiKuHelper.joinAnswer(answer!!)
            else -> QuestionTypeHelper.formatAnswer(answer!!)
        }
    }

    fun reloadQuesTypes(type: String) {
        HomeWorkLocalCache.saveQuestions(type, ArrayList())
        HomeWorkLocalCache.saveQuestions(type, null)
    }

    fun findQuesById(quesId: String?, questionItemBeans: List<BaseTikuQuesModel>): BaseTikuQuesModel? {
        // getIndexById returns -1 when nothing matches, and that gives null here.
        val index = getIndexById(quesId, questionItemBeans)
        return if (index == -1) null else questionItemBeans[index]
    }

    fun getIndexById(quesId: String?, questionItemBeans: List<BaseTikuQuesModel>): Int {
        for (i in 0 until questionItemBeans.size) {
            if (TextUtils.equals(questionItemBeans[i].getID(), quesId)) return i
        }
        return -1
    }

    /**
     * The first predicate that matches the homework type code decides the result; an unknown or
     * null code gives false.
     */
    fun isHalfScoreQues(homeworkType: String?, subtype: Int, typeId: Int, subjectId: String): Boolean {
        return when {
            QuestionTypeHelper.isSpecialCode(homeworkType) ->
                QuestionTypeHelper.isSplitAnswerType(subtype, typeId)
            SubjectQuesTypeHelper.isCode103(homeworkType) ->
                SubjectQuesTypeHelper.isTypeThree(typeId)
            YQTikuQuesHelper.isType104(homeworkType) ->
                YQTikuQuesHelper.isType104Single(typeId, subjectId)
            TiKuHelper.isType105(homeworkType) ->
                TiKuHelper.isSingleQuesType(typeId, subjectId)
            CommonQuesTypeHelper.isCommonTypeCode(homeworkType) ->
                CommonQuesTypeHelper.isDtType(typeId, subjectId)
            YQTikuDataHelper.isType110(homeworkType) ->
                YQTikuDataHelper.isSpecialQues(typeId, subjectId)
            YQTikuQuesHelper.isType112(homeworkType) ->
                YQTikuQuesHelper.isType112Single(typeId, subjectId)
            else -> false
        }
    }

    fun isAutoScoreType(typeCode: String?, quesTypeId: Int, subjectId: String): Boolean {
        // Codes 104 and 112 share the same check, and any code not listed, including null, gives
        // false.
        when (typeCode) {
            "101", "102" -> {
                return QuestionTypeHelper.isTextAnswerType(quesTypeId)
            }

            "103" -> {
                return SubjectQuesTypeHelper.isObjectiveQuestion(quesTypeId, subjectId)
            }

            "104" -> {
                return YQTikuQuesHelper.isSpecialType(quesTypeId)
            }

            "105" -> {
                return TiKuHelper.isSpecialType(quesTypeId)
            }

            "108" -> {
                return CommonQuesTypeHelper.isSubOrObjective(quesTypeId, subjectId)
            }

            "110" -> {
                return YQTikuDataHelper.isSpecialType(quesTypeId)
            }

            "112" -> {
                return YQTikuQuesHelper.isSpecialType(quesTypeId)
            }

            else -> return false
        }
    }

    fun isObjectiveType(homeworkType: String?, objectiveFlag: Int = 0): Boolean {
        // A flag of 1 makes any code count as objective; with the default flag, a null or unlisted
        // code gives false.
        return objectiveFlag == 1 || homeworkType == "101" || homeworkType == "102" || homeworkType == "103" || homeworkType == "104" || homeworkType == "105" || homeworkType == "108" || homeworkType == "110" || homeworkType == "112"
    }
}
