/*
 * Right-side score keyboard for exam correction: a vertical list of score buttons built from the
 * current question's full score and a chosen step, plus full-score, zero and submit buttons.
 * bindStudent takes a student entity and checks whether its question id matches the previous bind.
 * It then sets the current score, rebuilds the button list and restores the step saved for that
 * question. Each score pick updates stuScore and goes to the HwCorrectTimerView listener, which
 * also receives submits and step changes. Button order and submit visibility come from the cached
 * correction settings, which are reread on every list build and in reloadSettings.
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
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardBarBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.utils.ToastUtils
import java.math.BigDecimal

class CorrectKeyBoardBarExamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Set only by bindStudent; every click handler checks isInitialized first, so taps before the
     * first bind do nothing.
     */
    private lateinit var mStudent: HwCorrectExamStuEntity

    private val binding: ItemHomeWorkKeyboardBarBinding

    /**
     * Receives picked scores, submits, step changes and timer starts, and supplies the map of
     * saved steps per question id.
     */
    private var keyBoardListener: HwCorrectTimerView? = null

    /**
     * True when the last bind kept the same non-empty question id; with stepUnchanged it lets
     * buildScoreList skip a rebuild, and it stops selectStep from overriding the step.
     */
    private var sameQuestion = false

    private var stepPopupMenu: SimplePopupMenu<String>? = null

    /**
     * 当前学生成绩
     */
    private var stuScore: String = ""

    /**
     * Replaced from CorrectSettingCache in init, in each buildScoreList and in reloadSettings;
     * isScoreOrder, isAutoSubmit and isScoreKeyboard are compared against 1 or 0.
     */
    private var settingCache: HwCorrectSettingCacheEntity? = HwCorrectSettingCacheEntity()

    /**
     * Cleared on submit and restored 500 ms later, so repeated taps inside that window send a
     * single onOkClick.
     */
    private var canSubmit = true

    /**
     * Whether the latest step selection left stepValue as it was.
     */
    private var stepUnchanged = true

    /**
     * Question id of the previous bind; empty means there was none, so the next bind counts as a
     * new question.
     */
    private var lastQuestionId: String = ""

    /**
     * Refilled with the same seven step strings on each showStepPopup call; popup positions index
     * into this list.
     */
    private val stepOptions = mutableListOf<String>()

    /**
     * Gap between score buttons; starts at 1 to match popup position 0.
     */
    private var stepValue = 1.0f

    private var scoreAdapter: RightKeyBoardAdapter

    init {
        binding = ItemHomeWorkKeyboardBarBinding.inflate(LayoutInflater.from(context), this)

        // Builds the popup and fills stepOptions without showing it, so selectStep can index the
        // options before the user ever opens the menu.
        showStepPopup(false)

        scoreAdapter = RightKeyBoardAdapter(arrayListOf())
        val manager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        binding.rightRecyclerView.adapter = scoreAdapter
        binding.rightRecyclerView.layoutManager = manager
        scoreAdapter.setOnItemClickListener { _, _, position ->
            if (!::mStudent.isInitialized) {
                return@setOnItemClickListener
            }
            if (mStudent.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            val item = scoreAdapter.getItem(position) ?: return@setOnItemClickListener
            // Normalises the button text through Float, e.g. "2" becomes "2.0" while "4.5" stays
            // "4.5".
            stuScore = item.value.toFloat().toString()
            // A pick above the full score is replaced by the full score, e.g. "10.0" becomes "10",
            // and a toast asks for new input.
            if (getStuScore() > getQuestionScore().toFloat()) {
                stuScore = getQuestionScore().replace(".0", "")
                ToastUtils.showToast("超出本题满分，请重新输入")
            }
            setStuScore(stuScore)
            setStuScoreOnClick()
        }

        // 满分
        binding.tvTotal.setOnClickListener {
            if (!::mStudent.isInitialized || mStudent.isNullOrEmpty()) return@setOnClickListener
            // Full-score shortcut uses the question's quesScore with the ".0" suffix dropped.
            setStuScore(getQuestionScore().replace(".0", ""))
            setStuScoreOnClick()
        }
        // 零分
        binding.tvZero.setOnClickListener {
            if (!::mStudent.isInitialized || mStudent.isNullOrEmpty()) return@setOnClickListener
            setStuScore("0")
            setStuScoreOnClick()
        }
        // 提交
        binding.tvSubmit.setOnClickListener {
            if (!canSubmit) return@setOnClickListener
            if (!::mStudent.isInitialized || mStudent.isNullOrEmpty()) return@setOnClickListener
            if (TextUtils.isEmpty(stuScore)) {
                ToastUtils.showToast("请输入分值")
                return@setOnClickListener
            }
            canSubmit = false
            keyBoardListener?.onOkClick(getStuScore())
            postDelayed({
                canSubmit = true
            }, 500)
        }
        // 步长选择
        binding.stvStepType.setOnClickListener { showStepPopup(true) }
        // 步长选择
        binding.ivOpen.setOnClickListener { showStepPopup(true) }

        // Read after the listeners are attached; buildScoreList and reloadSettings read it again
        // later.
        settingCache = CorrectSettingCache.getHwCorrectSetting()
    }

    /**
     * 小题选择的分值
     */
    @SuppressLint("SetTextI18n")
    fun setStuScore(score: String = "") {
        stuScore = score
    }

    private fun showStepPopup(showAnchor: Boolean) {
        stepOptions.clear()
        stepOptions.add("1")
        stepOptions.add("2")
        stepOptions.add("3")
        stepOptions.add("4")
        stepOptions.add("5")
        stepOptions.add("0.5")
        stepOptions.add("1.5")
        // The popup is built once; later calls only refresh its data and, when asked, show it
        // anchored to clStepType.
        if (stepPopupMenu == null) {
            stepPopupMenu = SimplePopupMenu.create(
                context,
                false,
                getDimen(R.dimen.dp_14)
            ) { position, _ ->
                stepPopupMenu?.let { menu ->
                    if (!::mStudent.isInitialized || mStudent.isNullOrEmpty()) {
                        return@create
                    }
                    menu.selectPosition(position)
                    val item = stepOptions[position].toFloat()
                    // Picking the current step again leaves stepUnchanged true, so on the same
                    // question buildScoreList returns early.
                    stepUnchanged = stepValue == item
                    stepValue = item
                    // The listener stores the step for this question id; getQuestionStep reads it
                    // back through getScoreMap2 on the next bind.
                    keyBoardListener?.updateScore(getQuestionId(), stepValue)
                    binding.stvStepType.text = "步长：${stepValue.toString().replace(".0", "")}"

                    buildScoreList(getQuestionScore().replace(".0", "").toFloat())
                }
            }
            // Position 0 is step "1", matching the initial stepValue.
            stepPopupMenu?.selectPosition(0)
        }
        stepPopupMenu?.apply {
            setData(stepOptions, getSelectedPosition())
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (showAnchor) {
                showPopupWindow(binding.clStepType)
            }
        }
    }

    /**
     * 获取题目的id
     */
    private fun getQuestionId(): String {
        // Returns empty when no student is bound or its question is not initialised; a topic group
        // uses its current sub-question, other entries the main question.
        if (!::mStudent.isInitialized) return ""
        val studentLocal = mStudent
        if (!studentLocal.isQuestionInitialized) return ""

        return if (studentLocal.isTopicGroup()) {
            studentLocal.subQuesForCurrentPosition?.quesId
        } else {
            studentLocal.question?.quesId
        }.orEmpty()
    }

    /**
     * 题目分值
     */
    private fun getQuestionScore(): String {
        // Same lookup as getQuestionId but for quesScore; callers turn the empty result into 0 or
        // parse the string directly.
        if (!::mStudent.isInitialized) return ""
        val studentLocal = mStudent
        if (!studentLocal.isQuestionInitialized) return ""

        return if (studentLocal.isTopicGroup()) {
            studentLocal.subQuesForCurrentPosition?.quesScore
        } else {
            studentLocal.question?.quesScore
        }.orEmpty()
    }

    /**
     * 默认分值
     */
    private fun getDefaultScore(): String {
        return ""
    }

    /**
     * 获取当前题目保存的步长
     */
    private fun getQuestionStep(): Float {
        // Gives the step saved for the current question id, or 0 when unbound, without listener or
        // without an entry; selectStep maps 0 to position 0, step 1.
        if (!::mStudent.isInitialized) return 0F
        val st = mStudent
        val map = keyBoardListener?.getScoreMap2()

        return if (st.isTopicGroup()) {
            map?.get(st.subQuesForCurrentPosition?.quesId)
        } else {
            map?.get(st.question.quesId)
        } ?: 0F
    }

    /**
     * 创建按钮列表
     */
    private fun buildScoreList(tile: Float) {
        // Rebinding the same question with an unchanged step keeps the existing list.
        if (sameQuestion && stepUnchanged) {
            return
        }

        val scoreList = arrayListOf<StepItem>()
        // Building both values from decimal strings keeps repeated additions of steps such as 0.5
        // exact.
        val scoreBD = BigDecimal(tile.toString())
        val stepBD = BigDecimal(stepValue.toString())

        var current = stepBD
        var i = 1
        // Emits step, 2×step and so on while not above the full score, numbered from 1; e.g. full
        // 5 with step 2 gives (1,"2") and (2,"4"), then stops at 6; step 1.5 gives 1.5, 3 and 4.5.
        while (true) {
            if (current <= scoreBD) {
                scoreList.add(
                    StepItem(
                        i, current.toString().replace(".0", "")
                    )
                )
                current = current.add(stepBD)
                i++
            } else break
        }
        // Zero gets index 0, so it sorts to one end of the list.
        scoreList.add(StepItem(0, "0"))
        if (!scoreList.any { it.value == "0" }) {
            scoreList.add(
                StepItem(
                    i, scoreBD.toString().replace(".0", "")
                )
            )
        }
        scoreAdapter.replaceData(scoreList)
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        // Ascending puts 0 first and the largest score last; descending reverses it, e.g. 4.5, 3,
        // 1.5, 0.
        sortScoreItems(settingCache?.isScoreOrder == 1)
    }

    /**
     * 排序
     */
    private fun sortScoreItems(asc: Boolean) {
        if (asc) {
            scoreAdapter.sortData(compareBy<StepItem> { it.index })
        } else {
            scoreAdapter.sortData(compareByDescending<StepItem> { it.index })
        }
    }

    /**
     * 设置提交按钮是否可见
     */
    private fun setSubmitVisible(visible: Boolean) {
        // When visible, the full-score button is anchored directly above submit; otherwise submit
        // is GONE.
        val layoutParams = binding.tvTotal.layoutParams as ConstraintLayout.LayoutParams
        if (visible) {
            layoutParams.bottomToTop = R.id.tv_submit
            binding.tvTotal.layoutParams = layoutParams
            binding.tvSubmit.visibility = View.VISIBLE
        } else {
            // The full-score button is pinned to
            // the parent bottom when the submit button is gone.
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.tvTotal.layoutParams = layoutParams
            binding.tvSubmit.visibility = View.GONE
        }
    }

    /**
     * 重新读取批改设置
     */
    fun reloadSettings() {
        settingCache = CorrectSettingCache.getHwCorrectSetting()
        // Each call reorders the adapter in place, so the order left afterwards follows
        // isScoreOrder.
        sortScoreItems(settingCache?.isScoreKeyboard == 1)
        sortScoreItems(settingCache?.isScoreOrder == 1)
        // Submit shows only when automatic submission is off.
        setSubmitVisible(settingCache?.isAutoSubmit == 0)
    }

    fun reset() {
        // With the id cleared, the next bindStudent treats its question as new, forcing a list
        // rebuild and a step restore.
        lastQuestionId = ""
    }

    /**
     * 绑定学生成绩
     */
    fun bindStudent(stu: HwCorrectExamStuEntity?) {
        // Cleared first so a bind of an empty student is never treated as the same question.
        sameQuestion = false
        // A null student becomes an empty entity, which takes the empty branch: a zero-only list
        // and a cleared score.
        mStudent = stu ?: HwCorrectExamStuEntity()
        if (mStudent.isNullOrEmpty()) {
            //空
            buildScoreList(0f)
            setStuScore("")
            lastQuestionId = ""
            return
        }
        // 缓存ID
        val temp = getQuestionId()
        // 题目未变化
        sameQuestion = lastQuestionId == temp && lastQuestionId != ""
        lastQuestionId = temp
        if (mStudent.isTopicGroup()) {
            //大题判断
            val subStudent = mStudent.currentSubStudent ?: return
            // When correctType is 1 and the entry is neither corrected nor pending save, the score
            // starts empty through getDefaultScore instead of the stored stuScores.
            if (subStudent.correctType == 1 && !subStudent.isCorrected && !subStudent.isNeedSave) {
                setStuScore(getDefaultScore())
            } else {
                setStuScore(subStudent.stuScores.replace(".0", ""))
            }
        } else {
            //普通题
            if (mStudent.correctType == 1 && !mStudent.isCorrected && !mStudent.isNeedSave) {
                setStuScore(getDefaultScore())
                buildScoreList(getQuestionScore().replace(".0", "").toFloat())
                // 更新步长
                selectStep(getQuestionStep())
                return
            }
            setStuScore(mStudent.stuScores.replace(".0", ""))
        }
        // The rebuild runs before selectStep, so a saved step that differs triggers a second
        // rebuild inside selectStep.
        buildScoreList(getQuestionScore().replace(".0", "").toFloat())
        // 更新步长
        selectStep(getQuestionStep())
    }

    /**
     * 更新步长
     */
    fun selectStep(step: Float) {
        // Does nothing before the popup exists or when the same question was rebound, so a step
        // chosen by hand survives rebinding.
        if (stepPopupMenu == null || sameQuestion) return
        // Matches the step as popup text, e.g. 0.5f gives "0.5" at position 5 and 2f gives "2";
        // unknown values fall back to position 0, step 1.
        val position = stepOptions.indexOf(step.toString().replace(".0", "")).coerceAtLeast(0)
        stepPopupMenu?.apply {
            selectPosition(position)
        }
        stepUnchanged = stepValue == stepOptions[position].toFloat()
        stepValue = stepOptions[position].toFloat()
        binding.stvStepType.text = "步长：${stepValue.toString().replace(".0", "")}"
        if (!stepUnchanged) {
            buildScoreList(getQuestionScore().replace(".0", "").toFloat())
        }
    }

    /**
     * 获取当前成绩信息
     */
    fun getStuScore(): Float {
        // An empty score counts as 0.
        return if (TextUtils.isEmpty(stuScore)) 0f else stuScore.toFloat()
    }

    /**
     * @param keyBoardListener Allow external classes to listen
     */
    fun setOnKeyBroadClick(keyBoardListener: HwCorrectTimerView?) {
        this.keyBoardListener = keyBoardListener
    }

    /**
     * 回调事件
     */
    fun setStuScoreOnClick() {
        keyBoardListener?.setTimerValue(getStuScore())

        //自动提交的时候开启分数检查计时器
        if (settingCache?.isAutoSubmit == 1) {
            // With auto submit on, a timer starts with the picked score; the flag tells the
            // listener whether the full score is above 10.
            val score = if (TextUtils.isEmpty(getQuestionScore())) 0f else getQuestionScore().toFloat()
            keyBoardListener?.startTimer(getStuScore(), score > 10)
        }
    }

    class RightKeyBoardAdapter(data: List<StepItem>) :
        BaseMultiItemQuickAdapter<StepItem, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_home_work_key_exam_bar_normal)
        }

        /**
         * Each row shows its step value as text in one fixed colour.
         */
        override fun convert(helper: BaseViewHolder, item: StepItem?) {
            val first = getItem(0) ?: return
            first.value.split("-")
            when (helper.itemViewType) {
                0 -> {
                    helper.setText(R.id.stv_key, item?.value)
                        .getView<TextView>(R.id.stv_key).setTextColor(getColor(R.color.text_black_6))
                }
            }
        }

        /**
         * Sorts the backing list in place and redraws every row.
         */
        fun sortData(comparator: Comparator<StepItem>) {
            data.sortWith(comparator)
            notifyDataSetChanged()
        }
    }

    class StepItem(var index: Int, var value: String) : MultiItemEntity {
        override fun getItemType(): Int {
            // Index -1 maps to type 1; StepItems built in this view have index 0 or above, so
            // their rows use type 0.
            return if (index == -1) 1 else 0
        }
    }
}
