/*
 * Shows one student's questions as a horizontal, tappable strip of chips, each with the question
 * name and a score label, and highlights the selected chip. bindStudent swaps in the student's
 * question list and hands the student to TopicGroupingAdapter, which picks the selected chip from
 * topicGroupPosition. The view then scrolls to that chip, and calls onRefresh only when that
 * position differs from the last bound student's. A tap moves the selection, redraws the chips,
 * scrolls to the chip and reports its index through onScrollTo.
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
import com.brasavia.pptAssistant.databinding.ItemHomeWorkTopicGroupingNewBinding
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
class CorrectTopicGroupingExamNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ItemHomeWorkTopicGroupingNewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = TopicGroupingAdapter(arrayListOf())

    init {
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(ResourceExt.getDimenPx(DimenRes2.dp_5))
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter's setter redraws every chip first, so the highlight moves before the list
        // scrolls and the listener hears of it.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            binding.recyclerView.smoothScrollToPosition(position)
            topicGroupingClickListener?.onScrollTo(position)
        }
    }

    private var stuScoreText = ""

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
            LayoutIds.item_home_work_key_topic_grouping_normal_new
            , data
        ) {

        /**
         * Index of the highlighted chip; the setter calls notifyDataSetChanged, so the old
         * highlight is cleared along with the new one drawn.
         */
        var selectedPosition: Int = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Only bindStudent sets this, and convert reads it for every row, so no row may bind
         * before bindStudent has run.
         */
        private lateinit var mStudent: HwCorrectExamStuEntity
        /**
         * Holds the raw topicGroupPosition, negative values included, so the outer view can
         * compare it with the next student's.
         */
        var groupPosition: Int = 0
            private set

        override fun convert(holder: BaseViewHolder, item: HwCorrectExamQuesEntity) {

            val stv_key = holder.setText(ViewIds.stv_key, "${item.quesName}.").getView<SuperTextView>(ViewIds.stv_key)
            val stuExamQuesEntity = mStudent.quesList.firstOrNull { it.quesId.equals(item.quesId) }
            // Case order matters: a keyboard-set score wins even when correctState is 0. For
            // example, quesScore 5 with correctState 0 shows "5分"; correctState 1 with stuScores
            // "3" shows "+3", and with empty stuScores shows "+0.0"; with no matching quesId the
            // label is empty.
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
                // The "+" labels turn red, while the "分" label and the empty label take the grey
                // colour.
                if (sorce.startsWith("+")) {
                    setTextColor(Color.parseColor("#f13030"))
                } else {
                    setTextColor(Color.parseColor("#ccCCCCCC"))
                }
            }

            if (selectedPosition == holder.adapterPosition) {
                holder.itemView.setBackgroundResource(DrawableRes2.background_work_top_select_new)
            } else {
                holder.itemView.setBackgroundResource(DrawableRes2.background_work_top_normal_new)
            }
        }

        fun bindStudent(student: HwCorrectExamStuEntity) {
            this.mStudent = student
            // A negative topicGroupPosition falls back to the first chip, e.g. -1 selects 0.
            selectedPosition = if (student.topicGroupPosition < 0) 0 else student.topicGroupPosition
            groupPosition = this.mStudent.topicGroupPosition
            notifyItemChanged(selectedPosition)
        }
    }

    val stuScore: Float get() = if (TextUtils.isEmpty(stuScoreText)) 0F else stuScoreText.toFloat()

    private var topicGroupingClickListener: HwCorrectScrollCallback? = null

    fun bindStudent(currentStudent: HwCorrectExamStuEntity) {
        // Read before adapter.bindStudent overwrites it, so it holds the previous student's raw
        // position (0 before any student).
        val groupPosition = adapter.groupPosition
        adapter.replaceData(currentStudent.question.quesList)
        adapter.bindStudent(currentStudent)
        binding.recyclerView.smoothScrollToPosition(adapter.selectedPosition)
        // Compares raw values: previous 2 and new 2 skip the refresh, while previous 0 and new -1
        // trigger it even though both select the first chip.
        if (groupPosition != currentStudent.topicGroupPosition) {
            topicGroupingClickListener?.onRefresh()
        }
    }

    /**
     * Passing null stops both tap and refresh notifications.
     */
    fun setOnTopicGroupingClick(callback: HwCorrectScrollCallback?) {
        topicGroupingClickListener = callback
    }
}
