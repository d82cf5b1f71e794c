/*
 * Renders a flattened chapter tree in which each row's level sets its indent, font weight and
 * padding. Top-level rows start a card, and their sub-rows continue it. One row is marked as
 * selected by position: setSelectedPosition redraws the whole list, and selectedItem reads back
 * the row at that position.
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
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.drabelia.mkbase.ext.dimenPx

class ChapterAdapter :
        BaseQuickAdapter<ShareSchoolCatalogueBean, BaseViewHolder>(R.layout.item_school_res_chapter) {

    private var selectedPosition = 0
    private var expandEnabled = true

    private fun isTopLevel(data: ShareSchoolCatalogueBean) = data.level == 0
    /**
     * The order matters: setSelectedPosition calls notifyDataSetChanged, which redraws the
     * now-empty list with the selection reset to row 0.
     */
    fun clearAll() {
        data.clear()
        setSelectedPosition(0)
    }

    override fun convert(helper: BaseViewHolder, item: ShareSchoolCatalogueBean) {
        helper.setText(R.id.tv_textbook_title, item.title)
                .setGone(R.id.imv_next, selectedPosition == helper.adapterPosition)
                .setGone(
                        R.id.imv_icon,
                        !item.subItems.isNullOrEmpty()
                )
                .setImageResource(
                        R.id.imv_icon,
                        if (item.isExpanded) R.mipmap.book_pack_up else R.mipmap.book_pack_down
                )
                .addOnClickListener(R.id.imv_icon)
        helper.getView<View>(R.id.tv_textbook_title).isSelected = selectedPosition == helper.adapterPosition
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val padding = R.dimen.dp_10.dimenPx()
        val padding1 = R.dimen.dp_18.dimenPx()
        // Top-level rows get dp_18 vertical padding and a dp_10 gap above them, which separates
        // the chapter cards, while sub-rows sit flush with dp_10 padding.
        if (isTopLevel(item)) {
            helper.getView<View>(R.id.tv_textbook_title).setPadding(0, padding1, 0, padding1)
            layoutParams.topMargin = padding
        } else {
            layoutParams.topMargin = 0
            helper.getView<View>(R.id.tv_textbook_title).setPadding(0, padding, 0, padding)
        }
        helper.itemView.layoutParams = layoutParams
        // An expanded top-level row that has children rounds only its top, so the children below
        // complete the card; otherwise the row is a whole card on its own.
        if (isTopLevel(item)) {
            // 有展开的子项
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(R.drawable.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(R.drawable.common_item_bg)
            }
        } else {
            // A sub-row closes the card, with the bottom-only background, when it is the last row
            // or the next row is top-level; between siblings it is plain white. For example, in
            // rows A(0), a1(1), a2(1), B(0), a1 is white and a2 is rounded at the bottom.
            val nextData = helper.adapterPosition + 1

            if (nextData == data.size) {
                helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
            } else if (nextData < data.size) {
                val itemNext = data[nextData]
                if (isTopLevel(itemNext)) {
                    helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE)
            }
        }
        val tvChapterTitle = helper.getView<TextView>(R.id.tv_textbook_title)
        if (isTopLevel(item)) {
            tvChapterTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvChapterTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        var contentLayoutParams = tvChapterTitle.layoutParams as ConstraintLayout.LayoutParams
        // The indent grows with depth: a level 2 row gets dp_27 plus twice dp_17.
        contentLayoutParams.leftMargin = R.dimen.dp_27.dimenPx() + R.dimen.dp_17.dimenPx() * item.level
        tvChapterTitle.layoutParams = contentLayoutParams
    }

    /**
     * This is nullable because the selected position can point past the data, for instance after
     * clearAll empties it.
     */
    val selectedItem: ShareSchoolCatalogueBean? get() = getItem(selectedPosition)

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }


}
