/*
 * Binds each row of a catalogue tree that is held as a flat list, styling each row by whether it
 * is a top-level entry. convert sets the title and the expand arrow, then adjusts padding, top
 * margin, background, boldness and indentation. The background of a non-top row depends on the
 * item after it in data, so the rows form groups with a bottom-shaped last child. topLevelIsZero
 * decides which level counts as top and shifts the indentation to match.
 */
package com.brasavia.pptAssistant.homework.create.select.review.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.drabelia.mkbase.ext.ResourceExt

import app.res3.DimenRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.DrawableIds
import app.res3.ViewIds

/**
 * 教材目录
 */
class CommonExpandCatalogueAdapter(
        private val topLevelIsZero: Boolean,//顶层是否为0[true:0,false:1]
        private val noTopMarginFirst: Boolean = false
)
    : BaseQuickAdapter<ISelectableCatalogueBean<*>, BaseViewHolder>(LayoutIds.item_home_work_textbook_sync){

    /**
     * 一级标题
     */
    private fun ISelectableCatalogueBean<*>.isTopLevel() = if (topLevelIsZero) level == 0 else level == 1

    /**
     * Each styling branch sets its value in both cases, so a recycled view never keeps a margin,
     * background or typeface from the row it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: ISelectableCatalogueBean<*>) {
        // The arrow is hidden when the item has no sub items. Its click is registered as a child
        // click, so the listener set on the adapter handles expand and collapse.
        helper.setText(ViewIds.tv_textbook_title,item.showName)
                .setGone(ViewIds.imv_icon,!item.subItems.isNullOrEmpty())
                .setGone(ViewIds.iv_choose_box,false)
                .setImageResource(ViewIds.imv_icon,if (item.isExpanded) DrawableIds.book_pack_up else DrawableIds.book_pack_down)
                .addOnClickListener(ViewIds.imv_icon)
        val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val dp10 = ResourceExt.getDimen(DimenRes2.dp_10)
        val dp18 = ResourceExt.getDimen(DimenRes2.dp_18)
        // Top-level rows get 18dp vertical padding and a 10dp gap above them; deeper rows get 10dp
        // padding and no gap.
        if (item.isTopLevel()) {
            helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, dp18, 0, dp18)
            lp.topMargin = dp10
        } else {
            lp.topMargin = 0
            helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, dp10, 0, dp10)
        }
        // With noTopMarginFirst set, the row at position 0 loses its gap even when it is top
        // level.
        if (noTopMarginFirst && helper.adapterPosition == 0) {
            lp.topMargin = 0
        }
        // Reassigning layoutParams makes the changed margin take effect.
        helper.itemView.layoutParams = lp
        // An expanded top row with children uses a background shaped only at the top, which opens
        // onto its children; otherwise it uses the full item background.
        if (item.isTopLevel()) {
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg)
            }
        } else {
            // A child row looks at the next row. If this is the last row, or the next row is top
            // level, it closes the group and takes the bottom-shaped background. Otherwise it gets
            // a plain color. For data [A top, a1, a2, B top], a1 is plain and a2 is bottom-shaped.
            val nextPosition = helper.adapterPosition + 1
            if (nextPosition == data.size) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
            } else if (nextPosition < data.size) {
                val nextItem: ISelectableCatalogueBean<*> = data[nextPosition]
                if (nextItem.isTopLevel()) {
                    helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
                } else {
                    helper.itemView.setBackgroundColor(-0x1)
                }
            } else {
                helper.itemView.setBackgroundColor(-0x1)
            }
        }
        val titleTv = helper.getView<TextView>(ViewIds.tv_textbook_title)
        if (item.isTopLevel()) {
            titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The indent is 27dp plus 17dp for each level below the top. With topLevelIsZero false and
        // level 3, that is 27 + 17 × 2 = 61dp.
        val titleLp = titleTv.layoutParams as ConstraintLayout.LayoutParams
        val minMargin = ResourceExt.getDimen(DimenRes2.dp_27)
        val stepMargin = ResourceExt.getDimen(DimenRes2.dp_17)
        val level = item.level
        titleLp.leftMargin = minMargin + stepMargin * (if (!topLevelIsZero) level - 1 else level)
        titleTv.layoutParams = titleLp
    }
}
