/*
 * Shows a vertical list of selectable scores for grading a student's current question, and reports
 * the chosen score and the add or subtract sign to a listener. Call loadExam first: it reads the
 * exam's settings (step, sign mode, ordering, special scores) into settingCache, which bindStudent
 * and the rebuild read. bindStudent sets realStuScore from the student's saved score and rebuilds
 * the list from the step up to the question's full score. A tap stores that score per question id,
 * so rebinding the same question restores the highlight. reloadSettings re-reads the settings and
 * forces a rebuild.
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
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardCustomNewBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntityNew
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.colorOf

/**
 * 列表方式作答批改面板
 */
class CorrectKeyBoardCustomExamNewView @JvmOverloads constructor(
    context: Context, attrsSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrsSet, defStyle) {

    /**
     * The two-argument inflate attaches the layout's views straight to this panel.
     */
    private val binding =
        ItemHomeWorkKeyboardCustomNewBinding.inflate(LayoutInflater.from(context), this)
    private var student: HwCorrectExamStuEntity? = null
    private val adapter: KeyBoardAdapter = KeyBoardAdapter(arrayListOf())
    private var keyBoardListener: HwCorrectPanelCallback? = null
    /**
     * Set only by loadExam and reloadSettings; bindStudent reads it at once, so binding before
     * loadExam throws UninitializedPropertyAccessException.
     */
    private lateinit var settingCache: HwCorrectSettingCacheEntityNew
    /**
     * True only when the bound student has the same non-empty question id as the previous bind;
     * rebuildKeyBoard uses it to keep the current list.
     */
    private var sameQuestion = false

    //批改到老师手中的分数
    var realStuScore: String = ""
        private set
    private var selectedScore: Float = 1f
    /**
     * Mirrors settingCache.isScoreAdd after each rebuild; 0 means minus, any other value plus.
     */
    private var scoreAddMode: Int = 1

    //题目分数 key:quesId value:最新一次选择的分数
    private val questionScores = LinkedHashMap<String, Float>()

    /**
     * Cleared by refreshKeyBoard to force a rebuild even for the same question.
     */
    private var stepUnchanged = true
    /**
     * Reset to "" for an empty student so the next bind never counts as the same question.
     */
    private var lastQuestionId = ""
    private var examId = ""

    private val defaultScore: String
        get() = ""

    //现批改分数，随时变化
    fun getStuScore(): Float = if (TextUtils.isEmpty(realStuScore)) 0f else realStuScore.toFloat()

    init {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.mRightRecyclerView.adapter = adapter
        binding.mRightRecyclerView.layoutManager = layoutManager
        // Taps are ignored when no student or an empty one is bound.
        adapter.setOnItemClickListener { _, _, position -> //列表回调
            val bean = student ?: return@setOnItemClickListener
            if (bean.isNullOrEmpty().not()) {
                //选择类型分数更改
                selectedScore =
                    adapter.getItem(position)?.score ?: return@setOnItemClickListener
                keyBoardListener?.onTimeChanged(selectedScore)
                adapter.setSelectedPosition(position)
                // Saved per question so that rebuildKeyBoard can reselect this score later.
                questionScores[getQuestionId()] = selectedScore
            }
        }
    }


    /**
     * Example: step 0.5, full score 2, tzFirst off gives 0, 0.5, 1, 1.5, 2, and dropping 0 leaves
     * 0.5, 1, 1.5, 2. With step 1.5 and full score 4 the loop gives 0, 1.5, 3, then 4 is appended.
     */
    private fun rebuildKeyBoard(questionScore: Float) {
        // Skipping keeps the current rows and selection and sends no callbacks.
        if (sameQuestion && stepUnchanged && settingCache.isScoreAdd == scoreAddMode) return
        scoreAddMode = settingCache.isScoreAdd
        val scores = mutableListOf<ScoreItem>()
        //不包含的添加进去
        val startScore = if (settingCache.tzFirst) step else 0f
        var score = startScore
        while (score <= questionScore) {
            if (scores.any { it.score == score }.not()) {
                scores.add(ScoreItem(-1, score))
            }
            score += step
        }
        //不包含的添加进去 如果满分不是步长的倍数，则满分也换进去
        if (scores.any { it.score == questionScore }.not()) {
            scores.add(ScoreItem(-1, questionScore))
        }
        //特殊分数设置为特殊
        var timestamp = System.currentTimeMillis()
        // Only entries already in the list are marked; each later entry gets a timestamp 100
        // larger, so specials keep their settings order.
        settingCache.especiallyList
            .forEach { str ->
                val sc = str.toFloat()
                scores.firstOrNull { it.score == sc }?.apply {
                    type = -2
                    this.timestamp = timestamp
                }
                timestamp += 100
            }

        // Special items first, by timestamp; the rest (timestamp 0) by score. Example: specials
        // [2, 1], ascending, list 0.5, 1, 1.5, 2 sorts to 2, 1, 0.5, 1.5.
        val comparator: Comparator<ScoreItem> =
            if (settingCache.socreDesc) {
                ScoreDescComparator(TimestampTieComparator(TypeComparator()))
            } else {
                ScoreAscComparator(TimestampTieComparator(TypeComparator()))
            }


        //特殊分数在前，再按分数升序或降序排序
        scores.sortWith(comparator)

        // A score of 0 is never offered.
        val scoreList = scores.filter { it.score != 0.0f }.toMutableList()
        adapter.replaceData(scoreList)
        var position = 0
        // A saved score missing from the new list gives -1, which matches no row, so nothing is
        // highlighted.
        questionScores[getQuestionId()]?.let {
            position = scoreList.indexOfFirst { score -> score.score == it }
        }
        adapter.setSelectedPosition(position)
        // Falls back to 0 when the list has no item at that position.
        selectedScore = adapter.getItem(position)?.score ?: 0f
        keyBoardListener?.onTimeChanged(selectedScore)
        val sign = if (settingCache.isScoreAdd == 0) "-" else "+"
        keyBoardListener?.onQuestionSelected(sign)
    }

    /**
     * Runs only when a student is bound; rows pick up the new sign when rebuildKeyBoard redraws
     * the list.
     */
    private fun refreshKeyBoard() {
        student ?: return
        stepUnchanged = false
        adapter.setSignMode(scoreAddMode)
        setStuScore() // 重置现批改分数
        // The trailing ".0" is stripped before parsing, e.g. "5.0" becomes "5".
        rebuildKeyBoard(getQuestionScore().replace(".0", "").toFloat())
    }

    //设置现批改分数
    @SuppressLint("SetTextI18n")
    fun setStuScore(score: String = "") {
        this.realStuScore = score
    }

    /**
     * Keeps examId for reloadSettings; a default entity stands in when no settings are stored.
     */
    fun loadExam(examId: String) {
        this.examId = examId
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(examId)
            ?: HwCorrectSettingCacheEntityNew()
        step = settingCache.step
        scoreAddMode = settingCache.isScoreAdd
        adapter.setSignMode(scoreAddMode)
    }

    /**
     * Unlike loadExam, this also resets the student's score and rebuilds the list for the bound
     * student.
     */
    fun reloadSettings() {
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(examId)
            ?: HwCorrectSettingCacheEntityNew()
        step = settingCache.step
        scoreAddMode = settingCache.isScoreAdd
        refreshKeyBoard()
    }

    /**
     * For a null or empty student, rebuildKeyBoard(0f) yields an empty list (0 is filtered) and
     * the listener receives 0.
     */
    fun bindStudent(data: HwCorrectExamStuEntity?) {
        sameQuestion = false
        val stu = data ?: HwCorrectExamStuEntity()
        student = stu
        stu.isNullOrEmpty().takeIf { it }?.let {
            rebuildKeyBoard(0f)
            setStuScore()
            lastQuestionId = ""
            return
        }

        val currentQId = getQuestionId()
        sameQuestion = lastQuestionId == currentQId && lastQuestionId.isNotEmpty()
        lastQuestionId = currentQId
        stepUnchanged = step == settingCache.step
        // A topic group grades its current sub-student; with none, the method returns without
        // rebuilding.
        stu.takeIf { it.isTopicGroup() }?.let { stuTopic ->
            val subStu = stuTopic.currentSubStudent ?: return
            // Not yet corrected and not awaiting save; correctType 1 then starts from defaultScore
            // instead of the stored score.
            val isZeroScore = subStu.isCorrected.not() && subStu.isNeedSave.not()
            if (subStu.correctType == 1 && isZeroScore) {
                setStuScore(defaultScore)
            } else {
                setStuScore(subStu.stuScores.replace(".0", ""))
            }
        } ?: run {
            val isZeroScore = stu.isCorrected.not() && stu.isNeedSave.not()
            if (stu.correctType == 1 && isZeroScore) {
                setStuScore(defaultScore)
                rebuildKeyBoard(getQuestionScore().replace(".0", "").toFloat())
                return
            }
            setStuScore(stu.stuScores.replace(".0", ""))
        }
        rebuildKeyBoard(getQuestionScore().replace(".0", "").toFloat())

    }

    //设置现批改分数
    fun setStuScoreFromFloat(score: Float) {
        // E.g. 3.0f becomes "3", 2.5f stays "2.5".
        setStuScore(score.toString().replace(".0", ""))
    }

    //外部调用时的回调
    fun setOnKeyBroadCustomClick(e: HwCorrectPanelCallback?) {
        this.keyBoardListener = e
    }

    /**
     * Every row uses item type 0: a score cell and a sign cell, both styled as selected when their
     * position matches selectedPosition.
     */
    class KeyBoardAdapter(data: MutableList<ScoreItem>) :
        BaseMultiItemQuickAdapter<ScoreItem, BaseViewHolder>(data) {
        private var selectedPosition = 0
        private var signMode = 1 // 符号模式：1=加分，0=减分

        init {
            addItemType(0, LayoutIds.item_home_work_key_exam_custom_normal_new)
        }

        override fun convert(helper: BaseViewHolder, item: ScoreItem?) {
            // Nothing is drawn while the list is empty.
            getItem(0) ?: return
            when (helper.itemViewType) {
                0 -> {
                    // Scores show without a trailing ".0", e.g. 2.0 shows as "2".
                    val scoreText = helper.setText(
                        ViewIds.stv_key, item?.score.toString().replace(".0", "")
                    ).getView<TextView>(ViewIds.stv_key)

                    if (helper.layoutPosition == selectedPosition) {
                        scoreText.setTextColor(colorOf(ColorRes2.main_green))
                        scoreText.setBackgroundResource(DrawableRes2.correct_key_board_bar_custom_check_item)
                    } else {
                        scoreText.setTextColor(colorOf(ColorRes2.text_black_6))
                        scoreText.setBackgroundResource(DrawableRes2.correct_key_board_bar_custom_item)
                    }
                    // Only mode 1 shows "+"; any other mode shows "-".
                    if (signMode == 1) {
                        helper.setText(ViewIds.stv_plus, "+")
                    } else {
                        helper.setText(ViewIds.stv_plus, "-")
                    }
                    val plus = helper.getView<TextView>(ViewIds.stv_plus)
                    if (helper.layoutPosition == selectedPosition) {
                        plus.setTextColor(colorOf(ColorRes2.main_green))
                        plus.setBackgroundResource(DrawableRes2.correct_key_board_bar_custom_check_item)
                    } else {
                        plus.setTextColor(colorOf(ColorRes2.text_black_6))
                        plus.setBackgroundResource(DrawableRes2.correct_key_board_bar_custom_item)
                    }

                }
            }
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            // Redraws all rows so both the old and the new selection restyle.
            notifyDataSetChanged()
        }

        /**
         * No redraw here; the new sign appears on the next notify, such as the one in
         * setSelectedPosition.
         */
        fun setSignMode(mode: Int) {
            signMode = mode
        }

    }


    /**
     * Returns "" when no student is bound, its question is not initialized, or a topic group has
     * no sub-question at the current position.
     */
    private fun getQuestionId(): String {
        return student?.let {
            if (!it.isQuestionInitialized) {
                return ""
            }
            when (it.isTopicGroup()) {
                true -> it.subQuesForCurrentPosition?.quesId // 大题
                else -> it.question.quesId                   // 小题
            }
        } ?: ""
    }

    /**
     * Resolves the full score the same way getQuestionId resolves the id.
     */
    fun getQuestionScore(): String {
        return student?.let {
            if (!it.isQuestionInitialized) {
                return ""
            }
            when (it.isTopicGroup()) {
                true -> it.subQuesForCurrentPosition?.quesScore
                else -> it.question.quesScore
            }
        } ?: ""
    }

    /**
     * Starts at 1 until loadExam or reloadSettings copies settingCache.step.
     */
    private var step: Float = 1f


    companion object
    /**
     * type -2 marks a special score and -1 a regular one; timestamp orders specials among
     * themselves.
     */
    class ScoreItem(var type: Int, val score: Float, var timestamp: Long = 0L) :
        MultiItemEntity {
        override fun getItemType(): Int = 0
    }


    /**
     * The wrapped comparator decides first; equal items fall back to ascending score.
     */
    class ScoreAscComparator(val comparator: Comparator<ScoreItem>) : Comparator<ScoreItem> {
        override fun compare(o1: ScoreItem, o2: ScoreItem): Int {
            val orig = comparator.compare(o1, o2)
            if (orig != 0) {
                return orig
            }
            return compareValues(o1.score, o2.score)
        }

    }

    /**
     * Same as ScoreAscComparator but with descending score on ties.
     */
    class ScoreDescComparator(val comparator: Comparator<ScoreItem>) : Comparator<ScoreItem> {
        override fun compare(o1: ScoreItem, o2: ScoreItem): Int {
            val orig = comparator.compare(o1, o2)
            if (orig != 0) {
                return orig
            }
            return compareValues(o2.score, o1.score)
        }

    }

    /**
     * false sorts before true, so type -2 items come first.
     */
    class TypeComparator : Comparator<ScoreItem> {
        override fun compare(o1: ScoreItem, o2: ScoreItem): Int {
            return compareValues(o1.type != -2, o2.type != -2)
        }

    }

    /**
     * Items the wrapped comparator ranks equal are ordered by ascending timestamp.
     */
    class TimestampTieComparator(val otherComparator: Comparator<ScoreItem>) : Comparator<ScoreItem> {
        override fun compare(o1: ScoreItem, o2: ScoreItem): Int {
            val orig = otherComparator.compare(o1, o2)
            if (orig != 0) {
                return orig
            }
            return compareValues(o1.timestamp, o2.timestamp)
        }

    }
}
