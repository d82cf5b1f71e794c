/*
 * Renders a flat list of catalog entries as grouped cards. A level 1 entry starts a card with a
 * bold title and a gap above it. Deeper entries are indented by level and get a background that
 * closes the card when the next row is top level or the list ends. The expand icon shows only for
 * entries with sub items, and its clicks go through the adapter's child click mechanism.
 * setKeyword stores the keyword and rebinds every row, while setShowAll only stores its flag.
 */
package com.brasavia.pptAssistant.homework.word.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import res.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.word.model.Catalog
import com.drabelia.mkbase.ext.dimenPx

class WordChapterAdapter : BaseQuickAdapter<Catalog, BaseViewHolder>(R.layout.item_word_chapter) {
    private var keyword: String = ""
    private var showAll: Boolean = true

    private fun isTopLevel(chapter: Catalog): Boolean {
        return chapter.level == 1
    }

    /**
     * Clears the backing list in place, then calls setKeyword with an empty keyword, whose
     * notifyDataSetChanged redraws the now empty list.
     */
    fun reset() {
        this.data.clear()
        setKeyword("")
    }

    override fun convert(helper: BaseViewHolder, item: Catalog) {
        val imv_icon = R.id.imv_icon
        val tv_textbook_title = R.id.tv_textbook_title
        helper.setText(tv_textbook_title, item.name)
                .setGone(imv_icon, !(item.subItems.isNullOrEmpty()))
                .setGone(R.id.iv_next, item.rank > 1)
                .setGone(R.id.view_split, item.rank <= 1)
                .setImageResource(imv_icon, if (item.isExpanded) R.mipmap.book_pack_up else R.mipmap.book_pack_down)
                .addOnClickListener(imv_icon)
        // Margins and padding are set on every bind because recycled rows keep the previous item's
        // values. Top-level rows get a dp_10 gap and dp_18 padding; child rows get no gap and
        // dp_10 padding.
        val rl = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val top = R.dimen.dp_10.dimenPx()
        val bottom = R.dimen.dp_18.dimenPx()
        if (isTopLevel(item)) {
            helper.getView<View>(tv_textbook_title).setPadding(0, bottom, 0, bottom)
            rl.topMargin = top
        } else {
            rl.topMargin = 0
            helper.getView<View>(tv_textbook_title).setPadding(0, top, 0, top)
        }
        helper.itemView.layoutParams = rl
        // An expanded top-level entry with children rounds only its top edge so its children
        // continue the card below it; any other top-level entry is drawn as a complete card.
        if (isTopLevel(item)) {
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(R.drawable.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(R.drawable.common_item_bg)
            }

        } else {
            // Looks at the following row to decide whether this child ends its card. With 5 items
            // and this row at position 3, pos is 4 and data[4] is checked. At position 4, pos
            // equals data.size, so the bottom-rounded background closes the card.
            val pos = helper.adapterPosition + 1
            when {
                pos == data.size -> {
                    helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
                }
                pos < data.size -> {
                    val nextData = data[pos]
                    if (isTopLevel(nextData)) {
                        helper.itemView.setBackgroundResource(R.drawable.common_item_only_bottom_bg)
                    } else {
                        helper.itemView.setBackgroundColor(Color.WHITE)
                    }
                }
                else -> {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            }
        }
        val tv_name = helper.getView<TextView>(tv_textbook_title)
        if (isTopLevel(item)) {
            tv_name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tv_name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        val params = tv_name.layoutParams as ConstraintLayout.LayoutParams
        // The indent grows with depth: dp_27 plus dp_17 per level, so a level 2 entry sits at
        // dp_27 + 2 × dp_17.
        params.leftMargin = R.dimen.dp_27.dimenPx() + R.dimen.dp_17.dimenPx() * item.level
        tv_name.layoutParams = params
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
        notifyDataSetChanged()
    }
}
