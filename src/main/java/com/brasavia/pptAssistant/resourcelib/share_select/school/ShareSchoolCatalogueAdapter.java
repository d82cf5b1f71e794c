/*
 * Renders a flattened catalogue tree in a RecyclerView and tracks one selected row. convert styles
 * each row from its bean: level 0 rows get bold text, larger padding and a top margin, while
 * deeper rows are indented and get a background chosen by whether the next row starts a new group.
 * selectItem clears every selected flag, sets the chosen one and redraws all rows.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean;
import com.drabelia.mkbase.ext.ResourceExt;

import res.Dimens;
import res.Drawables;
import res.Ids;
import res.Images;
import res.Layouts;

/**
 * describe: 选择学校资源目录
 */
public class ShareSchoolCatalogueAdapter extends BaseQuickAdapter<ShareSchoolCatalogueBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public ShareSchoolCatalogueAdapter() {
        super(Layouts.item_share_school_textbook);
    }

    private boolean isTopLevel(ShareSchoolCatalogueBean bean) {
        return bean.getLevel() == 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareSchoolCatalogueBean item) {
        // imv_next visibility follows the selected flag and imv_icon follows whether sub-items
        // exist; the icon image flips with the expanded state.
        helper.setText(Ids.tv_textbook_title, item.getTitle())
                .setGone(Ids.imv_next, item.isSelected())
                .setGone(Ids.imv_icon, item.getSubItems() != null && !item.getSubItems().isEmpty())
                .setImageResource(Ids.imv_icon, item.isExpanded() ? Images.book_pack_up : Images.book_pack_down)
                .addOnClickListener(Ids.imv_icon);
        helper.getView(Ids.tv_textbook_title).setSelected(item.isSelected());
        //第一层 第二层上下边距
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Both branches set the margin and padding because RecyclerView reuses views, so a
        // recycled top-level row would otherwise keep its 10dp margin.
        int topMargin = ResourceExt.dimenPx(Dimens.dp_10);
        int topMarginT = ResourceExt.dimenPx(Dimens.dp_18);
        if (isTopLevel(item)) {
            helper.getView(Ids.tv_textbook_title).setPadding(0, topMarginT, 0, topMarginT);
            itemLayoutParams.topMargin = topMargin;
        } else {
            itemLayoutParams.topMargin = 0;
            helper.getView(Ids.tv_textbook_title).setPadding(0, topMargin, 0, topMargin);
        }
        helper.itemView.setLayoutParams(itemLayoutParams);
        // 第一层 第二层背景颜色
        if (isTopLevel(item)) {
            if (item.isExpanded() && item.hasSubItem()) {
                helper.itemView.setBackgroundResource(Drawables.common_item_only_top_bg);
            } else {
                helper.itemView.setBackgroundResource(Drawables.common_item_bg);
            }

        } else {
            // Looks one row ahead. If the next index equals the list size, or holds a level 0
            // bean, this child closes its group and gets the bottom background. Example: with
            // [A(0), a1(1), a2(1), B(0)], a2 sits at 2, index 3 holds B, so a2 gets it and a1
            // stays white.
            int adapterPosition = helper.getAdapterPosition() + 1;
            if (adapterPosition == getData().size()) {
                helper.itemView.setBackgroundResource(Drawables.common_item_only_bottom_bg);
            } else if (adapterPosition < getData().size() && isTopLevel(getData().get(adapterPosition))) {
                helper.itemView.setBackgroundResource(Drawables.common_item_only_bottom_bg);
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
        }
        //第一层，加粗
        TextView textView = helper.getView(Ids.tv_textbook_title);
        if (isTopLevel(item)) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        //第一层 第二层 marginLeft
        ConstraintLayout.LayoutParams tvLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Indent is 27dp plus 17dp per level: level 0 at 27dp, level 1 at 44dp.
        int marginLeft = ResourceExt.dimenPx(Dimens.dp_27);
        int marginLeftT = ResourceExt.dimenPx(Dimens.dp_17);
        tvLayoutParams.leftMargin = marginLeft + marginLeftT * item.getLevel();
        textView.setLayoutParams(tvLayoutParams);
    }

    /**
     * When getItem gives null, every bean stays unselected and selectedPosition keeps its old
     * value.
     */
    public void selectItem(int position) {
        for (ShareSchoolCatalogueBean bean : getData()) {
            bean.setSelected(false);
        }
        ShareSchoolCatalogueBean item = getItem(position);
        if (item != null) {
            selectedPosition = position;
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }

}
