/*
 * Renders a flat catalogue list in which each row's look depends on its level and on the row after
 * it. Top-level rows (level 0) get bold titles, larger padding, a top margin and a card
 * background. That background is rounded only at the top when the row is expanded with children.
 * Deeper rows sit under their parent with a white background, and the last row of a group closes
 * the card with a bottom-rounded background. Titles are indented by a fixed step per level. Clicks
 * on the row group and the next button reach the adapter's child-click listener.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.drabelia.mkbase.ext.dimenPx
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class TeachAssistantAdapter :
    BaseQuickAdapter<ISelectableCatalogueBean<*>, BaseViewHolder>(LayoutIds.item_teach_assistant) {

    private fun isTopLevel(it: ISelectableCatalogueBean<*>): Boolean {
        return it.level == 0
    }

    override fun convert(helper: BaseViewHolder, item: ISelectableCatalogueBean<*>) {
        // The arrow is shown only for rows that have sub-items, and its image follows the expanded
        // state. The next button appears only at level 2; at other levels it is invisible but
        // keeps its space.
        helper.setText(ViewIds.tv_textbook_title, item.showName)
            .setGone(ViewIds.imv_icon, !item.subItems.isNullOrEmpty())
            .setImageResource(
                ViewIds.imv_icon, if (item.isExpanded) DrawableIds.book_pack_up else DrawableIds.book_pack_down
            )
            .setVisible(
                ViewIds.tv_next,
                item.level == 2
            )
            .addOnClickListener(ViewIds.view_group)
            .addOnClickListener(ViewIds.tv_next)
        // Recycled views keep their old margin and padding, so both branches set them explicitly.
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val topMargin = dimenPx(DimenRes2.dp_10)
        val padding = dimenPx(DimenRes2.dp_18)

        if (isTopLevel(item)) {
            helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, padding, 0, padding)
            layoutParams.topMargin = topMargin
        } else {
            layoutParams.topMargin = 0
            helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, topMargin, 0, topMargin)
        }
        // The first row gets no top margin whatever its level.
        if (helper.adapterPosition == 0) {
            //第一个不用上边距
            layoutParams.topMargin = 0
        }
        //重新设置布局
        helper.itemView.layoutParams = layoutParams

        if (isTopLevel(item)) {
            // An expanded parent with children uses a top-only rounded background, so its card
            // continues into the child rows below.
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg)
            }
        } else {
            // A child row closes its group with a bottom-rounded background when it is the last
            // row or the next row is top-level. Otherwise it stays plain white.
            val nextIndex = helper.adapterPosition + 1
            if (nextIndex == data.size) {
                //最后一个
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
            } else {
                if (nextIndex < data.size) {
                    if (isTopLevel(data[nextIndex])) {
                        //不是最后一个，但是下一个是一级教材或者已经是最后一个二级教材了
                        helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
                    } else {
                        helper.itemView.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            }
        }
        //以下为了适配一级二级缩进
        val tvTitle = helper.getView<TextView>(ViewIds.tv_textbook_title)
        if (isTopLevel(item)) {
            tvTitle.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvTitle.typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The indent grows by dp_17 per level. A level-2 title gets dp_27 plus twice dp_17.
        val layoutParams2 = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.leftMargin = dimenPx(DimenRes2.dp_27) + dimenPx(
            DimenRes2.dp_17
        ) * item.level
        // The params are reassigned so the new margin is applied.
        tvTitle.layoutParams = layoutParams2
    }

}
