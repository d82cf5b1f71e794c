/*
 * Shows a student's answers as a grid of numbered circles, one section per big question, using the
 * sectioned RecyclerView adapter's header-and-item model. Each section's header shows the question
 * title with full and earned score. Its items are either one cell for the whole big question or
 * one cell per run of consecutive small questions that share a `sort` value. `getRunStartIndex`
 * maps a cell back to the first small question of its run, and both binding and click dispatch
 * rely on it. Header text, circle colour and the comment/micro-course/revise label depend on the
 * `HomeWorkVM` flags and on each question's correct state. `setData` replaces the backing list in
 * place and redraws everything.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSmallQuesBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.getDimension
import com.drabelia.mkbase.ext.roundFloat
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.SpanUtils
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter
import res.R

class HomeWorkTikuStuAnswerAdapter(
        private val context: Context,
        private val dataList: ArrayList<HomeWorkBigQuesBean>
) : SectionedRecyclerViewAdapter<HomeWorkTikuStuAnswerAdapter.HeaderHolder, HomeWorkTikuStuAnswerAdapter.DescHolder, RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * Resolved on first use by casting the context, so the context must be a ViewModelStoreOwner
     * or the first bind throws ClassCastException; with the same owner, ViewModelProvider returns
     * the instance the hosting screen already uses.
     */
    private val viewModel: HomeWorkVM by lazy {
        ViewModelProvider(getContext() as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, section: Int, position: Int)
    }

    private fun dispatchItemClick(section: Int, position: Int, view: View) {
        onItemClickListener?.onItemClick(view, section, position)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Example: sorts [1,1,2,3,3] give 3 cells, and an empty small-question list gives 0, while a
     * non-empty questionId always gives a single cell.
     */
    override fun getItemCountForSection(section: Int): Int {
        val quesBean = dataList[section]
        return if (!TextUtils.isEmpty(quesBean.questionId)) {
            1
        } else {
            //按题号计数，连续相同的题号只算一次
            val smallQuesList = quesBean.smallQuesList
            // Starting at -1 makes the first small question open a run, unless its sort is itself
            // -1.
            var order = -1
            var count = 0
            smallQuesList.forEach {
                // Only adjacent equal sorts merge, so [1,2,1] counts as 3 cells.
                if (it.sort != order) {
                    count++
                    order = it.sort
                }
            }
            count
        }
    }

    override fun getSectionCount(): Int {
        return dataList.size
    }

    /**
     * No section has a footer, so footer creation returns null and footer binding does nothing.
     */
    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, i: Int): HeaderHolder {
        val view = inflater.inflate(R.layout.item_home_work_tiku_details_header, parent, false)
        return HeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, i: Int): DescHolder {
        val view = inflater.inflate(R.layout.item_home_work_tiku_details_body, parent, false)
        return DescHolder(view)
    }

    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
    }

    override fun onBindSectionHeaderViewHolder(headerHolder: HeaderHolder, section: Int) {
        // A section index outside the list leaves the header as it was.
        val quesBean = getBigQuestion(section) ?: return
        // A section with no small questions has its header hidden.
        if (quesBean.smallQuesList.isEmpty()) {
            headerHolder.itemView.visibility = View.GONE
            return
        }
        headerHolder.itemView.visibility = View.VISIBLE
        // History mode shows only the full score; otherwise a section with no objective question
        // and a correctState other than 1 shows "--" for the earned score.
        val subTitle = if (viewModel.isHistory) {
            String.format("（满分：%s分）", quesBean.totalScore)
        } else {
            if (!quesBean.hasObjQues() && quesBean.correctState != 1) {
                String.format("（满分：%s分，得分：--分）", quesBean.totalScore)
            } else {
                String.format("（满分：%s分，得分：%s分）", quesBean.totalScore, quesBean.stuScores.roundFloat())
            }
        }
        SpanUtils.with(headerHolder.tvTitle)
                .append(quesBean.title)
                .append(subTitle)
                .setForegroundColor(getColor(R.color.text_black_3))
                .setFontSize(getDimension(R.dimen.sp_12))
                .create()
    }

    override fun onBindItemViewHolder(descHolder: DescHolder, section: Int, position: Int) {
        val quesBean = getBigQuestion(section) ?: return
        // The adapter position counts runs, not small questions. Example: sorts [1,1,2] with
        // position 1 resolve to index 2.
        val smallQuesBean = getSmallQuestion(section, getRunStartIndex(section, position)) ?: return
        if (viewModel.isPaperPen) {
            descHolder.tvOrder.text = smallQuesBean.sortName.toString()
        } else {
            descHolder.tvOrder.text = smallQuesBean.sort.toString()
        }
        // The listener receives the index into smallQuesList, not the adapter position, and it is
        // recomputed at click time from the current data.
        descHolder.itemView.setOnClickListener {
            dispatchItemClick(section, getRunStartIndex(section, position), it)
        }
        // Must match the condition that selects source 1 in buildStateLabel, so that colour and
        // label come from the same question.
        val isBigBean = !TextUtils.isEmpty(quesBean.questionId)
                || (quesBean.isPhoto == 1 && quesBean.isCorrect == 1 && !quesBean.isObjQues)
        //批改状态、得分
        val correctState = if (isBigBean) quesBean.correctState else smallQuesBean.correctState
        val stuScores = if (isBigBean) quesBean.stuScores else smallQuesBean.stuScores
        val score = if (isBigBean) quesBean.totalScore.toFloat() else smallQuesBean.score
        // Colours use exact float equality. Example: a score of 5 with stuScores 5 is right, 0 is
        // error and 2.5 is warning; history mode or a correctState other than 1 gives the default
        // look.
        if (correctState == 1 && !viewModel.isHistory) {
            descHolder.tvOrder.setTextColor(getColor(R.color.white))
            if (stuScores == score) {
                descHolder.tvOrder.setBackgroundResource(R.drawable.item_circle_view_tiku_shape_right)
            } else if (stuScores == 0f) {
                descHolder.tvOrder.setBackgroundResource(R.drawable.item_circle_view_tiku_shape_error)
            } else {
                descHolder.tvOrder.setBackgroundResource(R.drawable.item_circle_view_tiku_shape_warning)
            }
        } else {
            descHolder.tvOrder.setTextColor(getColor(R.color.text_black_6))
            descHolder.tvOrder.setBackgroundResource(R.drawable.item_circle_view_tiku_shape_def)
        }
        // The label has up to three characters. One flag shows its single character, two or three
        // flags show "...", and with no flags buildStateLabel has already hidden the view.
        val subscripts = buildStateLabel(quesBean, smallQuesBean, descHolder)
        descHolder.tvSubscript.text =
                if (subscripts.length == 1) subscripts else "..."

    }

    /**
     * Walks the small questions counting runs of equal sort and returns the index where run number
     * position begins. Example: sorts [1,1,2,2,3] with position 2 return 4. A missing section, a
     * non-empty questionId or a position past the last run returns position unchanged.
     */
    private fun getRunStartIndex(section: Int, position: Int): Int {
        val quesBean = dataList.getOrNull(section) ?: return position
        if (!TextUtils.isEmpty(quesBean.questionId)) return position
        var order = -1
        // Starting at -1 makes the first run number 0, so it lines up with adapter positions.
        var count = -1
        quesBean.smallQuesList.forEachIndexed { index, it ->
            if (it.sort != order) {
                count++
                order = it.sort
                if (count == position) return index
            }
        }
        return position
    }

    private fun buildStateLabel(
            quesBean: HomeWorkBigQuesBean,
            smallQuesBean: HomeWorkSmallQuesBean,
            descHolder: DescHolder
    ): String {
        //评语，微课，打回
        var isReviseFlag = false
        var isCommentFlag = false
        var isMicroFlag = false
        /**
         * 小题标签的获取方式： 1，取大题本身；2，取小题本身；3，遍历小题的子题
         */
        when (when {
            !TextUtils.isEmpty(quesBean.questionId) -> 1
            quesBean.isPhoto == 1 && quesBean.isCorrect == 1 && !quesBean.isObjQues -> 1
            smallQuesBean.isPhoto == 1 && smallQuesBean.isCorrect == 1 -> 2
            smallQuesBean.smallSubQuesList.isNotEmpty() -> 3
            else -> 2
        }) {
            1 -> {
                isReviseFlag = quesBean.isRevise == 1
                isCommentFlag = quesBean.comment.isNotEmpty()
                // The flag is set when the two micro-course collections together are non-empty.
                isMicroFlag = (quesBean.commonMicroCourse + quesBean.stuMicroCourse).isNotEmpty()
            }
            2 -> {
                isReviseFlag = smallQuesBean.isRevise == 1
                isCommentFlag = smallQuesBean.comment.isNotEmpty()
                isMicroFlag = (smallQuesBean.commonMicroCourse + smallQuesBean.stuMicroCourse).isNotEmpty()
            }
            3 -> {
                // The flags are ORed across sub-questions, so one sub-question with a comment
                // marks the whole cell.
                smallQuesBean.smallSubQuesList.forEach {
                    if (it.isRevise == 1) {
                        isReviseFlag = true
                    }
                    if (it.comment.isNotEmpty()) {
                        isCommentFlag = true
                    }
                    if ((it.commonMicroCourse + it.stuMicroCourse).isNotEmpty()) {
                        isMicroFlag = true
                    }
                }
            }
        }
        // The subscript is also hidden in history mode, even when flags are set.
        descHolder.tvSubscript.setVisibilityState(
                (isCommentFlag || isMicroFlag || isReviseFlag) && !viewModel.isHistory
        )
        // Characters always come in the order comment, micro-course, revise.
        return "${if (isCommentFlag) "评" else ""}${if (isMicroFlag) "课" else ""}${if (isReviseFlag) "订" else ""}"

    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns the live backing list, so later setData calls change what callers see.
     */
    fun getData(): List<HomeWorkBigQuesBean> {
        return dataList
    }

    /**
     * 获取大题
     */
    fun getBigQuestion(@IntRange(from = 0) section: Int): HomeWorkBigQuesBean? {
        return dataList.getOrNull(section)
    }

    /**
     * 获取小题
     */
    fun getSmallQuestion(
            @IntRange(from = 0) section: Int,
            @IntRange(from = 0) position: Int
    ): HomeWorkSmallQuesBean? {
        // Here position is a direct index into smallQuesList; callers pass a run-start index, not
        // an adapter position.
        return dataList.getOrNull(section)?.smallQuesList?.getOrNull(position)
    }

    fun setData(list: List<HomeWorkBigQuesBean>) {
       // The identity check matters: if the adapter's own list is passed in, clearing it first
       // would empty the source before addAll, so the copy is skipped and only a refresh happens.
       if (list !== dataList){
           dataList.clear()
           dataList.addAll(list)
       }
        notifyDataSetChanged()
    }

    class DescHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrder: TextView = itemView.findViewById(R.id.tv_tiku_order)
        val tvSubscript: TextView = itemView.findViewById(R.id.tv_subscript)
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_tiku_title)

    }


}
