/*
 * Renders a catalogue tree of ShareSchoolCatalogueBean rows flattened into one list, styling each
 * row from its level and its neighbour. Level 0 rows become separate bold cards; deeper rows are
 * indented and continue the card above, with the last one closing it. Selection is held as
 * selectedId and changed through setSelectedId, which redraws the whole list so both the old and
 * new rows update.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.drabelia.mkbase.ext.ResourceExt

class ChapterAdapter : BaseQuickAdapter<ShareSchoolCatalogueBean, BaseViewHolder>(LayoutIds.item_school_res_chapter) {
    private var autoExpand = true

    /**
     * Id of the selected row, matched against each item's id.
     */
    internal var selectedId = ""

    private fun isTopLevel(bean: ShareSchoolCatalogueBean) = bean.level == 0

    override fun convert(helper: BaseViewHolder, item: ShareSchoolCatalogueBean) {
        // The next arrow shows only on the selected row and the expand icon only when the row has
        // children; its drawable follows isExpanded.
        helper.setText(ViewIds.tv_textbook_title, item.title)
            .setGone(ViewIds.imv_next, item.id == selectedId)
            .setGone(ViewIds.imv_icon, !item.subItems.isNullOrEmpty())
            .setImageResource(
                ViewIds.imv_icon,
                if (item.isExpanded) DrawableIds.book_pack_up else DrawableIds.book_pack_down
            )
            .addOnClickListener(ViewIds.imv_icon)
        helper.getView<View>(ViewIds.tv_textbook_title).isSelected = item.id == selectedId
        // The recycled row's own params are edited and reassigned below so the new margin is
        // applied.
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val dp10 = ResourceExt.getDimenPx(DimenRes2.dp_10)
        val dp18 = ResourceExt.getDimenPx(DimenRes2.dp_18)
        when {
            isTopLevel(item) -> {
                helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, dp18, 0, dp18)
                layoutParams.topMargin = dp10
            }
            else -> {
                layoutParams.topMargin = 0
                helper.getView<View>(ViewIds.tv_textbook_title).setPadding(0, dp10, 0, dp10)
            }
        }
        helper.itemView.layoutParams = layoutParams
        // Top-level rows get a full card background, or one rounded only at the top when they are
        // expanded with children following them.
        if (isTopLevel(item)) {
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg)
            }
        } else {
            // A child row looks one row ahead: if it is last in data or the next row is top-level,
            // it closes the card with a bottom-rounded background, otherwise it stays plain white.
            val position = helper.adapterPosition
            val nextPosition = position + 1
            if (nextPosition == data.size) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
            } else {
                if (nextPosition < data.size) {
                    val nextData = data[nextPosition]
                    if (isTopLevel(nextData)) {
                        helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
                    } else {
                        helper.itemView.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            }
        }
        val textView = helper.getView<TextView>(ViewIds.tv_textbook_title)
        textView.apply {
            if (isTopLevel(item)) {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            val textParams = this.layoutParams as ConstraintLayout.LayoutParams
            // Indent grows by dp_17 per level from a dp_27 base, so a level-2 row sits at dp_27 +
            // 2 × dp_17.
            textParams.leftMargin =
                ResourceExt.getDimenPx(DimenRes2.dp_27) + item.level * ResourceExt.getDimenPx(DimenRes2.dp_17)
            this.layoutParams = textParams
        }
    }

    /**
     * Returns the first row whose id matches selectedId, or null when none does.
     */
    fun getSelectedItem(): ShareSchoolCatalogueBean? {
        return data.firstOrNull { it.id == selectedId }
    }

    fun setSelectedId(value: String) {
        selectedId = value
        notifyDataSetChanged()
    }

}
