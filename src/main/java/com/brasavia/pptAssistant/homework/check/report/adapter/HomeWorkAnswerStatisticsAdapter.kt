/*
 * Renders the per-question answer statistics list, binding section headers and body rows from
 * HomeWorkAnswerStatisticsSection items. Each body row takes its label from sourceIndex: 1 uses a
 * merged name, 2 a big-question number and 3 a bracketed sub-question number. Each row then draws
 * a progress bar and percentage that turn red below 60. HomeWorkVM, looked up from the hosting
 * context, decides paper-and-pen numbering and whether a header's review link shows.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.ResourceExt

/**
 * @description:统计adapter
 */
class HomeWorkAnswerStatisticsAdapter(data: MutableList<HomeWorkAnswerStatisticsSection>) :
    BaseSectionQuickAdapter<HomeWorkAnswerStatisticsSection, BaseViewHolder>(
        R.layout.item_home_work_answer_statistics_body,
        R.layout.item_home_work_answer_statistics_header,
        data
    ) {


    /**
     * The lookup is lazy, so it runs on first bind after mContext is set. The context must be a
     * ViewModelStoreOwner or the cast throws, and it yields the same HomeWorkVM instance as other
     * lookups against that owner.
     */
    private val homeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    companion object {}

    override fun convert(helper: BaseViewHolder, item: HomeWorkAnswerStatisticsSection) {
        // No branch resets the label views for any other sourceIndex, so such a row keeps whatever
        // a recycled holder last showed.
        when (item.t.sourceIndex) {
            1 -> {
                // This case needs entity to be set, or the !! throws. An empty mergeName hides the
                // label.
                val entity = item.t.entity!!
                helper.setText(R.id.tv_answer_statistics_order, entity.mergeName)
                    .setVisible(
                        R.id.tv_answer_statistics_order,
                        entity.mergeName.isNotEmpty()
                    ).setVisible(
                        R.id.tv_answer_sublist_order,
                        false
                    )
            }
            2 -> {
                // Paper-and-pen work shows sortName and other work shows the numeric sort;
                // slistBean must be non-null.
                helper.setText(
                    R.id.tv_answer_statistics_order,
                    if (homeWorkVM.isPaperPen())
                        item.t.slistBean!!.sortName.toString()
                    else
                        item.t.slistBean!!.sort.toString()
                )
                    .setVisible(
                        R.id.tv_answer_statistics_order,
                        true
                    ).setVisible(
                        R.id.tv_answer_sublist_order,
                        false
                    )
            }
            3 -> {
                // The statistics label gets smallSort but is hidden; only the bracketed sort
                // shows, for example "(2)" for sort 2.
                helper.setText(
                    R.id.tv_answer_statistics_order,
                    item.t.subListBean!!.smallSort.toString()
                ).setVisible(
                    R.id.tv_answer_statistics_order,
                    false
                ).setText(
                    R.id.tv_answer_sublist_order,
                    String.format("(%s)", item.t.subListBean!!.sort)
                ).setVisible(
                    R.id.tv_answer_sublist_order,
                    true
                )
            }
        }
        // The same Int drives the bar, the text colour and the drawable. Values below 60 pick red,
        // while 60 and above pick dark grey text and the default bar.
        val percent = item.t.percent.toInt()
        val progressBar: ProgressBar = helper.getView(R.id.progress_bar)
        // The divider shows on every row except the one at data's last position.
        helper.setProgress(
            R.id.progress_bar,
            percent
        )
            .setText(R.id.tv_percent, item.t.percentText)
            .setTextColor(
                R.id.tv_percent,
                if (percent < 60) ResourceExt.parseColor("#F56353") else ResourceExt.parseColor("#333333")
            )
            .setGone(
                R.id.view_line,
                data.size - 1 != helper.adapterPosition
            )
        // The drawable is set on every bind because holders are recycled between red and normal
        // rows.
        progressBar.progressDrawable =
            (if (percent < 60) R.drawable.background_teacher_progress_bar_red else R.drawable.background_teacher_progress_bar).let {
                ResourceExt.getDrawable(it)
            }
    }


    /**
     * The review link shows only when typeId is 7, isExam is false and expire is 0.
     */
    override fun convertHead(helper: BaseViewHolder, item: HomeWorkAnswerStatisticsSection) {
        helper.setText(
            R.id.tv_answer_statistics_title,
            item.header
        ).setGone(
            R.id.tv_review_full,
            item.typeId == 7 && (!homeWorkVM.isExam() && homeWorkVM.expire == 0)
        )
    }
}
