/*
 * Shows a vertical keypad of selectable scores for the question being marked, built from the
 * question's full score and per-exam settings. initExam loads the settings and must run before
 * bindStudent or any click, because rebuildItems and setStuScoreOnClick read them. bindStudent
 * picks the current question, restores the student's stored score and rebuilds the keys. A key
 * click stores its score, caps it at the full score and hands it to the timer listener, which may
 * start an auto-submit countdown. Nested comparators order the keys: special keys first in the
 * order they were marked, then the rest by score.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardBarNewBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntityNew
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import java.util.Comparator

class CorrectKeyBoardBarExamNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    private val binding: ItemHomeWorkKeyboardBarNewBinding =
        ItemHomeWorkKeyboardBarNewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts empty; its contents are only ever replaced through rebuildItems.
     */
    private var adapter: KeyBoardAdapter = KeyBoardAdapter(ArrayList())

    /**
     * Stays null until bindStudent runs, and click handling and reloadScores do nothing while it
     * is null.
     */
    private var student: HwCorrectExamStuEntity? = null
    /**
     * Supplies step, tzFirst, socreDesc, especiallyList and isAutoSubmit, and is reassigned by
     * initExam and reloadSettings.
     */
    private lateinit var settingCache: HwCorrectSettingCacheEntityNew
    /**
     * True when bindStudent is given the same non-empty question id as the previous call;
     * rebuildItems uses it to skip redundant rebuilds.
     */
    private var sameQuestion: Boolean = false

    /**
     * Kept as a string so that an empty value reads as 0 in getStuScore.
     */
    private var stuScore: String = ""
    private var onKeyBoardClickListener: HwCorrectTimerView? = null

    /**
     * Cleared by the first reloadScores call and never set again, so from then on the
     * same-question skip in rebuildItems no longer applies.
     */
    private var initialLoad: Boolean = true
    private var lastQuestionId: String = ""

    private var examId = ""

    /**
     * Type -2 marks a special key pinned to the top, and -1 marks an ordinary key; time only
     * orders the special keys among themselves.
     */
    class KeyBoardItem(
        var type: Int,
        val score: Float,
        var time: Long = 0.toLong()
    ) : MultiItemEntity {
        /**
         * Every key uses the same layout, so the type field plays no part in view selection.
         */
        override fun getItemType(): Int {
            return 0
        }
    }

    class KeyBoardAdapter(data: MutableList<KeyBoardItem>) :
        BaseMultiItemQuickAdapter<KeyBoardItem, BaseViewHolder>(data) {
        init {
            addItemType(0, LayoutIds.item_home_work_key_exam_bar_normal_new)
        }

        override fun convert(helper: BaseViewHolder, item: KeyBoardItem?) {
            getItem(0) ?: return
            when (helper.itemViewType) {
                0 -> {
                    // Drops ".0" so that a score of 2.0 shows as "2", while 2.5 stays "2.5".
                    helper.setText(ViewIds.stv_key, item?.score.toString().replace(".0", ""))
                        .getView<TextView>(ViewIds.stv_key)
                        .setTextColor(ResourceExt.getColor(ColorRes2.text_black_6))
                }
            }
        }
    }

    init {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = manager
        // Runs only for a bound, non-empty student, and the order matters: store the score, cap
        // it, save it, then notify the listener.
        adapter.setOnItemClickListener { adapter, view, position ->
            student ?: return@setOnItemClickListener
            if (student.isNullOrEmpty()) return@setOnItemClickListener
            val item = adapter.getItem(position) as KeyBoardItem? ?: return@setOnItemClickListener
            stuScore = item.score.toString()
            LogUtils.log("PrecisionCorrectExamNewFragment", "getQuestionScore()  = " + getQuestionScore())
            LogUtils.log("PrecisionCorrectExamNewFragment", "getStuScore()  = " + getStuScore())
            // With a full score of "5" and a clicked key of 6, the score becomes "5" and a toast
            // asks for a new entry.
            if (getStuScore() > getQuestionScore().toFloat()) {
                stuScore = getQuestionScore().replace(".0", "")
                ToastUtils.showToast("超出本题满分，请重新输入")
            }
            setStuScore(stuScore)
            setStuScoreOnClick()
        }
    }

    private fun getDefaultScore(): String {
        return ""
    }

    /**
     * For a topic group, reads the sub-question at the current position; otherwise reads the main
     * question. Returns an empty string when the question is not initialized or the id is missing.
     */
    private fun getQuestionId(): String {
        val student = student ?: return ""
        var questionId = ""
        if (student.isQuestionInitialized) {
            questionId = if (student.isTopicGroup()) {
                val quesEntity: HwCorrectExamQuesEntity =
                    student.subQuesForCurrentPosition ?: return ""
                quesEntity.quesId ?: ""
            } else student.question?.quesId ?: ""
        }

        return questionId
    }

    /**
     * Resolves the question like getQuestionId but returns its full score, which can be an empty
     * string.
     */
    private fun getQuestionScore(): String {
        val student = student ?: return ""
        var score = ""
        if (student.isQuestionInitialized) {
            score = if (student.isTopicGroup()) {
                val quesEntity: HwCorrectExamQuesEntity =
                    student.subQuesForCurrentPosition ?: return ""
                quesEntity.quesScore ?: ""
            } else student.question?.quesScore ?: ""
        }
        return score
    }

    /**
     * 根据题目满分重新创建分数项
     */
    private fun rebuildItems(score: Float) {
        // Keeps the current keys when the same question is rebound before any reloadScores call.
        if (sameQuestion && initialLoad) return
        val items: MutableList<KeyBoardItem> = ArrayList()
        // With tzFirst, 0 and the full score are added as special keys first, so the loop can
        // start one step up.
        var sub = if (settingCache.tzFirst) step else 0.0f
        val scoreDesc = settingCache.socreDesc
        var timeIndex = System.currentTimeMillis()
        // Example: score 10, step 2, tzFirst: special keys 10 and 0, then the loop adds 2, 4, 6
        // and 8, and 10 is skipped as a duplicate.
        if (settingCache.tzFirst) {
            if (score != 0.0f) {
                items.add(KeyBoardItem(-2, score, timeIndex))
                timeIndex += 100
            }
            items.add(KeyBoardItem(-2, 0.0f, timeIndex))
            timeIndex += 100
        }

        while (sub <= score) {
            if (items.firstOrNull { it.score == sub } == null) items.add(KeyBoardItem(-1, sub))
            sub += step
        }
        // Adds a full score the steps miss; for example, score 5.5 with step 1 gives 0 through 5
        // and then 5.5.
        if (!settingCache.tzFirst) {
            if (items.firstOrNull { it.score == score } == null) items.add(
                KeyBoardItem(
                    -1,
                    score
                )
            )
        }
        //有特殊分数，提前
        settingCache.especiallyList.forEach {
            // Each configured special score that matches a key turns that key special. timeIndex
            // advances even when nothing matches, so special keys keep the order of the list.
            val temp = items.firstOrNull { item -> item.score == it.toFloat() }
            if (temp != null) {
                temp.type = -2
                temp.time = timeIndex
            }
            timeIndex += 100
        }
        // In the example, if 4 is a special score: 10, 0, 4, then 2, 6, 8 ascending or 8, 6, 2
        // descending.
        val comparator = TimeTieComparator(SpecialItemComparator())
        //降序或升序
        items.sortWith(if (scoreDesc) ScoreTieDescComparator(comparator) else ScoreTieComparator(comparator))
        adapter.replaceData(items)
    }

    /**
     * 重新加载数据
     */
    private fun reloadScores() {
        student ?: return
        // Lets later rebuilds happen even when the question has not changed.
        initialLoad = false
        val questionScore = getQuestionScore().replace(".0", "")
        // An empty full score counts as 0; otherwise a numeric full score is required.
        rebuildItems(if (TextUtils.isEmpty(questionScore)) 0F else questionScore.toFloat())
    }

    /**
     * Throws if stuScore is not numeric; an empty value gives 0.
     */
    fun getStuScore()= if (TextUtils.isEmpty(stuScore)) 0F else stuScore.toFloat()


    fun initExam(examId: String) {
        this.examId = examId
        // Falls back to default settings when no cached ones exist for this exam.
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(examId) ?: HwCorrectSettingCacheEntityNew()
        step = settingCache.step
    }

    /**
     * 重新加载设置
     */
    fun reloadSettings() {
        // Call this after the settings change; it rereads them and rebuilds the keys for the bound
        // student.
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(examId) ?: HwCorrectSettingCacheEntityNew()
        step = settingCache.step
        reloadScores()
    }

    /**
     * 绑定学生
     */
    fun bindStudent(student: HwCorrectExamStuEntity?) {
        sameQuestion = false
        // A null student is swapped for an empty one, so the empty branch below handles both
        // cases.
        val student = student ?: HwCorrectExamStuEntity()
        this.student = student

        // An empty student gets a single key of 0 and no score. lastQuestionId is cleared so the
        // next question never counts as the same one.
        if (student.isNullOrEmpty()) {
            rebuildItems(0.0f)
            setStuScore("")
            lastQuestionId = ""
            return
        }

        val questionId = getQuestionId()
        // Must be computed before lastQuestionId is overwritten.
        sameQuestion = lastQuestionId == questionId && lastQuestionId != ""
        lastQuestionId = questionId

        if (student.isTopicGroup()) {
            val subStudent: HwCorrectExamStuEntity =
                student.currentSubStudent ?: return
            if (subStudent.correctType == 1 && !subStudent.isCorrected && !subStudent.isNeedSave) {
                setStuScore(getDefaultScore())
            } else setStuScore(
                subStudent.stuScores.replace(".0", "")
            )
        } else {
            // 未批改且无需保存时使用默认分数
            if (student.correctType == 1) {
                if (!student.isCorrected && !student.isNeedSave) {
                    setStuScore(getDefaultScore())
                    // An unmarked single question gets an empty score but still gets its keys,
                    // because of the early return.
                    rebuildItems(getQuestionScore().replace(".0", "").toFloat())
                    return
                }
            }
            setStuScore(
                student.stuScores.replace(".0", "")
            )
        }

        val questionScore = getQuestionScore().replace(".0", "")

        // Example: a full score of "10.0" becomes "10", giving keys up to 10.
        rebuildItems(questionScore.toFloat())

    }


    /**
     * The timer view receives the chosen score and runs the auto-submit countdown.
     */
    fun setOnKeyBroadClick(onKeyBoardClickListener: HwCorrectTimerView?) {
        this.onKeyBoardClickListener = onKeyBoardClickListener
    }

    /**
     * Default used until initExam or reloadSettings loads the configured step.
     */
    private var step = 1.0f

    /**
     * 设置学生的分数
     */
    @SuppressLint("SetTextI18n")
    fun setStuScore(score: String = "") {
        // Only stores the value; nothing is displayed or sent until setStuScoreOnClick.
        stuScore = score
    }

    fun setStuScoreOnClick() {
        onKeyBoardClickListener?.setTimerValue(getStuScore())
        val autoSubmit = settingCache.isAutoSubmit
        if (autoSubmit == 1) {
            val quesScore= if (TextUtils.isEmpty(getQuestionScore())) 0F else getQuestionScore().toFloat()
            // The second argument tells the timer whether the full score is above 10; an empty
            // full score counts as 0.
            onKeyBoardClickListener?.startTimer(getStuScore(),quesScore > 10f)
        }
    }

    // 特殊分数项排在前面
    class SpecialItemComparator : Comparator<KeyBoardItem> {
        override fun compare(o1: KeyBoardItem, o2: KeyBoardItem): Int {
            // In compareValues false sorts before true, so keys of type -2 come first.
            return compareValues(o1.type != -2, o2.type != -2)
        }
    }

    class ScoreTieComparator(val comparator: Comparator<KeyBoardItem>) : Comparator<KeyBoardItem> {
        override fun compare(o1: KeyBoardItem, o2: KeyBoardItem): Int {
            val compare = comparator.compare(o1, o2)
            return if (compare == 0) {
                // Applied only when the inner comparators tie, which gives an ascending score
                // order.
                compareValues(o1.score, o2.score)
            } else {
                compare
            }
        }
    }

    class ScoreTieDescComparator(val comparator: Comparator<KeyBoardItem>) :
        Comparator<KeyBoardItem> {
        override fun compare(o1: KeyBoardItem, o2: KeyBoardItem): Int {
            val compare = comparator.compare(o1, o2)
            return if (compare == 0) {
                // The operands are swapped, so tied keys are ordered by score from high to low.
                compareValues(o2.score, o1.score)
            } else {
                compare
            }
        }
    }

    class TimeTieComparator(val comparator: Comparator<KeyBoardItem>) : Comparator<KeyBoardItem> {
        override fun compare(o1: KeyBoardItem, o2: KeyBoardItem): Int {
            val compare = comparator.compare(o1, o2)
            return if (compare == 0) {
                // Ordinary keys all have time 0 and tie here, which leaves their order to the
                // score comparator.
                compareValues(o1.time, o2.time)
            } else {
                compare
            }
        }
    }
}
