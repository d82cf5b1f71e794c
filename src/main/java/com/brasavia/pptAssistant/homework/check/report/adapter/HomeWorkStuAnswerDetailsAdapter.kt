/*
 * Binds one card per big question of a student's answers, using the same layout for every
 * registered type. Each bind writes a title with a full-score label, adding the student's score
 * unless the shared `HomeWorkVM` is in history mode. It then rebuilds the answer container: one
 * `HomeWorkAnswerView` for the whole question when it is a corrected photo answer, otherwise one
 * per small question.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.view.HomeWorkAnswerView
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.utils.SpanUtils
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import java.util.Locale

class HomeWorkStuAnswerDetailsAdapter(
    data: MutableList<HomeWorkBigQuesBean>
) : BaseMultiItemQuickAdapter<HomeWorkBigQuesBean, BaseViewHolder>(data) {

    /**
     * Resolved on first use from `mContext`, which must be a `ViewModelStoreOwner`;
     * `isPhotoAnswer` and `isHistory` are read from it on every bind.
     */
    private val homeWorkVM: HomeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    /**
     * All seven ids share one layout; an item whose `itemType` is not listed has no layout
     * registered here.
     */
    init {
        addItemType(8, LayoutIds.item_student_answer_details)
        addItemType(1, LayoutIds.item_student_answer_details)
        addItemType(2, LayoutIds.item_student_answer_details)
        addItemType(3, LayoutIds.item_student_answer_details)
        addItemType(6, LayoutIds.item_student_answer_details)
        addItemType(7, LayoutIds.item_student_answer_details)
        addItemType(4, LayoutIds.item_student_answer_details)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkBigQuesBean) {
        // The flag of `setGone` means visible, so the title shows only when `isPhotoAnswer` is
        // false.
        helper.setGone(ViewIds.tv_answer_title_score, !homeWorkVM.isPhotoAnswer)
        // With `totalScore` 10 and `stuScores` 6.5, a non-history row reads "(满分:10分，得分:6.5分)";
        // `Locale.CHINA` keeps the decimal point a dot on every device locale.
        val pairScore = if (homeWorkVM.isHistory) {
            String.format("(满分:%s分)", item.totalScore)
        } else {
            String.format(
                "(满分:%s分，得分:%s分)",
                item.totalScore,
                String.format(Locale.CHINA, "%.1f", item.stuScores)
            )

        }
        SpanUtils.with(helper.getView<TextView>(ViewIds.tv_answer_title_score))
            .append(item.title)
            .append("   ")
            .setFontSize(getDimenPx(DimenRes2.sp_13))
            .append(pairScore)
            .create()

        // 动态添加作答列表
        val linearLayout = helper.getView<LinearLayout>(ViewIds.ll_answer_container)
        // Holders are recycled, so answer views from an earlier bind must be cleared before new
        // ones are added.
        linearLayout.removeAllViews()
        // Both flags must equal 1; then the whole question is rendered as one view with the
        // comment area shown.
        if (item.isPhoto == 1 && item.isCorrect == 1) {

            HomeWorkAnswerView(
                mContext, item, null,
                null, showCommentArea = true
            ).apply {
                setLineGone()
                linearLayout.addView(this)
            }

        } else {

            // An empty `smallQuesList` leaves the container empty.
            for (i in 0 until item.smallQuesList.size) {
                HomeWorkAnswerView(
                    mContext, null, item.smallQuesList[i],
                    null, true
                ).apply {
                    // Only the last small-question view has `setLineGone` called.
                    if (i == item.smallQuesList.size - 1) {
                        setLineGone()
                    }
                    linearLayout.addView(this)
                }
            }
        }


    }
}
