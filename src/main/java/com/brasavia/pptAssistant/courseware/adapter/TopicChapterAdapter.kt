/*
 * Renders catalogue entries of several levels in one flat list. Each entry's level sets its title
 * indent, padding, top margin, boldness and background, so a top-level entry and the sub-entries
 * after it read as one block. selectedId marks the chosen row, and isExpanded together with
 * subItems drives the expand icon, whose clicks go out through addOnClickListener.
 */
package com.brasavia.pptAssistant.courseware.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.drabelia.mkbase.ext.dimenToPx
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 学校资源-专题选择-目录，几级目录单独记
 */
class TopicChapterAdapter : BaseQuickAdapter<TopicBean.Catalogue, BaseViewHolder>(LayoutIds.item_school_res_chapter) {

    /**
     * Any change rebinds all rows, so both the old and the new selection redraw.
     */
    var selectedId = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var chapterFlag = true

    // 是否是一级目录
    private fun isTopLevel(mData: TopicBean.Catalogue) = mData.level == 1

    /**
     * Clearing data before assigning selectedId lets the setter's notifyDataSetChanged redraw the
     * now empty list.
     */
    fun resetSelection() {
        data.clear()
        selectedId = ""
    }

    fun findSelected() = data.firstOrNull { it.id == selectedId }

    override fun convert(helper: BaseViewHolder, mData: TopicBean.Catalogue) {
        // The arrow shows only on the selected row, and the expand icon only on entries that have
        // sub items.
        helper.setText(ViewIds.tv_textbook_title, mData.catalogueName)
            .setGone(ViewIds.imv_next, mData.id == selectedId)
            .setGone(ViewIds.imv_icon, !mData.subItems.isNullOrEmpty())
            .setImageResource(ViewIds.imv_icon, if (mData.isExpanded) DrawableIds.book_pack_up else DrawableIds.book_pack_down)
            .addOnClickListener(ViewIds.imv_icon)
        helper.getView<View>(ViewIds.tv_textbook_title).isSelected = mData.id == selectedId
        // 设置间距
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val l = dimenToPx(DimenRes2.dp_10)
        val tp = dimenToPx(DimenRes2.dp_18)
        if (isTopLevel(mData)) {
            helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, tp, 0, tp)
            params.topMargin = l
        } else {
            params.topMargin = 0
            helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, l, 0, l)
        }
        helper.itemView.layoutParams = params

        if (isTopLevel(mData)) {
            if (mData.isExpanded && mData.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg)
            }
        } else {
            // pos is the index of the following entry. A sub-entry that is last, or that is
            // followed by a top-level entry, gets the bottom-rounded background; the others are
            // white. Example: in [A level 1, a1, a2, B level 1], a1 is white and a2 gets the
            // bottom background.
            val pos = helper.adapterPosition + 1
            if (pos == data.size) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
            } else if (pos < data.size) {
                if (isTopLevel(data[pos])) {
                    helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE)
            }

        }
        val view = helper.getView<TextView>(ViewIds.tv_textbook_title)
        if (isTopLevel(mData)) {
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // The indent is dp_27 plus one dp_17 step per level, so level 2 sits one step further
        // right than level 1.
        layoutParams.leftMargin = dimenToPx(DimenRes2.dp_27) + dimenToPx(DimenRes2.dp_17) * mData.level
        view.layoutParams = layoutParams
    }
}
