/*
 * Draws a horizontal strip of question chips for one student, each with the question name, a score
 * label and a highlight when selected. bindStudent loads the student's question list into
 * TopicGroupingAdapter, then sets the student, whose topicGroupPosition picks the highlighted
 * chip. It calls onRefresh when that raw position differs from the previous student's. Unlike the
 * scrolling variant, neither a tap nor bindStudent scrolls the list.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.databinding.ItemHomeWorkTopicGroupingBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.ext.ResourceExt
import app.res3.DimenRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 描述　: 题目分组横向列表view，显示每题得分
 */
class CorrectTopicGroupingExamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ItemHomeWorkTopicGroupingBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = TopicGroupingAdapter(arrayListOf())

    init {
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(ResourceExt.getDimenPx(DimenRes2.dp_5)))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tap moves the highlight and reports the index to onScrollTo, but leaves scrolling to
        // the list itself or to the callback.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            topicGroupingClickListener?.onScrollTo(position)
        }
    }
    class ItemSpacingDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }

    class TopicGroupingAdapter constructor(data: List<HwCorrectExamQuesEntity>) :
        BaseQuickAdapter<HwCorrectExamQuesEntity, BaseViewHolder>(
            LayoutIds.item_home_work_key_topic_grouping_normal
            , data
        ) {

        /**
         * Each change calls notifyDataSetChanged, so every chip rebinds and picks the matching
         * background.
         */
        var selectedPosition: Int = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * convert reads this for every row, so bindStudent must run before any row binds; the
         * outer bindStudent does both in one call.
         */
        private lateinit var mStudent: HwCorrectExamStuEntity
        var groupPosition: Int = 0
            private set

        override fun convert(holder: BaseViewHolder, item: HwCorrectExamQuesEntity) {

            val stv_key = holder.setText(ViewIds.stv_key, "${item.quesName}.").getView<SuperTextView>(ViewIds.stv_key)
            val stuExamQuesEntity = mStudent.quesList.firstOrNull { it.quesId.equals(item.quesId) }
            // Checks run in order: keyboard-set score, then correctState 0, then the graded case.
            // For example, quesScore 10 with correctState 0 shows "10分", while a graded answer
            // with empty stuScores shows "+0.0".
            val sorce = stuExamQuesEntity?.run {
                if (isKeyBoardSetScore) {
                    "+$stuScores"
                } else if (correctState == 0) {
                    "${item.quesScore}分"
                } else {
                    if (stuScores.isNullOrEmpty()) "+0.0" else "+$stuScores"
                }
            }.orEmpty()
            holder.setText(ViewIds.stv_sorce, sorce).getView<SuperTextView>(ViewIds.stv_sorce).apply {
                // Red for the "+" scores; the "分" label and the empty label are grey.
                if (sorce.startsWith("+")) {
                    setTextColor(Color.parseColor("#f13030"))
                } else {
                    setTextColor(Color.parseColor("#999999"))
                }
            }

            if (selectedPosition == holder.adapterPosition) {
                holder.itemView.setBackgroundResource(DrawableRes2.background_work_top_select)
            } else {
                holder.itemView.setBackgroundResource(DrawableRes2.background_work_top_normal)
            }
        }

        fun bindStudent(student: HwCorrectExamStuEntity) {
            this.mStudent = student
            // A negative topicGroupPosition selects the first chip, e.g. -1 gives 0, while
            // groupPosition keeps the raw -1.
            selectedPosition = if (student.topicGroupPosition < 0) 0 else student.topicGroupPosition
            groupPosition = this.mStudent.topicGroupPosition
            notifyItemChanged(selectedPosition)
        }
    }

    val stuScore: Float get() = if (TextUtils.isEmpty(stuScoreText)) 0F else stuScoreText.toFloat()

    private var stuScoreText = ""
    private var topicGroupingClickListener: HwCorrectScrollCallback? = null

    fun bindStudent(currentStudent: HwCorrectExamStuEntity) {
        // Captured before the adapter stores the new student, so it is the previous raw position,
        // or 0 on the first call.
        val groupPosition = adapter.groupPosition
        adapter.replaceData(currentStudent.question.quesList)
        adapter.bindStudent(currentStudent)
        // Raw values decide: previous 0 and new -1 fire onRefresh even though both highlight the
        // first chip.
        if (groupPosition != currentStudent.topicGroupPosition) {
            topicGroupingClickListener?.onRefresh()
        }
    }

    fun setOnTopicGroupingClick(callback: HwCorrectScrollCallback?) {
        topicGroupingClickListener = callback
    }
}
