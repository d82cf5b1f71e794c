/*
 * Shows a scoring keypad for one student's exam answer: a column of score keys spaced by a chosen
 * step up to the question's full score, plus full-score, zero and confirm buttons and a step
 * popup. bindStudent reads the current question (or the current sub-question of a grouped
 * question), echoes the saved score, rebuilds the keys through updateScoreList and then applies
 * that question's step from the listener's score map through updateStep. Key taps, button taps and
 * step changes all go out through HwCorrectPanelCallback. sameQuestion, stepMatches and
 * scoreAddFlag together let a rebind of the same question keep its keys instead of rebuilding
 * them.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardCustomBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.getColorInt
import com.drabelia.mkbase.ext.getDimensionPx
import com.drabelia.mkbase.utils.ToastUtils
import java.math.BigDecimal

/**
 * 新键盘（打分键盘）考试组卷版
 * @param context Context
 * @param attrs AttributeSet?
 * @param defStyleAttr Int
 */

class CorrectKeyBoardCustomExamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the keypad layout becomes the content of this
     * ConstraintLayout.
     */
    private val binding: ItemHomeWorkKeyboardCustomBinding = ItemHomeWorkKeyboardCustomBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var student: HwCorrectExamStuEntity? = null
    private var listener: HwCorrectPanelCallback? = null
    /**
     * True only when bindStudent sees the same non-empty question id twice in a row; it lets
     * updateScoreList and updateStep skip their work.
     */
    private var sameQuestion = false
    private var stepMenu: SimplePopupMenu<String>? = null
    /**
     * Holds the entered score as text; an empty string means no score has been given yet, and the
     * confirm button refuses to submit in that case.
     */
    var realStuScore: String = ""
        private set
    /**
     * An empty score reads as 0f, so the full-score and zero buttons always hand the listener a
     * number.
     */
    fun getStuScore(): Float = if (TextUtils.isEmpty(realStuScore)) 0f else realStuScore.toFloat()

    /**
     * Value of the highlighted key, which is what onTimeChanged reports.
     */
    private var currentStep = 1f

    /**
     * Increment between neighbouring keys, taken from the step popup options.
     */
    private var stepValue = 1f

    private var settingCache: HwCorrectSettingCacheEntity? = HwCorrectSettingCacheEntity()
    private var canSubmit = true

    /**
     * Starts at 1 but is overwritten with the cached setting (0 when the setting is missing) on
     * each rebuild, so a changed add/subtract mode forces a new key list.
     */
    private var scoreAddFlag = 1   //0：减分 1：得分 记录当前得分还是减分
    private var stepMatches = true  //默认步长相同
    /**
     * Empty after reset() or an empty student, so the next bind can never count as the same
     * question.
     */
    private var lastQuestionId = ""
    private var stepOptions = mutableListOf<String>()

    fun setOnKeyBroadCustomClick(listener: HwCorrectPanelCallback?) {
        this.listener = listener
    }

    private fun showSubmitButton(isShow: Boolean) {
        // tvTotal is anchored above the submit button before the button's visibility changes.
        val layoutParams = binding.tvTotal.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToTop = R.id.tv_submit
        binding.tvTotal.layoutParams = layoutParams
        binding.tvSubmit.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun setStuScore(score: String = "") {
        realStuScore = score
    }

    /**
     * Builds the keys step, 2×step, … while below maxScore, then adds maxScore itself. Example:
     * maxScore 3 with step 1 gives keys 1, 2, 3; maxScore 2 with step 0.5 gives 0.5, 1, 1.5, 2.
     */
    private fun updateScoreList(maxScore: Float) {
        val setting = CorrectSettingCache.getHwCorrectSetting()
        settingCache = setting
        // Skips the rebuild only if the question, the step and the add/subtract mode are all
        // unchanged.
        if (sameQuestion && stepMatches && setting?.isScoreAdd == scoreAddFlag) return

        scoreAddFlag = settingCache?.isScoreAdd ?: 0

        val scoreList = mutableListOf<StepItem>()
        // BigDecimal built from strings so repeated additions such as 0.5 + 0.5 stay exact; the
        // ".0" is stripped afterwards so 1.0 shows as "1".
        val limitScore = BigDecimal(maxScore.toString())
        val stepScore = BigDecimal(stepValue.toString())
        var score = stepScore
        var scoreType = 1
        while (score < limitScore) {
            scoreList.add(StepItem(scoreType++, score.toString().replace(".0", "")))
            score += stepScore
        }
        // The keys built by the loop come from positive step options, so this check fails and the
        // full score is appended as the last key; with maxScore 0 that key is "0".
        if (!scoreList.any { it.getValue() == "0" }) {
            scoreList.add(StepItem(scoreType, limitScore.toString().replace(".0", "")))
        }
        adapter.replaceData(scoreList)
        // The list always holds at least the appended key, so index 0 exists; the first key
        // becomes the selected one.
        val default = scoreList[0]
        currentStep = default.getValue().toFloat()
        adapter.setSelectedPosition(0)

        // Both the selected key value and the sign ("-" when the setting subtracts, otherwise "+")
        // go to the listener after every rebuild.
        this.listener?.onTimeChanged(currentStep)
        val type = if (settingCache?.isScoreAdd == 0) "-" else "+"
        this.listener?.onQuestionSelected(type)
    }

    /**
     * Reloads the add/subtract setting, clears the entered score and rebuilds the keys; the
     * rebuild still honours the same-question skip in updateScoreList.
     */
    fun refresh() {
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        adapter.setSettingCache(settingCache)
        adapter.setSelectedPosition(0)

        adapter.notifyDataSetChanged()

        showSubmitButton(true)

        setStuScore("")

        if (getQuestionScore() != "") {
            updateScoreList(getQuestionScore().replace(".0", "").toFloat())
        }
    }

    fun bindStudent(entity: HwCorrectExamStuEntity?) {
        // Cleared first so that every early return below leaves the flag false.
        sameQuestion = false
        student = entity ?: HwCorrectExamStuEntity()
        // A missing or empty student still gets a single "0" key, and its question id is
        // forgotten.
        if (student.isNullOrEmpty()) {
            updateScoreList(0f)
            setStuScore("")
            lastQuestionId = ""
            return
        }
        val currentQuestionId = questionId
        sameQuestion = lastQuestionId == currentQuestionId && lastQuestionId != ""
        lastQuestionId = currentQuestionId
        // For a grouped question the score comes from the sub-student at the current position; if
        // there is none, the keys are left as they were.
        if (student!!.isTopicGroup()) {
            val subStudent = student!!.currentSubStudent ?: return // 获取当前position的子题
            // An unanswered blank item that is neither corrected nor waiting to be saved gets
            // defaultScore, which is empty, so the grader must still pick a score.
            if (subStudent.correctType == 1 && !subStudent.isCorrected && !subStudent.isNeedSave) { // 空白 得默认分
                setStuScore(defaultScore)
            } else {
                // 回显上次打的分数
                setStuScore("${subStudent.stuScores}".replace(".0", ""))
            }
        } else {
            // 没有提交的空白试题直接得默认分
            if (student!!.correctType == 1 && !student!!.isCorrected && !student!!.isNeedSave) {
                setStuScore(defaultScore)

                // Keys are rebuilt with the current step before updateStep applies the question's
                // own step, which rebuilds again only when the step differs.
                updateScoreList(getQuestionScore().replace(".0", "").toFloat())

                updateStep(questionStep)

                return
            } else {
                setStuScore("${student!!.stuScores}".replace(".0", ""))
            }
        }

        updateScoreList(getQuestionScore().replace(".0", "").toFloat())

        updateStep(questionStep)
    }

    /**
     * Always empty, so blank answers start unscored.
     */
    private val defaultScore: String
        get() = ""

    private val questionId: String
        get() {
            val student = student ?: return ""
            // 判空：走这里说明数据结构错误
            if (!student.isQuestionInitialized) return ""
            // Grouped questions use the sub-question at the current position; plain questions use
            // their own question.
            val qid = if (student.isTopicGroup()) {
                student.subQuesForCurrentPosition?.quesId // 复合题干取子题id
            } else {
                student.question?.quesId // 小题取question
            }
            return qid ?: ""
        }

    /**
     * Looks up the step for the current question id in the listener's score map; with no listener
     * or no entry it returns 0f, which updateStep turns into the first option.
     */
    private val questionStep: Float
        get() {
            val student = student ?: return 0f
            val map = this.listener?.getScoreMap()
            val step = if (student.isTopicGroup()) {
                map?.get(student.subQuesForCurrentPosition?.quesId)
            } else {
                map?.get(student.question.quesId)
            }
            return step ?: 0f
        }

    /** The next bindStudent rebuilds the keys, even for the same question. */
    fun reset() {
        lastQuestionId = ""
    }

    /**
     * Returns the full score as text, or an empty string when there is no student or the question
     * is not initialised; callers strip ".0" and parse it.
     */
    fun getQuestionScore(): String {
            val student = student ?: return ""

            // 判空：走这里说明数据结构错误
            if (!student.isQuestionInitialized) return ""

            val score = if (student.isTopicGroup()) {
                student.subQuesForCurrentPosition?.quesScore // 复合题干取子题
            } else {
                student.question?.quesScore // 小题取question
            }

            return score ?: ""
        }

    private fun showStepMenu(withAnim: Boolean) {
        // The seven options are refilled on every call, so the list indices always match the menu
        // rows.
        stepOptions.clear()
        stepOptions.add("1")
        stepOptions.add("2")
        stepOptions.add("3")
        stepOptions.add("4")
        stepOptions.add("5")
        stepOptions.add("0.5")
        stepOptions.add("1.5")

        // The popup is created only once; later calls only refresh its data and optionally show
        // it.
        if (stepMenu == null) {
            // 创建菜单
            stepMenu = SimplePopupMenu.create(
                context,
                false,
                getDimensionPx(R.dimen.dp_14)
            ) { position, _ ->
                val menu = stepMenu ?: return@create
                val student = student ?: return@create
                // 判空：走这里说明数据结构错误
                if (student.isNullOrEmpty()) return@create
                menu.selectPosition(position)
                // Recorded before stepValue changes so updateScoreList knows whether the step
                // really moved; picking the same step on the same question changes nothing.
                stepMatches = stepValue == stepOptions[position].toFloat()
                stepValue = stepOptions[position].toFloat()
                binding.stvStepType.text = "步长：" + stepValue.toString().replace(".0", "")
                updateScoreList(getQuestionScore().replace(".0", "").toFloat())
            }.also {
                it.selectPosition(0)
            }
        }

        stepMenu?.let { menu ->
            // 刷新选项，保持当前选中位置
            menu.setData(stepOptions, menu.getSelectedPosition())
            menu.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            // The init block calls this without animation only to create the menu and fill
            // stepOptions, which updateStep indexes into.
            if (withAnim) {
                menu.showPopupWindow(binding.clStepType)
            }
        }
    }

    /**
     * Declared before the init block on purpose: Kotlin runs property initializers and init blocks
     * in source order, so the adapter must exist before init attaches it to the RecyclerView.
     */
    private val adapter = RightKeyBoardAdapter(mutableListOf()).apply {
        setOnItemClickListener { _, _, position ->
            val student = student ?: return@setOnItemClickListener
            // 判空：走这里说明数据结构错误
            if (student.isNullOrEmpty()) return@setOnItemClickListener
            val item = this.getItem(position) ?: return@setOnItemClickListener

            // A tap selects a key, reports its value through onTimeChanged and moves the
            // highlight; it does not change realStuScore.
            currentStep = item.getValue().toFloat()
            // 回调选中分值
            val time = item.getValue().toFloat()
            listener?.onTimeChanged(time)
            this.setSelectedPosition(position)
        }
    }

    init {
        showStepMenu(false)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.mRightRecyclerView.adapter = adapter
        binding.mRightRecyclerView.layoutManager = layoutManager

        // 总分
        binding.tvTotal.setOnClickListener {
            val student = student ?: return@setOnClickListener
            // 判空：走这里说明数据结构错误
            if (student.isNullOrEmpty()) return@setOnClickListener
            // Sets the score to the question's full score and reports it; with no question score
            // this becomes empty and reports 0f.
            setStuScore("${getQuestionScore().replace(".0", "")}")
            listener?.onScoreChanged(getStuScore())
        }

        // 清零
        binding.tvZero.setOnClickListener {
            val student = student ?: return@setOnClickListener
            // 判空：走这里说明数据结构错误
            if (student.isNullOrEmpty()) return@setOnClickListener
            setStuScore("0")
            listener?.onScoreChanged(getStuScore())
        }

        // 确定
        binding.tvSubmit.setOnClickListener {
            val student = student ?: return@setOnClickListener
            // 判空：走这里说明数据结构错误
            if (student.isNullOrEmpty()) return@setOnClickListener

            if (TextUtils.isEmpty(realStuScore)) {
                ToastUtils.showShort("请打分")
                return@setOnClickListener
            }
            // Ignores repeated confirms within 500 ms so one tap sends one onProgressChanged.
            if (!canSubmit) return@setOnClickListener
            canSubmit = false
            listener?.onProgressChanged(getStuScore())
            this.postDelayed({
                canSubmit = true
            }, 500)
        }

        // 步长
        binding.stvStepType.setOnClickListener {
            showStepMenu(true)
        }

        binding.ivOpen.setOnClickListener {
            showStepMenu(true)
        }

        // The adapter needs the setting before its first bind to choose the "+" or "-" prefix.
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        adapter.setSettingCache(settingCache)
        val currentIsAdd = settingCache?.isScoreAdd == 1
    }

    /**
     * Does nothing when the same question is bound again. The step is matched as text against the
     * options, e.g. 0.5f gives "0.5" at index 5 and 2f gives "2" at index 1; an unknown step such
     * as 0f gives "0" and falls back to option "1".
     */
    fun updateStep(step: Float) {
        if (stepMenu == null || sameQuestion) return

        val stepValueStr = step.toString().replace(".0", "")
        val index = stepOptions.indexOf(stepValueStr).takeIf { it >= 0 } ?: 0
        stepMenu?.selectPosition(index)

        stepMatches = stepValue == stepOptions[index].toFloat()
        stepValue = stepOptions[index].toFloat()
        currentStep = stepOptions[index].toFloat()
        binding.stvStepType.text = "步长：" + stepValue.toString().replace(".0", "")

        // The keys are rebuilt only when the step actually differs from the one already in use.
        if (!stepMatches) {
            updateScoreList(getQuestionScore().replace(".0", "").toFloat())
        }
    }

    /**
     * Strips ".0" so 2.0f is stored as "2" while 1.5f stays "1.5".
     */
    fun setStuScoreValue(stuScore: Float) {
        setStuScore(stuScore.toString().replace(".0", ""))
    }

    /**
     * Uses a single registered layout (view type 0) and highlights the row at selectedPosition.
     */
    class RightKeyBoardAdapter(data: MutableList<StepItem>) :
        BaseMultiItemQuickAdapter<StepItem, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_home_work_key_exam_custom_normal)
        }

        private var selectedPosition = 0
        private var settingCache: HwCorrectSettingCacheEntity? = null

        override fun convert(helper: BaseViewHolder, item: StepItem?) {
            val itemEntity = this.getItem(0) ?: return
            val value = itemEntity.getValue().split("-")
            when (helper.itemViewType) {
                0 -> {
                    val tvStep = helper.setText(R.id.stv_key, item?.getValue()).getView<TextView>(R.id.stv_key)
                    // The selected row and its sign both use the green colours; every other row
                    // uses black on white.
                    if (helper.layoutPosition == selectedPosition) {
                        tvStep.setTextColor(getColorInt(R.color.main_green))
                        tvStep.setBackgroundColor(getColorInt(R.color.main_green_trans))
                    } else {
                        tvStep.setTextColor(getColorInt(R.color.text_black_6))
                        tvStep.setBackgroundColor(getColorInt(R.color.white))
                    }
                    // A missing setting shows "-", the same as subtract mode.
                    if (settingCache != null && settingCache!!.isScoreAdd == 1) {
                        helper.setText(R.id.stv_plus, "+")
                    } else {
                        helper.setText(R.id.stv_plus, "-")
                    }
                    val tvPlus = helper.getView<TextView>(R.id.stv_plus)
                    if (helper.layoutPosition == selectedPosition) {
                        tvPlus.setTextColor(getColorInt(R.color.main_green))
                        tvPlus.setBackgroundColor(getColorInt(R.color.main_green_trans))
                    } else {
                        tvPlus.setTextColor(getColorInt(R.color.text_black_6))
                        tvPlus.setBackgroundColor(getColorInt(R.color.white))
                    }
                }
            }
        }

        /**
         * 设置选中位置，并刷新界面
         */
        fun setSelectedPosition(currentPosition: Int) {
            // Redraws every row, because both the old and the new highlighted rows must change.
            selectedPosition = currentPosition
            notifyDataSetChanged()
        }

        fun setSettingCache(b: HwCorrectSettingCacheEntity?) {
            this.settingCache = b
        }
    }

    /**
     * Keys built in updateScoreList have types numbered from 1, so every one maps to view type 0,
     * the only layout the adapter registers.
     */
    class StepItem(private val type: Int, private val value: String) : MultiItemEntity {

        fun getValue(): String = value
        override fun getItemType(): Int {
            return if (type == -1) { // type 为 -1 时作为另一种条目
                1
            } else {
                0
            }
        }
    }
}
