/*
 * Provides a numeric keypad for entering one student's score on one exam question, laid out as a
 * three-column grid. The first cell spans the full width and shows the score, then come digit
 * keys, a full-score key, a zero key and a ".5" key, and a full-width submit key sits at the
 * bottom. bindStudent must run first: it loads the student and shows either the saved score or a
 * blank one. Key clicks edit stuScoreText, and setStuScore writes it into the first item as
 * "full-score" text and refreshes only that cell. The full-score and submit keys report the parsed
 * score through notifyScore, while digit and half keys report it through onScoreChanged.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.ItemHomeWorkKeyboardLandBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.utils.ToastUtils

class CorrectKeyBoardExamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    companion object {
        const val TYPE_KEY = 0
        const val TYPE_SCORE = 1
    }

    private val binding: ItemHomeWorkKeyboardLandBinding =
        ItemHomeWorkKeyboardLandBinding.inflate(LayoutInflater.from(context), this)

    private val keyBoardAdapter: KeyBoardAdapter

    /**
     * Type -1 marks the score display cell; every other type, including the negative special keys,
     * uses the key layout.
     */
    class KeyBoardItem(val type: Int, var value: String) : MultiItemEntity {
        override fun getItemType(): Int {
            return if (type == -1) TYPE_SCORE else TYPE_KEY
        }
    }

    class KeyBoardAdapter(data: MutableList<KeyBoardItem>) :
        BaseMultiItemQuickAdapter<KeyBoardItem, BaseViewHolder>(data) {
        init {
            addItemType(
                TYPE_KEY,
                R.layout.item_home_work_key_exam_normal
            )
            addItemType(
                TYPE_SCORE,
                R.layout.item_home_work_key_exam_score
            )
        }

        override fun convertPayloads(holder: BaseViewHolder, item: KeyBoardItem, payloads: MutableList<Any>) {
            // The "score" payload rebinds only the score text, e.g. "10-7" splits to ["10","7"]
            // and shows "7", while "10-" gives an empty second part and shows nothing.
            if (payloads.getOrNull(0) == "score") {
                val value = item.value.split("-")
                holder.setText(R.id.stv_stu_score, if (value.size >= 2 && value[1].isNotEmpty()) value[1] else "")
            }
        }

        override fun convert(helper: BaseViewHolder, item: KeyBoardItem) {
            // Returns early when the list is empty; for key cells the parsed value is not used.
            val value = getItem(0)?.value?.split("-") ?: return
            if (helper.itemViewType == TYPE_KEY) {
                val stv = helper.setText(R.id.stv_key, item.value).getView<SuperTextView>(R.id.stv_key)
                if (item.type == -4) {//提交按钮
                    stv.setSolid(Color.parseColor("#02CAB0"))
                    stv.setStrokeWidth(0f)
                    stv.setTextColor(R.color.text_white.resColor())
                } else {
                    //其他按钮
                    stv.setSolid(Color.parseColor("#ffffff"))
                    stv.setStrokeWidth(1f)
                    stv.setStrokeColor(Color.parseColor("#E8E8E8"))
                    stv.setTextColor(R.color.text_black_6.resColor())
                }
            } else {
                helper.setText(R.id.stv_stu_score, if (value.size >= 2 && value[1].isNotEmpty()) value[1] else "")
            }
        }
    }

    private var keyBroadListener: ToolBarActionListener? = null

    private lateinit var mStudent: HwCorrectExamStuEntity


    init {
        val keyList = mutableListOf<KeyBoardItem>()
        keyList.add(KeyBoardItem(-1, "0-0"))
        for (i in 1..9) {
            // Digits 1 to 9 get types 2 to 10, which keeps them apart from the zero key's type 0
            // and the negative special types, so all of them fall into the digit branch of the
            // click handler.
            keyList.add(KeyBoardItem(i + 1, i.toString()))
        }
        keyList.add(KeyBoardItem(-5, "满分"))
        keyList.add(KeyBoardItem(0, "0"))
        keyList.add(KeyBoardItem(-3, ".5"))
        keyList.add(KeyBoardItem(-4, "提交"))
        keyBoardAdapter = KeyBoardAdapter(keyList)
        val space = R.dimen.dp_5.resDimen()
        binding.mRecyclerView.addItemDecoration(GridSpaceDecoration(space, space))
        binding.mRecyclerView.adapter = keyBoardAdapter
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The list has 14 items, so spanning positions 0 and 13 across all three columns
                // leaves the 12 keys in between as four rows of three.
                return if (position == 0 || position == keyBoardAdapter.data.size - 1) {
                    3
                } else 1
            }
        }
        binding.mRecyclerView.layoutManager = layoutManager
        keyBoardAdapter.setOnItemClickListener { adapter, _, position ->
            if (!::mStudent.isInitialized) return@setOnItemClickListener
            val stu: HwCorrectExamStuEntity = mStudent
            if (stu.isNullOrEmpty()) return@setOnItemClickListener
            val keyBoardItem = keyBoardAdapter.getItem(position) ?: return@setOnItemClickListener
            when (keyBoardItem.type) {
                -1 -> {
                    // Tapping the score cell clears the entry.
                    setStuScore("")
                }
                -4 -> {
                    if (TextUtils.isEmpty(stuScoreText)) {
                        ToastUtils.show("请输入分值")
                        return@setOnItemClickListener
                    }
                    keyBroadListener?.apply {
                        notifyScore(getStuScore())
                    }
                }
                -5 -> {
                    // Sets the question's full score with ".0" removed, e.g. "5.0" becomes "5",
                    // and reports it at once without needing submit.
                    setStuScore(stu.question.quesScore.replace(".0", ""))
                    //全对
                    keyBroadListener?.apply {
                        notifyScore(getStuScore())
                    }
                }
                -6 -> {
                    setStuScore("0")
                    //全错
                    keyBroadListener?.apply {
                        notifyScore(getStuScore())
                    }
                }
                else -> {
                    // Once the text has a decimal point, further digit and ".5" presses are
                    // ignored, so at most one half step can be added.
                    if (stuScoreText.contains(".")) return@setOnItemClickListener
                    val score = keyBoardItem.value
                    if (keyBoardItem.type == -3) {//.5 键
                        // Adds a half to the parsed value: "3" becomes "3.5", and an empty entry
                        // becomes "0.5".
                        stuScoreText = "${getStuScore() + 0.5}"
                    } else {
                        // A value of zero is replaced rather than extended, so "0" then "7" gives
                        // "7", while "1" then "2" gives "12".
                        stuScoreText = if (getStuScore() == 0F) {
                            score
                        } else {
                            stuScoreText + score
                        }
                    }
                    // Clamps to the full score: with full score "10.0", "1" then "5" gives 15,
                    // which is reset to "10" with a toast.
                    if (getStuScore() > stu.question.quesScore.toFloat()) {
                        stuScoreText = stu.question.quesScore.replace(".0", "")
                        ToastUtils.show("超出本题满分，请重新输入")
                    }
                    setStuScore(stuScoreText)
                    keyBroadListener?.onScoreChanged(getStuScore())
                }
            }
        }
    }


    /**
     * An empty default means an unreviewed student starts with a blank score.
     */
    private fun getDefaultScore(): String {
        return ""
    }

    /**
     * Declared after the init block, but only read inside the click lambda, so it is initialized
     * before any click arrives.
     */
    private var stuScoreText = ""

    @SuppressLint("SetTextI18n")
    private fun setStuScore(score: String) {
        // Must be called after bindStudent has set mStudent.
        if (mStudent.isNullOrEmpty()) return
        stuScoreText = score
        val scoreReplayce = mStudent.question.quesScore.replace(".0", "")
        binding.tvQuestionScore.text = "满分${scoreReplayce}分"
        // 第一项保存 "满分-得分"
        keyBoardAdapter.getItem(0)?.value = "$scoreReplayce-${score}"
        // The "score" payload routes this refresh to convertPayloads instead of a full rebind.
        keyBoardAdapter.notifyItemChanged(0, "score")
    }

    fun getStuScore(): Float {
        // An empty entry counts as 0.
        return if (TextUtils.isEmpty(stuScoreText)) 0F else stuScoreText.toFloat()
    }

    fun bindStudent(student2: HwCorrectExamStuEntity?) {
        // A null student is replaced by a new entity, so mStudent is always initialized after this
        // call.
        this.mStudent = student2 ?: HwCorrectExamStuEntity()
        binding.tvQuestionScore.text = "满分0分"
        if (mStudent.isNullOrEmpty()) {
            stuScoreText = ""
            // "0-" leaves the score cell blank while the header stays at a full score of 0.
            keyBoardAdapter.getItem(0)?.value = "0-"
            keyBoardAdapter.notifyItemChanged(0, "score")
            return
        }
        if (mStudent.correctType == 1 && !mStudent.isCorrected && !mStudent.isNeedSave) {
            //未批阅过且无需保存时使用默认分值
            setStuScore(getDefaultScore())
        } else {
            // A stored score such as "8.0" is shown as "8".
            setStuScore(mStudent.stuScores.replace(".0", ""))
        }
    }

    /**
     * Passing null stops both notifyScore and onScoreChanged callbacks.
     */
    fun setOnKeyBroadClick(keyBroadListener: ToolBarActionListener?) {
        this.keyBroadListener = keyBroadListener
    }

}
