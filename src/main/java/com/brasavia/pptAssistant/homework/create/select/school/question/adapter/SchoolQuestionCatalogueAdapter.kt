/*
 * Binds each node of a flattened, selectable catalogue tree to one row: title, expand arrow,
 * checkbox image, indentation and spacing. The layout and background depend on the node's level
 * and on the next entry in the adapter's data list. This lets a parent row and the children below
 * it draw as one rounded group. The arrow is registered as a child-click target, so taps on it go
 * to the adapter's child-click listener instead of the row click.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.drabelia.mkbase.ext.ResourceExt

import app.res3.DimenRes2
import app.res3.DrawableRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class SchoolQuestionCatalogueAdapter :
        BaseQuickAdapter<ISelectableCatalogueBean<*>, BaseViewHolder>(LayoutIds.item_home_work_textbook_sync) {
    override fun convert(helper: BaseViewHolder, item: ISelectableCatalogueBean<*>) {
        helper.setText(ViewIds.tv_textbook_title, item.showName)
                .setGone(ViewIds.imv_icon, item.subItems?.isNotEmpty() == true)
                .setImageResource(ViewIds.imv_icon, if (item.isExpanded) DrawableIds.book_pack_up else DrawableIds.book_pack_down)
                .addOnClickListener(ViewIds.imv_icon)
        //给text添加上下padding
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val common_margin_10 = ResourceExt.dimenPixelSize(DimenRes2.dp_10)
        val common_padding_18 = ResourceExt.dimenPixelSize(DimenRes2.dp_18)
        // Top-level rows get taller padding and a gap above them, which separates the groups.
        // Child rows sit flush against the row above.
        if (isTopLevel(item)) {
            helper.getView<View>(ViewIds.tv_textbook_title)
                    .setPadding(0, common_padding_18, 0, common_padding_18)
            layoutParams.topMargin = common_margin_10
        } else {
            layoutParams.topMargin = 0
            helper.getView<View>(ViewIds.tv_textbook_title)
                    .setPadding(0, common_margin_10, 0, common_margin_10)
        }
        // The first row never gets a top margin, even when it is top-level, so the list starts
        // without a gap.
        if (helper.adapterPosition == 0) {
            layoutParams.topMargin = 0
        }
        // Reassigning the params makes the view apply the changed margin.
        helper.itemView.layoutParams = layoutParams
        val layoutPosition = helper.adapterPosition
        if (isTopLevel(item)) {
            // An expanded parent that has children rounds only its top corners, because its
            // children continue the card below it. Otherwise it gets a fully rounded item
            // background.
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg)
            }
        } else {
            // A child row closes its group when it is the last entry or when the next entry is
            // top-level. For example, with 5 entries, a child at position 4 gets the
            // bottom-rounded background.
            val nextLayoutPosition = layoutPosition + 1
            // 如果是最后一个
            if (nextLayoutPosition == data.size) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
            } else if (nextLayoutPosition < data.size) {
                // 如果后面一个是Parent
                if (isTopLevel(data[nextLayoutPosition])) {
                    helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE)
            }
        }
        //设置标题加粗
        val titleTextView = helper.getView<TextView>(ViewIds.tv_textbook_title)
        if (isTopLevel(item)) {
            titleTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            titleTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        //根据层级修改左边距
        val titleLP = titleTextView.layoutParams as ConstraintLayout.LayoutParams
        // The indent is a fixed dp_27 + dp_28 offset plus dp_17 per level. For example, level 2
        // gives 27 + 28 + 34 = 89dp, converted to pixels.
        titleLP.leftMargin = ResourceExt.dimenPixelSize(DimenRes2.dp_27) +
                ResourceExt.dimenPixelSize(DimenRes2.dp_28) + ResourceExt.dimenPixelSize(DimenRes2.dp_17) * item.level
        titleTextView.layoutParams = titleLP
        val checkIcon = helper.getView<ImageView>(ViewIds.iv_choose_box)
        // A selectState outside the three constants leaves the previously bound image in place,
        // and that image may come from a recycled row.
        when (item.selectState) {
            ISelectableCatalogueBean.STATE_UNSELECTED -> checkIcon.setImageResource(DrawableIds.common_weixuanzhong)
            ISelectableCatalogueBean.STATE_SELECTED -> checkIcon.setImageResource(DrawableIds.common_yixuanze)
            ISelectableCatalogueBean.STATE_PART_SELECTED -> checkIcon.setImageResource(DrawableIds.icon_banxuan)
        }
    }

    /**是否是最上层**/
    private fun isTopLevel(item: ISelectableCatalogueBean<*>) = item.level == 0
}
