/*
 * Binds a flattened tree of school catalogue entries into one RecyclerView, where each row's level
 * decides its indent, padding, font weight and background. A level-0 row starts a group, and its
 * children follow it in the list until the next level-0 row. The background choice relies on that
 * order to draw each group as one card with a rounded top and bottom. Selection and expansion
 * state are read from each item itself.
 */
package com.brasavia.pptAssistant.resource.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean;
import com.drabelia.mkbase.ext.ResourceExt;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.DrawableRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 学校目录列表
 */
public class MyPreParCourseAdapter extends BaseQuickAdapter<ShareSchoolCatalogueBean, BaseViewHolder> {

    public MyPreParCourseAdapter() {
        super(LayoutIds.item_share_school_textbook);
    }

    private int selectedPosition = 0;

    private boolean isTopLevel(ShareSchoolCatalogueBean bean) {
        return bean.getLevel() == 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareSchoolCatalogueBean item) {
        // setGone shows the view when the flag is true. The next arrow appears only on a selected
        // row and the fold icon only on rows with children, and taps on that icon reach the
        // item-child click listener.
        helper.setText(ViewIds.tv_textbook_title, item.getTitle())
                .setGone(ViewIds.imv_next, item.isSelected())
                .setGone(ViewIds.imv_icon, item.getSubItems() != null && !item.getSubItems().isEmpty())
                .setImageResource(ViewIds.imv_icon, item.isExpanded() ? DrawableIds.book_pack_up : DrawableIds.book_pack_down)
                .addOnClickListener(ViewIds.imv_icon);

        helper.getView(ViewIds.tv_textbook_title).setSelected(item.isSelected());
        // Rows are recycled, so both branches below set margin and padding explicitly to clear
        // values left by a row of another level.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        int dp10 = ResourceExt.getDimen(DimenRes2.dp_10);
        int dp18 = ResourceExt.getDimen(DimenRes2.dp_18);
        if (isTopLevel(item)) {
            helper.getView(ViewIds.tv_textbook_title).setPadding(0, dp18, 0, dp18);
            //头部 item
            layoutParams.topMargin = dp10;
        } else {
            layoutParams.topMargin = 0;
            helper.getView(ViewIds.tv_textbook_title).setPadding(0, dp10, 0, dp10);
        }
        helper.itemView.setLayoutParams(layoutParams);

        if (isTopLevel(item)) {
            if (item.isExpanded() && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_top_bg);
            } else {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_bg);
            }
        } else {

            // A child row closes its card when it is last in the list or the next row is level 0.
            // For example, with [A, a1, a2, B], a2 at position 2 sees B at position 3 and gets the
            // bottom background, while a1 stays plain white.
            int nextAdapterPosition = helper.getAdapterPosition() + 1;
            if (nextAdapterPosition == getData().size()) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg);
            } else if (nextAdapterPosition < getData().size() && isTopLevel(getData().get(nextAdapterPosition))) {
                helper.itemView.setBackgroundResource(DrawableRes2.common_item_only_bottom_bg);
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
        }

        TextView textView = helper.getView(ViewIds.tv_textbook_title);
        if (isTopLevel(item)) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // The indent grows by dp_17 per level on top of dp_27, so a level-2 row sits dp_27 + 2 ×
        // dp_17 from the left.
        lp.leftMargin = ResourceExt.getDimen(DimenRes2.dp_27) + ResourceExt.getDimen(DimenRes2.dp_17) * item.getLevel();

        textView.setLayoutParams(lp);

    }


}
