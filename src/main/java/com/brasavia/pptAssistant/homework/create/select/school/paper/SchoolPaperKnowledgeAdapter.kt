/*
 * Binds a flattened tree of knowledge-point catalogue entries to list rows. Each row's visibility,
 * padding, margin, background, font weight and indent depend on the entry's level and state. The
 * row after the current one is also checked, so that each group of child rows is closed off
 * visually.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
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
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.SchoolQuestionCatalogueBean
import com.drabelia.mkbase.ext.getDimensionPixelSize

class SchoolPaperKnowledgeAdapter :
    BaseQuickAdapter<ISelectableCatalogueBean<*>, BaseViewHolder>(LayoutIds.item_home_work_knowledge) {

    override fun convert(helper: BaseViewHolder, item: ISelectableCatalogueBean<*>) {
        // Every item must be a SchoolQuestionCatalogueBean, otherwise this cast throws a
        // ClassCastException.
        val data = item as SchoolQuestionCatalogueBean
        helper.setText(ViewIds.tv_textbook_title, item.showName)
            .setGone(
                ViewIds.imv_icon,
                !item.subItems.isNullOrEmpty() && data.state == 1
            )
            .setGone(ViewIds.cl_item, data.state == 1)
            .setGone(ViewIds.tv_textbook_title, data.state == 1)
            .setGone(ViewIds.imv_next, data.state == 1)
            .setImageResource(
                ViewIds.imv_icon,
                if (item.isExpanded) DrawableIds.book_pack_up else DrawableIds.book_pack_down
            )
            .addOnClickListener(ViewIds.imv_icon)

        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val topMargin = getDimensionPixelSize(DimenRes2.dp_10)
        val padding = getDimensionPixelSize(DimenRes2.dp_18)
        // Top-level rows get 18dp vertical padding and a 10dp top margin to separate groups; child
        // rows reuse 10dp as padding and have no margin.
        if (isTopLevel(item)) {
            helper.getView<View>(ViewIds.tv_textbook_title)
                .setPadding(0, padding, 0, padding)
            layoutParams.topMargin = topMargin
        } else {
            layoutParams.topMargin = 0
            helper.getView<View>(ViewIds.tv_textbook_title)
                .setPadding(0, topMargin, 0, topMargin)
        }
        helper.itemView.layoutParams = layoutParams
        // An expanded parent with children gets the top-only background, so it joins the children
        // below it; any other parent gets the full item background.
        if (isTopLevel(item)) {
            //父目录
            if (item.isExpanded && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg)
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg)
            }
        } else {
            //子目录, 判断下一个是不是父目录
            val position = helper.adapterPosition + 1
            // For data [P, c1, c2, Q], c1 at position 1 looks at position 2, which is a child, so
            // c1 turns white; c2 looks at position 3, which is top level, so c2 gets the
            // bottom-only background. A child in the last row also gets it.
            if (position == this.data.size) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
            } else {
                if (position < this.data.size) {
                    val nextItem = this.data[position]
                    if (isTopLevel(nextItem)) {
                        helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg)
                    } else {
                        helper.itemView.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
            }
        }
        //设置字体格式
        val title: TextView = helper.getView(ViewIds.tv_textbook_title)
        // Parents are bold and children normal; both cases are set because recycled views keep
        // their old typeface.
        if (isTopLevel(item)) {
            title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        //缩进
        val lp: ViewGroup.MarginLayoutParams =
            title.layoutParams as ConstraintLayout.LayoutParams
        // The indent is 27dp plus 17dp for each level, so a level-2 entry sits 27 + 34 = 61dp from
        // the left.
        lp.leftMargin =
            getDimensionPixelSize(DimenRes2.dp_27) + getDimensionPixelSize(DimenRes2.dp_17) * data.level
        title.layoutParams = lp
    }

    /**
     * 是否是顶级目录
     */
    private fun isTopLevel(item: ISelectableCatalogueBean<*>): Boolean {
        // Only level 0 counts as a parent, and the padding, margin, background and font choices
        // above all rely on this check.
        return item.level == 0
    }
}
