/*
 * Renders a tree of local questions as a flat RecyclerView list, styling each row from its level,
 * its expansion state and the row after it. Top-level rows get bold text, larger padding and a top
 * margin, while deeper rows are indented by level. Backgrounds are chosen so that each group reads
 * as one rounded card that closes at its last child.
 */
package com.brasavia.pptAssistant.homework.create.select.local;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.homework.create.select.local.bean.LocalQuestionBean;
import com.drabelia.mkbase.ext.ResourceExt;

import res.DimenRes;
import app.res3.DrawableIds;
import res.DrawableRes;
import app.res3.LayoutIds;
import app.res3.ViewIds;

public class LocalPaperAdapter extends BaseQuickAdapter<LocalQuestionBean, BaseViewHolder> {
    public LocalPaperAdapter() {
        super(LayoutIds.item_local_paper);
    }

    private boolean isTopLevel(LocalQuestionBean pick) {
        return pick.getLevel() == 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalQuestionBean item) {
        // setGone shows a view when its condition is true. The expand icon therefore appears only
        // on open rows with at least one sub item, and it is registered for child clicks; the
        // header and title show only when isOpen() is 1.
        helper.setText(ViewIds.tv_textbook_title, item.getShowName())
                .setGone(ViewIds.imv_icon, item.getSubItems() != null && !item.getSubItems().isEmpty() && item.isOpen() == 1)
                .setImageResource(ViewIds.imv_icon, item.isExpanded() ? DrawableIds.book_pack_up : DrawableIds.book_pack_down)
                .setGone(ViewIds.cl_head, item.isOpen() == 1)
                .setGone(ViewIds.tv_textbook_title, item.isOpen() == 1)
                .addOnClickListener(ViewIds.imv_icon);
        // Both branches below set topMargin, so a recycled row never keeps a margin left over from
        // its previous item.
        RecyclerView.LayoutParams lp_cl = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        int normalPadding = ResourceExt.getDimen(DimenRes.dp_10);
        int diffPadding = ResourceExt.getDimen(DimenRes.dp_18);
        if (isTopLevel(item)) {
            helper.getView(ViewIds.tv_textbook_title).setPadding(0, diffPadding, 0, diffPadding);
            lp_cl.topMargin = normalPadding;
        } else {
            lp_cl.topMargin = 0;
            helper.getView(ViewIds.tv_textbook_title).setPadding(0, normalPadding, 0, normalPadding);
        }
        helper.itemView.setLayoutParams(lp_cl);
        //处理背景
        if (isTopLevel(item)) {
            if (item.isExpanded() && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes.common_item_only_top_bg);
            } else {
                helper.itemView.setBackgroundResource(DrawableRes.common_item_bg);
            }
        } else {
            // A child row checks the entry after it. If it is the last item, or the next entry is
            // top level, it closes the card with a bottom-rounded background; otherwise it gets a
            // plain white fill. For example, with data [A, a1, a2, B], a1 is white and a2 gets the
            // bottom background.
            int index = helper.getAdapterPosition();
            int pos = index + 1;
            if (pos == getData().size()) {
                //最后一个
                helper.itemView.setBackgroundResource(DrawableRes.common_item_only_bottom_bg);
            } else if (pos < getData().size() && isTopLevel(getData().get(pos))) {
                helper.itemView.setBackgroundResource(DrawableRes.common_item_only_bottom_bg);
            } else {
                helper.itemView.setBackgroundColor(0xFFFFFFFF);
            }
        }

        TextView tv_name = helper.getView(ViewIds.tv_textbook_title);
        //一级条目 字体加粗
        if (isTopLevel(item)) {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        //每一级增加左边距
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tv_name.getLayoutParams();
        // The indent grows linearly with level: level 0 gets dp_27, and level 2 gets dp_27 plus
        // twice dp_17.
        lp.leftMargin = ResourceExt.getDimen(DimenRes.dp_27) + ResourceExt.getDimen(DimenRes.dp_17) * item.getLevel();
        tv_name.setLayoutParams(lp);
    }
}
