/*
 * Binds a three-level expandable statistics list through the library's multi-type adapter. Group
 * rows show a title and the size of their resource list, and toggle expansion. Answer rows show
 * either an option chip or a score label, styled by `position`, `selected` and whether `answer`
 * contains the result; they toggle expansion only when students are counted. Student rows show a
 * name and route taps to the item-child click listener only for some `count` values. All expand
 * and collapse calls go through the base adapter, which inserts or removes child rows after the
 * tapped row.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.homework.answer.AnswerListItem
import app.homework.answer.QuestionItem
import app.homework.answer.ResourceGroupItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.ext.getColorInt
import com.drabelia.mkbase.ext.getDimenPx
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class HomeWorkStatisticsDetailsAdapter(data: List<MultiItemEntity>? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Resolved on first access, so `mContext` must then be a `ViewModelStoreOwner`, otherwise the
     * cast throws `ClassCastException`; the instance is the one scoped to that owner, shared with
     * anything else using the same owner.
     */
    private val homeWorkVM: HomeWorkVM by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    /**
     * Each entity's `itemType` must be one of these three ids, and `convert` branches on the same
     * ids, so a new type needs both a layout here and a branch there.
     */
    init {
        addItemType(0, LayoutIds.item_home_work_statistics_details_resource)
        addItemType(1, LayoutIds.item_home_work_statistics_details_answer)
        addItemType(2, LayoutIds.item_home_work_statistics_details_student)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (helper.itemViewType) {
            0 -> {
                // The view type comes from the item's `itemType`, so a type-0 entity that is not a
                // `ResourceGroupItem` fails this cast at bind time.
                val resLv0 = item as ResourceGroupItem

                // The count is the size of `resources` plus the suffix "人", e.g. 12 resources give
                // "12人".
                helper.setText(ViewIds.tv_resource_title, resLv0.type)
                    .setText(ViewIds.tv_member_number, String.format("%s人", resLv0.resources.size))
                val img_arrow = helper.getView<View>(ViewIds.img_arrow)
                // A recycled holder keeps its old rotation, so the arrow angle is set on every
                // bind from the item's current expanded state.
                img_arrow.rotation = if (resLv0.isExpanded) 180f else 0f
                helper.itemView.setOnClickListener {
                    // The position is read when the click happens, not at bind time, because
                    // expanding or collapsing rows above shifts this row's index.
                    val pos = helper.adapterPosition
                    if (resLv0.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            1 -> {
                val ansLv0 = item as AnswerListItem
                // Only the first character of the result is shown: "AB" becomes "A", and an empty
                // result stays empty.
                val result = if (ansLv0.answerListBean.result.isNotEmpty())
                    ansLv0.answerListBean.result.substring(0, 1) else ansLv0.answerListBean.result
                // In this library the boolean of `setGone` means visible: the divider shows for
                // `sort != 0`, the margin only for `sort == 0`, and the option chip is shown and
                // the score group hidden before the branches below adjust them.
                helper.setText(ViewIds.tv_option, result)
                    .setText(
                        ViewIds.tv_member_number,
                        String.format("%s人", ansLv0.answerListBean.stuCount)
                    )
                    .setGone(ViewIds.view_line, ansLv0.sort != 0)
                    .setGone(ViewIds.view_margin, ansLv0.sort == 0)
                    .setGone(ViewIds.tv_option, true)
                    .setGone(ViewIds.group_score, false)
                val tvOption = helper.getView<TextView>(ViewIds.tv_option)
                // The same params object is resized in the branches and assigned back after them,
                // so the width change takes effect.
                val layoutParams: ViewGroup.LayoutParams = tvOption.layoutParams

                // Score mode hides the chip and shows `result` plus "分", except at position 7 or
                // when the result is "未作答": result "8" gives "8分".
                if (ansLv0.selected) {
                    helper.setGone(ViewIds.tv_option, false)
                        .setGone(ViewIds.group_score, true)
                        .setText(
                            ViewIds.tv_score_title,
                            ansLv0.answerListBean.result +
                                    if (ansLv0.position == 7 ||
                                        "未作答" == ansLv0.answerListBean.result
                                    ) {
                                        ""
                                    } else {
                                        "分"
                                    }
                        )
                } else {
                    // Positions 8, 1 and 2 style the chip; any other position falls back to the
                    // same score mode as a selected row.
                    when (ansLv0.position) {
                        // "正确" and "错误" get a 77dp judgement chip. Any other result gets a 31dp
                        // single-choice chip, highlighted only when `answer` contains the result.
                        8 -> {
                            if ("正确" == ansLv0.answerListBean.result) {//true
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                helper.setBackgroundRes(
                                    ViewIds.tv_option,
                                    DrawableRes2.item_judgment_view_homeworkquestion_shape_right
                                )
                                    .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                            } else if ("错误" == ansLv0.answerListBean.result) {//false
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                helper.setBackgroundRes(
                                    ViewIds.tv_option,
                                    DrawableRes2.item_judgment_view_homeworkquestion_shape_error
                                )
                                    .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                            } else {
                                layoutParams.width = getDimenPx(DimenRes2.dp_31)
                                if (ansLv0.answer.contains(ansLv0.answerListBean.result)) {
                                    helper.setBackgroundRes(
                                        ViewIds.tv_option,
                                        DrawableRes2.item_choice_view_homeworkquestion_shape_right
                                    )
                                        .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                                } else {
                                    helper.setBackgroundRes(
                                        ViewIds.tv_option,
                                        DrawableRes2.item_choice_view_homeworkquestion_shape_def
                                    )
                                        .setTextColor(
                                            ViewIds.tv_option,
                                            getColorInt(ColorRes2.text_black_6)
                                        )
                                }
                            }
                        }
                        // Same as position 8, except that non-judgement results use the
                        // multi-choice shapes.
                        1 -> {
                            if ("正确" == ansLv0.answerListBean.result) {
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                helper.setBackgroundRes(
                                    ViewIds.tv_option,
                                    DrawableRes2.item_judgment_view_homeworkquestion_shape_right
                                )
                                    .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                            } else if ("错误" == ansLv0.answerListBean.result) {
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                helper.setBackgroundRes(
                                    ViewIds.tv_option,
                                    DrawableRes2.item_judgment_view_homeworkquestion_shape_error
                                )
                                    .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                            } else {
                                layoutParams.width = getDimenPx(DimenRes2.dp_31)
                                if (ansLv0.answer.contains(ansLv0.answerListBean.result)) {
                                    helper.setBackgroundRes(
                                        ViewIds.tv_option,
                                        DrawableRes2.item_multi_choice_view_homeworkquestion_shape_right
                                    )
                                        .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                                } else {
                                    helper.setBackgroundRes(
                                        ViewIds.tv_option,
                                        DrawableRes2.item_multi_choice_view_homeworkquestion_shape_def
                                    )
                                        .setTextColor(
                                            ViewIds.tv_option,
                                            getColorInt(ColorRes2.text_black_6)
                                        )
                                }
                            }
                        }
                        // Here a non-judgement result keeps the 77dp width and judgement shapes,
                        // and its text is replaced by `mapResultText`, overriding the
                        // first-character text set above; with `count` 1 and result "A" the chip
                        // reads "√".
                        2 -> {
                            if ("正确" == ansLv0.answerListBean.result) {
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                helper.setBackgroundRes(
                                    ViewIds.tv_option,
                                    DrawableRes2.item_judgment_view_homeworkquestion_shape_right
                                )
                                    .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                            } else if ("错误" == ansLv0.answerListBean.result) {
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                helper.setBackgroundRes(
                                    ViewIds.tv_option,
                                    DrawableRes2.item_judgment_view_homeworkquestion_shape_error
                                )
                                    .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                            } else {
                                helper.setText(
                                    ViewIds.tv_option,
                                    mapResultText(ansLv0.count, ansLv0.answerListBean.result)
                                )
                                layoutParams.width = getDimenPx(DimenRes2.dp_77)
                                if (ansLv0.answer.contains(ansLv0.answerListBean.result)) {
                                    helper.setBackgroundRes(
                                        ViewIds.tv_option,
                                        DrawableRes2.item_judgment_view_homeworkquestion_shape_right
                                    )
                                        .setTextColor(ViewIds.tv_option, getColorInt(ColorRes2.text_white))
                                } else {
                                    helper.setBackgroundRes(
                                        ViewIds.tv_option,
                                        DrawableRes2.item_judgment_view_homeworkquestion_shape_def
                                    )
                                        .setTextColor(
                                            ViewIds.tv_option,
                                            getColorInt(ColorRes2.text_black_6)
                                        )
                                }
                            }
                        }
                        else -> {
                            helper.setGone(ViewIds.tv_option, false)
                                .setGone(ViewIds.group_score, true)
                                .setText(
                                    ViewIds.tv_score_title,
                                    ansLv0.answerListBean.result + if (ansLv0.position == 7 ||
                                        "未作答" == ansLv0.answerListBean.result
                                    ) {
                                        ""
                                    } else {
                                        "分"
                                    }
                                )
                        }
                    }
                }
                // Assigning the params back is what applies the width set above.
                tvOption.layoutParams = layoutParams

                helper.getView<View>(ViewIds.img_arrow).rotation = if (ansLv0.isExpanded) 180f else 0f
                helper.itemView.setOnClickListener {
                    // A row with no students ignores taps, so it can never expand into an empty
                    // child list.
                    if (ansLv0.answerListBean.stuCount == 0) return@setOnClickListener
                    val pos = helper.adapterPosition
                    if (ansLv0.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }

            }
            2 -> {
                val questionItem = item as QuestionItem
                helper.setText(ViewIds.tv_student_name, questionItem.name)
                // The name is clickable only when it is non-empty and `count` is 3, 4, 6 or 7;
                // `addOnClickListener` forwards taps to the adapter's item-child click listener.
                if(!TextUtils.isEmpty(questionItem.name)&&
                        (questionItem.count==3 || questionItem.count == 6
                                ||questionItem.count==4|| questionItem.count == 7)){
                    helper.addOnClickListener(ViewIds.tv_student_name)
                } else {
                    // A recycled holder may still carry the listener from an earlier bind, so it
                    // is cleared and the view made non-clickable.
                    helper.getView<View>(ViewIds.tv_student_name).setOnClickListener(null)
                    helper.getView<View>(ViewIds.tv_student_name).isClickable = false
                }
            }
        }
    }

    // Maps an option letter to the text shown for the given judgement style
    private fun mapResultText(count: Int, text: String): String {
        // "未作答" passes through unchanged, whatever the count.
        if ("未作答" == text) {
            return text
        }
        // Only the letter "A" maps to the positive word; every other letter maps to the negative
        // one. `count` 4 shows the letter as is, and any unlisted count, e.g. 0, gives "正确" or
        // "错误".
        return when (count) {
            1 -> if ("A" == text) "√" else "X"
            2 -> if ("A" == text) "T" else "F"
            3 -> if ("A" == text) "是" else "否"
            4 -> text
            else -> if ("A" == text) "正确" else "错误"
        }
    }

    // Expands the first group and, if the entry after its children is also a group, that one too
    fun expandFirstGroup() {
        // An empty list or a first row that is not a group leaves everything collapsed.
        mData.getOrNull(0)?.let { first ->
            if (first.itemType == 0) {
                // `expand` returns how many child rows it inserted, so a first group with 3
                // children gives nextIndex 4, the row right after those children.
                val nextIndex = expand(0) + 1
                mData.getOrNull(nextIndex)?.let { next ->
                    if (next.itemType == 0) {
                        expand(nextIndex)
                    }
                }
            }
        }
    }

    companion object
}
