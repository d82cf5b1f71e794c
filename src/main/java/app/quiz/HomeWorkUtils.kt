/*
 * Gathers stateless helpers for the homework editor. They build big and small question beans with
 * default scores, sort numbers and ids, then renumber and rescore them. They also parse saved
 * homework JSON in either of two layouts and turn fill-in answer beans into comparison rows and
 * styled answer text. Question structure flows one way: createBigQuestion or addBigQuestion seeds
 * a BigQuesBean, createSmallQuestion derives the next small question from it,
 * recalcBigQuestionScore sums the small scores into bigscore, and checkTotalScore reads those
 * sums. Fill-in answers travel as JSON in SmallQuesBean.answer, written by createSmallQuestion and
 * applyRightAnswer and read back by parseFillEvaRightAnswer.
 */
package app.quiz

import android.app.Dialog
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.WindowManager
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallIgnore
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.SentHomeWorkBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaComAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaStuAnswerBean
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import java.util.Collections
import java.util.Locale

object HomeWorkUtils {

    /**
     * Clears HomeWorkLocalCache so that whatever the create page stored there is not reused.
     */
    fun refreshCreatePage() {
        HomeWorkLocalCache.clear()
    }

    /** After a draft is saved the create cache is dropped and the page goes back. */
    fun afterSaveDraft(fragment: com.weikaiyun.fragmentation.SupportFragment) {
        // The toast, the cache clear and the pop run in this order, so the cache is already empty
        // when the fragment is popped.
        ToastUtils.show("保存成功")
        refreshCreatePage()
        fragment.pop()
    }

    /** 需要时重置发送对象及发送、批改、权限、自动提交等设置 */
    @JvmStatic
    fun resetSendConfig(bean: HomeWorkBean, reset: Boolean) {
        // With reset false the bean is left untouched. With true, the send objects are cleared and
        // sendType, creatType, correctType, permissionType and autoSubmit go back to 1, 1, 0, 0
        // and 0.
        if (reset) {
            bean.sendType = 1
            bean.clearSendObject()
            bean.creatType = 1
            bean.correctType = 0
            bean.permissionType = 0
            bean.autoSubmit = 0
        }
    }

    /** 将对话框显示在底部，宽度铺满、高度自适应 */
    @JvmStatic
    fun setDialogBottom(dialog: Dialog?) {
        // A null dialog, or a dialog with no window, is ignored silently.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes.gravity = Gravity.BOTTOM
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Zeroing the decor view's padding lets the MATCH_PARENT width reach both screen
                // edges instead of being inset by the window background's padding.
                window.decorView.setPadding(0, 0, 0, 0)
                // Assigning the attributes back is what applies the gravity and size to the
                // window.
                window.attributes = attributes
            }
        }
    }

    /** 合并正确答案 JSON 与学生作答 JSON，逐空生成对照列表 */
    @JvmStatic
    fun buildComAnswers(
        rightAnswerJson: String?,
        stuAnswerJson: String?,
    ): MutableList<FillEvaComAnswerBean.ComAnswerBean> {
        // The result stays empty when the right-answer JSON parses to null, whatever the student
        // JSON holds.
        val result = mutableListOf<FillEvaComAnswerBean.ComAnswerBean>()
        val rightAnswerBean = GsonUtil.fromJson(rightAnswerJson, FillEvaRightAnswerBean::class.java)
        val stuAnswerBean = GsonUtil.fromJson(stuAnswerJson, FillEvaStuAnswerBean::class.java)
        if (rightAnswerBean != null) {
            val answers = rightAnswerBean.answer
            // Student answers are matched to right answers by list position only.
            val stuAnswers = stuAnswerBean?.answer
            // One row is made per right-answer blank, so the row count always equals the
            // right-answer list size, and student entries beyond that count are ignored.
            for (i in 0 until answers.size) {
                val comAnswerBean = FillEvaComAnswerBean.ComAnswerBean()
                val answerBean = answers[i]
                val rightAnswers = mutableListOf<FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean>()
                // Every accepted alternative of blank i becomes one RightAnswerBean, keeping its
                // address, text and formula flag.
                for (detailAnswer in answerBean.detailAnswer) {
                    val rightAnswer = FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean()
                    rightAnswer.rightAddress = detailAnswer.answerAddress
                    rightAnswer.rightAnswer = detailAnswer.blankAnswer
                    rightAnswer.containFormula = detailAnswer.containFormula
                    rightAnswers.add(rightAnswer)
                }
                comAnswerBean.rightAnswers = rightAnswers
                // A missing student list, a shorter list or a null entry at i all fall to the else
                // branch. For example, 3 blanks with 2 student answers give the third row empty
                // strings.
                if (stuAnswers != null && i < stuAnswers.size && stuAnswers[i] != null) {
                    val stuAnswer = stuAnswers[i]!!
                    comAnswerBean.stuAnswer = stuAnswer.stuAnswer
                    comAnswerBean.stuAddress = stuAnswer.stuAddress
                    comAnswerBean.isRight = stuAnswer.isRight
                    comAnswerBean.stuScore = stuAnswer.stuScore
                    comAnswerBean.stuContainFormula = stuAnswer.containFormula
                } else {
                    // Only the text and address are blanked here; isRight, stuScore and the
                    // formula flag keep the ComAnswerBean defaults.
                    comAnswerBean.stuAnswer = ""
                    comAnswerBean.stuAddress = ""
                }
                result.add(comAnswerBean)
            }
        }
        return result
    }

    /** 作业类型代码为空或为 "201" */
    fun isBlankOrType201(code: String?): Boolean = code.isNullOrEmpty() || code == "201"

    /** 作业类型代码为空或为 "201"，且题型为填空题智批（7） */
    fun isSmartFillBlank(code: String?, typeId: Int): Boolean =
        isBlankOrType201(code) && typeId == 7

    /** 作业类型代码为空或为 "201"，且题型为多选题（1） */
    fun isTypeOneForCode(code: String?, typeId: Int): Boolean =
        isBlankOrType201(code) && typeId == 1

    /** 题型是否为填空题、语音题或简答题 */
    fun isSubjectiveType(typeId: Int): Boolean = typeId == 4 || typeId == 6 || typeId == 3

    /** 格式化分数：保留1位小数，去掉末尾 .0 */
    @JvmStatic
    fun formatScore(score: Float): String {
        // Locale.CHINA fixes the decimal mark as a point, so the ".0" test works whatever the
        // device locale. For example, 3.0f gives "3.0" and then "3", while 2.5f stays "2.5".
        return String.format(Locale.CHINA, "%.1f", score).let {
            // With one decimal place, ".0" can only be the trailing fraction, so cutting at its
            // index removes just that fraction.
            if (it.contains(".0")) it.substring(0, it.indexOf(".0")) else it
        }
    }

    /** 统计所有大题下的小题总数 */
    fun countSmallQuestions(homeWorkBean: HomeWorkBean?): Int =
        homeWorkBean?.quesdatas?.sumOf { it.ques.size } ?: 0

    /** 数字保留1位小数（四舍五入） */
    fun roundScore(score: Float): Float = NumberUtils.parseFloat(formatScore(score))

    /** 根据题型编号返回题型名称 */
    fun getQuestionTypeName(typeId: Int): String = when (typeId) {
        // Codes not listed map to an empty name, which leaves createBigQuestion titles ending at
        // the separator.
        8 -> "单选题"
        1 -> "多选题"
        2 -> "判断题"
        3 -> "填空题"
        4 -> "语音题"
        6 -> "简答题"
        7 -> "填空题智批"
        else -> ""
    }

    /** 创建一道新的大题（根据题型、序号、起始小题号等参数） */
    fun createBigQuestion(
        homeWorkBean: HomeWorkBean,
        typeId: Int,
    ): BigQuesBean {
        // The new question's position is the current list size, so it must be appended at the end
        // for sort and the title number to match.
        val bigIndex = homeWorkBean.quesdatas.size
        var startSort = 0
        // Keeps the last quesort of the last big question that has any small questions, so
        // numbering continues past empty ones. For example, ending quesorts 4 and 9 followed by an
        // empty big question give startsort 10.
        homeWorkBean.quesdatas.forEach {
            if (it.ques.isNotEmpty()) {
                startSort = it.ques.last().quesort
            }
        }
        val bigNum = NumberUtils.toChineseNumber(bigIndex + 1)
        val bigQuesBean = BigQuesBean()
        bigQuesBean.sort = bigIndex
        // The id combines the position with NumberUtils.uniqueId(), and small question ids are
        // built from this id.
        bigQuesBean.id = "ques_${bigIndex}_${NumberUtils.uniqueId()}"
        bigQuesBean.typeid = typeId
        bigQuesBean.title = "$bigNum、${getQuestionTypeName(typeId)}"
        bigQuesBean.startsort = startSort + 1
        // The defaults are four options, 2 points per small question, a half score of 1 and option
        // type "0".
        bigQuesBean.optionscount = "4"
        bigQuesBean.perScore = 2f
        bigQuesBean.halfscore = 1
        bigQuesBean.optiontype = "0"
        // Type 3 gets isphoto 1 and correction method 1. Every other type gets isphoto 0 and
        // method 2, and iscorrect is 0 either way.
        if (typeId == 3) {
            bigQuesBean.isphoto = 1
            bigQuesBean.iscorrect = 0
            bigQuesBean.correctMethod = 1
        } else {
            bigQuesBean.isphoto = 0
            bigQuesBean.iscorrect = 0
            bigQuesBean.correctMethod = 2
        }
        return bigQuesBean
    }

    /** 创建大题末尾的下一道小题（不加入大题的小题列表） */
    fun createSmallQuestion(
        code: String,
        questions: BigQuesBean,
    ): SmallQuesBean {
        val smallQuestion = SmallQuesBean()
        // The new small question is numbered after the current last one in this big question: an
        // empty list gives 1, and a last quesort of 7 gives 8.
        if (questions.ques.isEmpty()) {
            smallQuestion.quesort = 1
        } else {
            smallQuestion.quesort = questions.ques.last().quesort + 1
        }
        // 智批题生成默认 FillEvaRightAnswerBean
        if (isSmartFillBlank(code, questions.typeid)) {
            // For type 7 under a blank or "201" code, answer holds the JSON of a one-blank default
            // answer whose blank score and total both equal perScore, so the question score
            // matches perScore.
            val smartAnswer = createDefaultFillEvaAnswer(questions.perScore)
            smallQuestion.answer = GsonUtil.toJsonString(smartAnswer)
            smallQuestion.score = smartAnswer.score
        } else {
            smallQuestion.answer = ""
            smallQuestion.score = questions.perScore
            // Only type 1 under a blank or "201" code copies halfscore and customscore; other
            // types keep the SmallQuesBean defaults.
            if (isTypeOneForCode(code, questions.typeid)) {
                // 多选题：沿用大题的半对分和自定义分设置
                smallQuestion.halfscore = questions.halfscore
                smallQuestion.customscore = questions.customscore
            }
        }
        smallQuestion.typeid = questions.typeid
        // optionscount is a string on the big question and is parsed to an int through
        // NumberUtils.parseInt.
        smallQuestion.optioncount = NumberUtils.parseInt(questions.optionscount)
        // The id is the big question id plus "_c_" and the sort number, so quesort 3 gives "<big
        // id>_c_3".
        smallQuestion.id = "${questions.id}_c_${smallQuestion.quesort}"
        // Code "203" overrides the photo rule with isphoto 0 and iscorrect 1 for every type.
        // Otherwise iscorrect is not set here.
        if (is203Type(code)) {
            smallQuestion.isphoto = 0
            smallQuestion.iscorrect = 1
        } else {
            if (questions.typeid == 4) {
                smallQuestion.isphoto = 1
            } else {
                // For other types the small question takes the opposite of the big question's
                // isphoto: 1 becomes 0, and any other value becomes 1.
                smallQuestion.isphoto = if (questions.isphoto == 1) 0 else 1
            }
        }
        // The result is not added to questions.ques. The caller adds it and then needs
        // recalcBigQuestionScore to refresh bigscore and quecount.
        return smallQuestion
    }

    // 作业类型代码是否为 "202"
    @JvmStatic
    fun is202Type(homeWorkTypeCode: String?): Boolean = homeWorkTypeCode == "202"

    // 作业类型代码是否为 "203"
    @JvmStatic
    fun is203Type(homeWorkTypeCode: String?): Boolean = homeWorkTypeCode == "203"

    /** 将对象转为 JSON；plain 为 false 时跳过带 @SmallIgnore 注解的字段 */
    fun toJson(plain: Boolean, value: Any?): String {
        // With plain false, a fresh Gson carrying SmallIgnoreExclusion is built on each call, so
        // fields annotated @SmallIgnore are left out of the output.
        if (!plain) {
            // 序列化
            var newGson = GsonUtil.newGsonBuilder().setExclusionStrategies(SmallIgnoreExclusion()).create()
            return GsonUtil.toJsonWithGson(value, newGson)
        }
        // A null value yields an empty string rather than JSON.
        return value?.toJson() ?: ""
    }

    /** 排除带有 @SmallIgnore 注解的字段 */
    private class SmallIgnoreExclusion : ExclusionStrategy {
        /**
         * A null FieldAttributes, or one without the annotation, is not skipped; the == true
         * comparison turns a null result into false.
         */
        override fun shouldSkipField(f: FieldAttributes?): Boolean =
            f?.annotations?.any { it is SmallIgnore } == true

        /**
         * Whole classes are never excluded; only annotated fields are.
         */
        override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
    }

    /**
     * 解析填空题答案 JSON 为 FillEvaRightAnswerBean
     *
     * @param answerJson 答案的 JSON 字符串
     * @return 解析后的 FillEvaRightAnswerBean 对象，解析失败时返回默认答案
     */
    fun parseFillEvaRightAnswer(answerJson: String?): FillEvaRightAnswerBean {
        val comAnswerBean = GsonUtil.fromJson(answerJson, FillEvaRightAnswerBean::class.java)
        comAnswerBean?.let {
            return it
        }
        // When parsing yields null, a default one-blank answer with score 0 is returned, so
        // callers always get a non-null bean.
        return createDefaultFillEvaAnswer(0f)
    }

    /**
     * 解析作业 JSON 字符串为对象，优先按新格式（HomeWorkBean）
     * 解析，失败时降级到旧格式（SentHomeWorkBean），并将 typeid 为 0 的小题改用 typeId 的值
     * @param jsonStr 作业 JSON 字符串
     * @return 解析后的 HomeWorkBean 对象，解析失败时返回 null
     */
    fun parseHomeWork(jsonStr: String?): HomeWorkBean? {
        // 先按新格式解析（HomeWorkBean）
        var homeWorkBean = GsonUtil.fromJson(jsonStr, HomeWorkBean::class.java)

        // 解析失败则按旧格式解析
        if (homeWorkBean == null) {
            // This runs only when the new layout parses to null. The old layout keeps nested lists
            // as JSON strings, which convertSentToHomeWork decodes.
            val oldType = GsonUtil.fromJson(jsonStr, SentHomeWorkBean::class.java)
            homeWorkBean = convertSentToHomeWork(oldType)
        }

        // typeid 为 0 的小题改用 typeId 的值
        homeWorkBean?.quesdatas?.forEach {
            // This applies to beans from either layout. Gson matches field names case-sensitively,
            // so typeid and typeId are separate fields; typeid 0 with typeId 7 becomes 7.
            it.ques.forEach { ques ->
                if (ques.typeid == 0) {
                    ques.typeid = ques.typeId
                }
            }
        }

        // The result is null only when both layouts parse to null.
        return homeWorkBean
    }

    /**
     * 将旧格式（SentHomeWorkBean）转换为新格式（HomeWorkBean）
     *
     * @param oldType 旧格式的作业 Bean，可为 null
     * @return 转换后的新格式 HomeWorkBean，入参为 null 时返回 null
     */
    fun convertSentToHomeWork(oldType: SentHomeWorkBean?): HomeWorkBean? {
        // A null input gives null, which parseHomeWork passes on.
        if (oldType == null) {
            return null
        }

        val homeWorkBean = HomeWorkBean()

        // 卡片与基本信息
        homeWorkBean.cardId = oldType.cardId
        homeWorkBean.title = oldType.title
        homeWorkBean.sendType = oldType.sendType.toInt()
        homeWorkBean.anwserdocids = oldType.anwserdocids
        homeWorkBean.docids = oldType.docids
        homeWorkBean.uid = oldType.uid
        homeWorkBean.workId = oldType.workId

        // 题目数据（List<BigQuesBean> 字段直接用 GSON 解析）
        homeWorkBean.quesdatas = GsonUtil.jsonToList(oldType.quesdatas, BigQuesBean::class.java)

        // 时间与类型
        homeWorkBean.anwsertime = oldType.anwsertime
        homeWorkBean.creatType = oldType.creatType
        homeWorkBean.endtime = oldType.endtime
        homeWorkBean.sendTime = oldType.sendTime
        // classes is a JSON array string, and converting it to a set drops duplicate class ids.
        homeWorkBean.classIds = GsonUtil.jsonToList(oldType.classes, String::class.java).toMutableSet()
        homeWorkBean.answerType = oldType.anwserType

        // 发送目标
        homeWorkBean.stuList =
            GsonUtil.jsonToList(oldType.stuList, SendObjectModelOld.SendSelectStuBean::class.java).toMutableList()
        // The student, group and object targets are each stored as a JSON string in the old layout
        // and decoded into mutable lists of their own bean types.
        homeWorkBean.groupList =
            GsonUtil.jsonToList(oldType.groups, SendObjectModelOld.SendSelectGroupBean::class.java).toMutableList()
        homeWorkBean.objectList =
            GsonUtil.jsonToList(oldType.objectList, SendObjectModelNew::class.java).toMutableList()

        // 作业类型与权限
        homeWorkBean.hwTypeCode = oldType.hwTypeCode
        homeWorkBean.leaderWorkId = oldType.leaderWorkId
        homeWorkBean.permissionType = oldType.permissionType
        homeWorkBean.correctType = oldType.correctType
        homeWorkBean.bankId = oldType.bankId
        homeWorkBean.autoSubmit = oldType.autoSubmit

        // 其他附加信息
        homeWorkBean.remarks = oldType.remarks
        homeWorkBean.openId = oldType.openId
        homeWorkBean.xkwPaperId = oldType.xkwPaperId
        homeWorkBean.queSource = oldType.queSource
        homeWorkBean.tag = oldType.tag

        // Fields not copied above keep HomeWorkBean's defaults.
        return homeWorkBean
    }

    /** 创建只含一个空的默认 FillEvaRightAnswerBean */
    fun createDefaultFillEvaAnswer(score: Float): FillEvaRightAnswerBean {
        // The default has one blank with one empty detail answer, and both the blank score and the
        // total equal score, so applyRightAnswer would recompute the same total.
        val rightAnswerBean = FillEvaRightAnswerBean()
        rightAnswerBean.blankCount = 1
        rightAnswerBean.score = score
        val answerBeans = mutableListOf<FillEvaRightAnswerBean.AnswerBean>()
        val answerBean = FillEvaRightAnswerBean.AnswerBean()
        answerBean.blankScore = score
        val detailAnswerBeans = mutableListOf<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean>()
        detailAnswerBeans.add(FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean())
        answerBean.detailAnswer = detailAnswerBeans
        answerBeans.add(answerBean)
        rightAnswerBean.answer = answerBeans
        return rightAnswerBean
    }

    /** 设置智批空中每个 AnswerBean 的分值 */
    fun setBlankScores(rightAnswerBean: FillEvaRightAnswerBean?, score: Float) {
        // Gives every blank the same score without touching the total. Call applyRightAnswer
        // afterwards to update the total and the question; for example, 3 blanks at 2 give 6.
        rightAnswerBean?.answer?.forEach { it.blankScore = score }
    }

    /** 按各空分值重算总分，并写回小题的分值和答案 JSON */
    fun applyRightAnswer(smallQuestion: SmallQuesBean, rightAnswerBean: FillEvaRightAnswerBean?) {
        // A null bean leaves the small question unchanged.
        if (rightAnswerBean != null) {
            var score = 0f
            // The total is the plain sum of the blank scores, for example 1.5 + 2 + 2 = 5.5. It
            // replaces both the bean's score and the question's score before the JSON is written.
            rightAnswerBean.answer.forEach { score += it.blankScore }
            rightAnswerBean.score = score
            // The containing big question's bigscore is not updated here; recalcBigQuestionScore
            // must run for it to include this change.
            smallQuestion.score = score
            // 更新正确答案 JSON
            smallQuestion.answer = GsonUtil.toJsonString(rightAnswerBean)
        }
    }

    /** 切换选项：已包含则移除，否则加入；结果按字符排序后以逗号连接 */
    fun normalizeAnswer(answer: String?, stuAnswer: String): String {
        // Commas are stripped first so the answer is compared as a bare string of option letters;
        // "A,C" becomes "AC".
        var answerStr = answer?.replace(",", "") ?: ""
        // This is a toggle. A choice not present is appended, and a present one is removed
        // everywhere it occurs: "AC" with "B" gives "ACB", while "ABC" with "B" gives "AC".
        val chars = if (!answerStr.contains(stuAnswer)) {
            (answerStr.trim { it <= ' ' } + stuAnswer).trim()
        } else answerStr.replace(stuAnswer, "")
        // Sorting restores a fixed order before the letters are rejoined, so "ACB" is returned as
        // "A,B,C". Removing the only choice returns an empty string.
        val sorted = chars.toCharArray()
        sorted.sort()
        return TextUtils.join(",", sorted.map { it.toString() })
    }

    /** 将列表按固定大小切分 */
    fun <T> List<T>.chunk(size: Int): List<List<T>>? {
        // Returns null, not an empty list, for an empty list or a size of 0 or less, so callers
        // must handle null.
        if (isEmpty() || size <= 0) return null
        val result = mutableListOf<List<T>>()
        var i = 0
        while (i < this.size) {
            val next = i + size
            // The last chunk is cut at the list end, so 5 items with size 2 give [0,1], [2,3] and
            // [4]. Each chunk is copied into an ArrayList so it is not a view of the source list.
            result.add(
                ArrayList(
                    subList(
                        i,
                        if (next > this.size) this.size else next
                    )
                )
            )
            i = next
        }
        return result
    }

    /** 生成"正确答案："开头、各答案之间以加粗的"或"分隔的文本 */
    fun buildRightAnswerText(rightAnswerBeans: List<FillEvaComAnswerBean.ComAnswerBean.RightAnswerBean>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Each non-empty answer is followed by a newline, 或 and another newline, with only the
        // middle character bold. Null or empty answers are skipped.
        for (rightAnswerBean in rightAnswerBeans) {
            if (!TextUtils.isEmpty(rightAnswerBean.rightAnswer)) {
                builder.append(rightAnswerBean.rightAnswer)
                builder.append(
                    SpannableStringBuilder("\n或\n").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                )
            }
        }
        // A non-empty builder always ends with the three-character separator, which is cut here.
        // For example, answers x and y leave x, newline, 或, newline, y; with no answers nothing is
        // removed.
        if (builder.length > 3) {
            builder.delete(builder.length - 3, builder.length)
        }
        // The heading is inserted after trimming, so it is present even when every answer was
        // empty.
        builder.insert(0, "正确答案：\n")
        return builder
    }

    /** 生成各答案之间以加粗的"或"分隔的文本 */
    fun buildBlankAnswerText(rightAnswerBeans: MutableList<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean>): SpannableStringBuilder {
        // Uses the same join and trim as buildRightAnswerText over each detail answer's
        // blankAnswer, with no heading.
        val builder = SpannableStringBuilder()
        for (rightAnswerBean in rightAnswerBeans) {
            if (!TextUtils.isEmpty(rightAnswerBean.blankAnswer)) {
                builder.append(rightAnswerBean.blankAnswer)
                builder.append(
                    SpannableStringBuilder("\n或\n").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                )
            }
        }
        if (builder.length > 3) {
            builder.delete(builder.length - 3, builder.length)
        }
        return builder
    }

    /** 生成各答案之间以加粗的"或"分隔的文本（作业统计数据） */
    fun buildStatAnswerText(rightAnswerBeans: MutableList<HomeWorkAnswerStatisticsEntity.FullAnswerBean.AnswerBean.DetailAnswerBean>): SpannableStringBuilder {
        // Uses the same join and trim again over the statistics entity's detail answers.
        val builder = SpannableStringBuilder()
        for (rightAnswerBean in rightAnswerBeans) {
            if (!TextUtils.isEmpty(rightAnswerBean.blankAnswer)) {
                builder.append(rightAnswerBean.blankAnswer)
                builder.append(
                    SpannableStringBuilder("\n或\n").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                )
            }
        }
        if (builder.length > 3) {
            builder.delete(builder.length - 3, builder.length)
        }
        return builder
    }

    /** 创建一道新的填空大题，可预建 10 道小题 */
    fun addBigQuestion(
        homeWorkBean: HomeWorkBean, isAddSmallGap: Boolean = false,
    ): BigQuesBean {
        // Position and startsort are derived as in createBigQuestion. The difference is that the
        // type is fixed to 3 and the title uses the 第…题 pattern instead of number and type name.
        val bigIndex = homeWorkBean.quesdatas.size
        var startSort = 0
        homeWorkBean.quesdatas.forEach {
            if (it.ques.isNotEmpty()) {
                startSort = it.ques.last().quesort
            }
        }
        val bigNum = NumberUtils.toChineseNumber(bigIndex + 1)
        val bigQuesBean = BigQuesBean()
        bigQuesBean.sort = bigIndex
        bigQuesBean.id = "ques_${bigIndex}_${NumberUtils.uniqueId()}"
        bigQuesBean.typeid = 3
        bigQuesBean.title = "第${bigNum}题"
        bigQuesBean.startsort = startSort + 1
        // These defaults differ from createBigQuestion: 10 points per small question, a half score
        // of 5 and an empty optionscount.
        bigQuesBean.perScore = 10f
        bigQuesBean.halfscore = 5
        bigQuesBean.isphoto = 1
        bigQuesBean.iscorrect = 0
        bigQuesBean.correctMethod = 1
        bigQuesBean.optionscount = ""
        // Adds ten small questions numbered 1 to 10 within this big question, each worth 10, with
        // isphoto 0 and iscorrect 1.
        if (isAddSmallGap) { // 预创建空白小题
            var smallQues = mutableListOf<SmallQuesBean>()
            for (i in 0 until 10) {
                val smallQuestion = SmallQuesBean()
                smallQuestion.quesort = i + 1
                smallQuestion.answer = ""
                smallQuestion.score = 10f
                smallQuestion.typeid = bigQuesBean.typeid
                smallQuestion.id = "${bigQuesBean.id}_c_${smallQuestion.quesort}"
                smallQuestion.isphoto = 0
                smallQuestion.iscorrect = 1
                smallQues.add(smallQuestion)
            }
            bigQuesBean.ques = smallQues
        }
        // Sets quecount and bigscore: 10 and 100 with the preset small questions, 0 and 0 without.
        recalcBigQuestionScore(bigQuesBean)
        return bigQuesBean
    }

    /** 创建一道新的简答题大题（默认 10 分、1 道小题） */
    fun createShortAnswerQuestion(): BigQuesBean {
        val bigQuesBean = BigQuesBean()
        // The position is always 0 and startsort always 1, because no HomeWorkBean is read.
        val bigQuesBeanSort = 0
        bigQuesBean.sort = bigQuesBeanSort
        bigQuesBean.id = "ques_${bigQuesBeanSort}_${NumberUtils.uniqueId()}"
        bigQuesBean.typeid = 6 // 简答题
        bigQuesBean.title = "1、${getQuestionTypeName(6)}"
        bigQuesBean.startsort = 1
        bigQuesBean.optionscount = "0"
        bigQuesBean.perScore = 10f
        bigQuesBean.halfscore = 1
        bigQuesBean.optiontype = "0"
        bigQuesBean.isphoto = 1
        bigQuesBean.iscorrect = 1
        bigQuesBean.correctMethod = 3
        // 默认新建时添加一个小题
        bigQuesBean.ques.addAll(listOf(SmallQuesBean().apply {
            // Adds one 10-point small question to the ques list the new bean already holds, with
            // an id of the form "<big id>_c_1".
            quesort = 1
            typeid = bigQuesBean.typeid
            optioncount = 0
            score = 10f
            id = "${bigQuesBean.id}_c_${quesort}"
            isphoto = 0
            iscorrect = 0
        }))
        // Leaves bigscore at 10 and quecount at 1.
        recalcBigQuestionScore(bigQuesBean)
        return bigQuesBean
    }

    /** 校验总分：所有大题分数之和是否超过300分 */
    fun checkTotalScore(homeWorkBean: HomeWorkBean): Boolean {
        // Sums the stored bigscore values, so each big question must already have been through
        // recalcBigQuestionScore. Exactly 300 passes; 300.5 fails with a toast.
        var totalScore = 0f
        homeWorkBean.quesdatas.forEach { totalScore += it.bigscore }
        if (totalScore > 300) {
            ToastUtils.show("总分不能超过300分")
            return false
        }
        return true
    }

    /** 调整大题在列表中的顺序（上移/下移） */
    fun moveBigQuestion(homeWorkBean: HomeWorkBean, position: Int, isMoveDown: Boolean) {
        // Swaps with the neighbour below or above. The caller must keep both indexes inside the
        // list, since Collections.swap throws on an out-of-range index. Indexes and titles are not
        // updated here; renumberBigQuestions does that.
        Collections.swap(
            homeWorkBean.quesdatas, position,
            if (isMoveDown) position + 1 else position - 1
        )
    }

    /** 重新编号所有大题（更新 bigIndex、标题序号、小题的 bigIndex） */
    fun renumberBigQuestions(bigQuesBeans: MutableList<BigQuesBean>) {
        // Rewrites bigIndex, the title number and each small question's indexes from list
        // positions; sort and startsort are not touched.
        for (i in bigQuesBeans.indices) {
            val bigQuesBean = bigQuesBeans[i]
            bigQuesBean.bigIndex = i
            val title = bigQuesBean.title
            // The part after the first 、 is kept as the tag. A title 二、判断题 at position 0 keeps 判断题
            // and gets the number for 1. With no 、 in the title, indexOf gives -1, so the whole
            // title becomes the tag.
            val tag = title.substring(bigQuesBean.title.indexOf("、") + 1)
            val bigNum = NumberUtils.toChineseNumber(i + 1)
            bigQuesBean.title = "$bigNum、$tag"

            // quesdata is the same bean as bigQuesBean.
            val quesdata = bigQuesBeans[i]
            for (j in quesdata.ques.indices) {
                val smallQuestion = quesdata.ques[j]
                // smallIndex is the zero-based position inside the big question, and bigIndex is
                // the big question's position in the list.
                smallQuestion.smallIndex = j
                smallQuestion.bigIndex = i
            }
        }
    }

    /** 重算单个大题的总分和小题数量（根据小题列表求和） */
    fun recalcBigQuestionScore(bigQuesBean: BigQuesBean) {
        var score = 0f
        // Also refreshes smallIndex from list order. For example, scores 2, 2 and 4 give bigscore
        // 8 and quecount 3, and an empty list gives 0 and 0.
        bigQuesBean.ques.forEachIndexed { index, smallQuestion ->
            smallQuestion.smallIndex = index
            score += smallQuestion.score
        }
        bigQuesBean.quecount = bigQuesBean.ques.size
        bigQuesBean.bigscore = score
    }
}
