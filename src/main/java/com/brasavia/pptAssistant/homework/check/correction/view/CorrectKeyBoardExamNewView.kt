/*
 * A score keypad for exam grading: a ConstraintLayout that holds a three-column grid RecyclerView.
 * Row 0 is a header item that shows the typed score and a collapse toggle, and the other rows are
 * digit, full-score and half-point keys. The typed score lives in stuScore as text. setStuScore
 * writes it and stores "full-typed" in the header item so the adapter can redraw it. Call
 * loadSettingCache before any key that reads settingCache, and bindStudent before keys do
 * anything. Results go to the HwCorrectTimerView listener through setTimerValue, startTimer,
 * onOkClick and onSubmitClick.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardLandNewBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntityNew
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.color
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.utils.ToastUtils

/**
 * 考试批改--键盘
 */
class CorrectKeyBoardExamNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout's views directly into this view.
     */
    private val binding: ItemHomeWorkKeyboardLandNewBinding =
        ItemHomeWorkKeyboardLandNewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    private val keyBoardAdapter: KeyBoardAdapter
    /**
     * Both click handlers check isInitialized first, so keys are ignored until bindStudent runs.
     */
    private lateinit var mStudent: HwCorrectExamStuEntity
    private var keyBoardListener: HwCorrectTimerView? = null
    /**
     * Empty text means nothing typed yet, and getStuScore reads it as 0.
     */
    private var stuScore: String = ""
    /**
     * Set to false on each key click and back to true 500 ms later by reenableClick.
     */
    private var clickEnabled = true

    /**
     * Special keys use negative codes, while digits 1 to 9 use codes 2 to 10 and the zero key uses
     * code 0, so they never collide.
     */
    companion object {
        private const val KEY_ZERO = -6
        private const val KEY_FULL_SCORE = -5
        private const val KEY_SUBMIT_TIMER = -4
        private const val KEY_HALF = -3
        private const val KEY_CLEAR = -1
    }

    private var examId = ""
    private lateinit var settingCache: HwCorrectSettingCacheEntityNew

    /**
     * A default settings entity is used when the cache has nothing for this exam, so settingCache
     * is never left unset after this call.
     */
    fun loadSettingCache(examId: String) {
        this.examId = examId
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(examId)
            ?: HwCorrectSettingCacheEntityNew()
    }

    /** Reads the cached settings again and clears the typed score. */
    fun reset() {
        loadSettingCache(examId)
        stuScore = ""
    }

    /**
     * isAutoSubmit 0 shows the timer-submit key; any other value hides it.
     */
    fun refreshAutoSubmitView() {
        // 重新从缓存读取配置，确保读取的是最新的设置值
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(examId)
            ?: HwCorrectSettingCacheEntityNew()
        // 根据autoSubmit设置控制自动提交按钮的visible属性
        val targetVisibility = if (settingCache.isAutoSubmit == 0) VISIBLE else GONE
        keyBoardAdapter.updateVisibilityByType(KEY_SUBMIT_TIMER, targetVisibility)
    }

    /**
     * Builds 13 keys: the header (KEY_CLEAR, "0-0"), 1 to 9, full score, 0 and ".5". With span 3
     * for position 0, the header fills the first row and the rest form four rows of three.
     */
    init {
        clickEnabled = true
        val data = mutableListOf<KeyItem>()
        // "0-0" follows the "full-typed" format that setStuScore writes and the adapter splits on
        // "-".
        data.add(KeyItem(KEY_CLEAR, "0-0"))

        for (i in 1..9) {
            val key = i + 1
            data.add(KeyItem(key, "$i"))
        }
        data.add(KeyItem(KEY_FULL_SCORE, "满分"))
        data.add(KeyItem(0, "0"))
        data.add(KeyItem(KEY_HALF, ".5"))
        keyBoardAdapter = KeyBoardAdapter(data)
        val space = dimenPx(DimenRes2.dp_5)
        binding.mRecyclerView.addItemDecoration(GridSpaceDecoration(space, space))
        binding.mRecyclerView.adapter = keyBoardAdapter
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    3
                } else {
                    1
                }
            }
        }
        binding.mRecyclerView.layoutManager = layoutManager

        keyBoardAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        keyBoardAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * A blank score means no mark is shown for the student.
     */
    private fun getDefaultScore(): String {
        return ""
    }

    /**
     * For a topic group, a null sub-question or null quesScore turns into the text "null", which
     * is mapped to "0". A non-group student whose question isn't initialized gives "".
     */
    private fun getQuestionScore(): String {
        var score = if (mStudent.isTopicGroup()) {
            mStudent.subQuesForCurrentPosition?.quesScore.toString()
        } else {
            if (mStudent.isQuestionInitialized) mStudent.question
                .quesScore else ""
        }
        score = if (score == "null") {
            "0"
        } else {
            score
        }
        return score
    }

    /**
     * Only the stv_toggle view reacts here. It flips expanded and rebinds every row so keys hide
     * or show.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (!::mStudent.isInitialized) return
        if (mStudent.isNullOrEmpty()) return
        val id = view?.id
        if (id == ViewIds.stv_toggle) {
            keyBoardAdapter.expanded = !keyBoardAdapter.expanded
            keyBoardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Key presses are ignored until a non-empty student is bound, and the work then depends on the
     * item's keyCode.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (!::mStudent.isInitialized) return
        if (mStudent.isNullOrEmpty()) return
        clickEnabled = false
        val item = keyBoardAdapter.getItem(position) ?: return
        when (item.keyCode) {
            KEY_ZERO -> {
                setStuScore("0")
                setStuScoreOnClick()
            }

            KEY_SUBMIT_TIMER -> {
                if (mStudent.isNullOrEmpty()) return
                if (TextUtils.isEmpty(stuScore)) {
                    ToastUtils.show("请输入分值")
                    return
                }
                keyBoardListener?.onOkClick(getStuScore())
            }

            KEY_FULL_SCORE -> {
                // Stripping ".0" turns a full score like "10.0" into "10" before it is shown and
                // sent to the timer.
                setStuScore(getQuestionScore().replace(".0", ""))
                setStuScoreOnClick()
            }

            // Clears the typed score and hands control to the listener's onSubmitClick, with no
            // timer value sent.
            KEY_CLEAR -> {
                setStuScore("")
                keyBoardListener?.onSubmitClick()
            }

            else -> {
                // Once the text holds a point, more digits and halves are dropped. Example: 1
                // gives "1", then 2 gives 1*10+2 = "12.0", so a third digit is ignored.
                if (stuScore.contains(".")) {
                    return
                }
                // The half key adds 0.5 to the current value, e.g. "3" becomes "3.5"; with nothing
                // typed it gives "0.5".
                if (item.keyCode == KEY_HALF) {
                    stuScore = "${getStuScore() + 0.5}"
                } else {
                    // While the value is 0 (empty or "0"), the pressed digit's text replaces it
                    // instead of being appended.
                    stuScore = if (getStuScore() == 0.0f) {
                        item.value
                    } else {
                        "${stuScore.toFloat() * 10 + item.value.toFloat()}"
                    }
                }
                val fullScore = getQuestionScore().toFloatOrNull()
                // Going over the full score sets the score to the full score, tells the listener
                // and returns before any auto-submit timer starts.
                if (fullScore != null && stuScore.toFloat() > fullScore) {//超出本题满分
                    setStuScore(getQuestionScore().replace(".0", ""))
                    keyBoardListener?.setTimerValue(getStuScore())
                    ToastUtils.show("超出本题满分，请重新输入")
                    return
                }
                setStuScore(stuScore)
                keyBoardListener?.setTimerValue(getStuScore())
                // With auto submit on, the timer starts and is told whether this question's full
                // score is above 10.
                if (settingCache.isAutoSubmit == 1) {//自动提交
                    val score = if (TextUtils.isEmpty(getQuestionScore())) {
                        0f
                    } else {
                        getQuestionScore().toFloat()
                    }
                    keyBoardListener?.startTimer(getStuScore(), score > 10)
                }
            }
        }
        // Handler() binds to the current thread's looper, so the re-enable runs on the same thread
        // after 500 ms.
        Handler().postDelayed({ reenableClick() }, 500)
    }

    private fun reenableClick() {
        clickEnabled = true
    }

    @SuppressLint("SetTextI18n")
    private fun setStuScore(score: String) {
        stuScore = score
        val tempQuestionScore = getQuestionScore().replace(".0", "")
        binding.tvQuestionScore.text = "满分${tempQuestionScore}分"
        keyBoardAdapter.getItem(0)?.value = "$tempQuestionScore-${score}"
        keyBoardAdapter.notifyItemChanged(0, "score")
    }

    /**
     * Converts the typed text with toFloat, which throws if the text isn't a number.
     */
    fun getStuScore(): Float {
        return if (TextUtils.isEmpty(stuScore)) {
            0f
        } else {
            stuScore.toFloat()
        }
    }

    /**
     * Item type 0 uses the plain key layout and type 1 uses the score header layout.
     */
    class KeyBoardAdapter(data: MutableList<KeyItem>) :
        BaseMultiItemQuickAdapter<KeyItem, BaseViewHolder>(data) {

        var expanded: Boolean = false

        init {
            addItemType(0, LayoutIds.item_home_work_key_exam_normal_new)
            addItemType(1, LayoutIds.item_home_work_key_exam_score_new)
            // Keys start expanded.
            expanded = true
        }

        /**
         * Only the "score" payload is handled: it shows the part after "-", or blank when that
         * part is missing or empty.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: KeyItem, payloads: MutableList<Any>) {
            if (payloads.getOrNull(0) == "score") {
                val textArr = item.value.split("-")
                helper.setText(ViewIds.stv_stu_score,
                    if (textArr.size >= 2 && textArr[1].isNotEmpty()) {
                        textArr[1]
                    } else {
                        ""
                    })
            }
        }

        /**
         * The header's value supplies the typed score for type 1 rows. On key rows the text hides
         * when collapsed. Any row that has stv_toggle gets its arrow rotated and its label set.
         */
        override fun convert(helper: BaseViewHolder, item: KeyItem) {
            val headerItem = getItem(0) ?: return
            val headerTextArr = headerItem.value.split("-")
            helper.addOnClickListener(ViewIds.stv_toggle)
            if (helper.itemViewType == 0) {
                val textView = helper.setText(ViewIds.stv_key, item.value)
                    .getView<TextView>(ViewIds.stv_key)
                textView.visibility = if (expanded) {
                    VISIBLE
                } else {
                    GONE
                }
                textView.setTextColor(color(ColorRes2.text_white))
            } else {
                helper.setText(
                    ViewIds.stv_stu_score,
                    if (headerTextArr.size >= 2 && headerTextArr[1].isNotEmpty()) {
                        headerTextArr[1]
                    } else {
                        ""
                    }
                )
            }
            helper.getView<SuperTextView>(ViewIds.stv_toggle)?.let {
                it.setDrawableRotate(if (expanded) 180f else 0f)
                it.text = if (expanded) {
                    "收起"
                } else {
                    "展开"
                }
            }
        }

        /**
         * Changes only the first item with a matching keyCode and redraws just that row.
         */
        fun updateVisibilityByType(keyCode: Int, visibility: Int) {
            for (i in data.indices) {
                if (data[i].keyCode == keyCode) {
                    data[i].visibility = visibility
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Only the KEY_CLEAR item becomes the header type (1); every other key is type 0.
     */
    class KeyItem(val keyCode: Int, var value: String,var visibility: Int = 0) : MultiItemEntity {
        override fun getItemType(): Int {
            return if (keyCode == KEY_CLEAR) {
                1
            } else {
                0
            }
        }
    }

    /**
     * Rebinds all rows so key visibility and the toggle label follow the new state.
     */
    fun setKeyBoardExpanded(expanded: Boolean) {
        keyBoardAdapter.expanded = expanded
        keyBoardAdapter.notifyDataSetChanged()
    }

    /**
     * A null student becomes an empty entity and shows a blank score. A topic group with no
     * current sub-student returns and keeps the old typed score.
     */
    fun bindStudent(student: HwCorrectExamStuEntity?) {
        this.mStudent = student ?: HwCorrectExamStuEntity()
        binding.tvQuestionScore.text = "满分0分"
        if (mStudent.isNullOrEmpty()) {
            setStuScore(getDefaultScore())
            return
        }
        if (mStudent.isTopicGroup()) {
            val subItem = mStudent.currentSubStudent
            if (subItem == null) {
                return
            }
            // An uncorrected item with correctType 1 that doesn't need saving starts blank.
            // Otherwise its stored score is shown with ".0" stripped, e.g. "8.0" becomes "8".
            val scoreStr = if (subItem.correctType == 1 && !subItem.isCorrected && !subItem.isNeedSave) {
                getDefaultScore()
            } else {
                subItem.stuScores.replace(".0", "")
            }
            setStuScore(scoreStr)
        } else {
            val scoreStr = if (mStudent.correctType == 1 && !mStudent.isCorrected && !mStudent.isNeedSave) {
                getDefaultScore()
            } else {
                mStudent.stuScores.replace(".0", "")
            }
            setStuScore(scoreStr)
        }

    }

    fun setOnKeyBroadClick(keyBoardListener: HwCorrectTimerView?) {
        this.keyBoardListener = keyBoardListener
    }

    /**
     * Sends the typed score to the timer view and starts the timer only when isAutoSubmit is 1,
     * without the above-10 flag used for digit keys.
     */
    fun setStuScoreOnClick() {
        keyBoardListener?.setTimerValue(getStuScore())
        if (settingCache.isAutoSubmit == 1) {
            keyBoardListener?.startTimer(getStuScore())
        }
    }
}
