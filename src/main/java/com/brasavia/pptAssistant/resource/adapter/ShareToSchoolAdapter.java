/*
 * Renders a flattened tree of school entries for sharing, where each row's level sets its indent,
 * padding, font weight and background. A level-0 row opens a group, and its children follow it
 * until the next level-0 row. Selection comes from adapter state: selectedId marks the row whose
 * id equals it, and catalogueMode switches every title between the catalogue name and the plain
 * title. Each setter calls notifyDataSetChanged so all visible rows rebind with the new value.
 */
package com.brasavia.pptAssistant.resource.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.resource.model.ShareToSchoolBean;
import com.drabelia.mkbase.ext.ResourceExt;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.DrawableRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 分享到学校
 */
public class ShareToSchoolAdapter extends BaseQuickAdapter<ShareToSchoolBean, BaseViewHolder> {
    public ShareToSchoolAdapter() {
        super(LayoutIds.item_share_school_textbook);
    }

    private Boolean catalogueMode = false;
    public void setCatalogueMode(Boolean catalogueMode) {
        this.catalogueMode = catalogueMode;
        notifyDataSetChanged();
    }
    private boolean isTopLevel(ShareToSchoolBean bean) {
        return bean.getLevel() == 0;
    }

    private String selectedId="";
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareToSchoolBean item) {
        // The title source is read from catalogueMode at bind time, so toggling it changes every
        // row after the full rebind.
        String title = catalogueMode?item.getCatalogueName(): item.getTitle();
        // Selection is by id match rather than by a flag on the item, so only the row whose id
        // equals selectedId shows the next arrow. The fold icon shows only on rows with children.
        helper.setText(ViewIds.tv_textbook_title, title)
                .setGone(ViewIds.imv_next, selectedId.equals(item.getId()))
                .setGone(ViewIds.imv_icon, item.getSubItems() != null && !item.getSubItems().isEmpty())
                .setImageResource(ViewIds.imv_icon, item.isExpanded() ? DrawableIds.book_pack_up : DrawableIds.book_pack_down)
                .addOnClickListener(ViewIds.imv_icon);

        helper.getView(ViewIds.tv_textbook_title).setSelected(selectedId.equals(item.getId()));
        // Margin and padding are set in both branches because recycled rows keep whatever a
        // previous item left.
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

            // A child row gets the rounded-bottom background when it is the last row or the
            // following row starts a new group. For example, with [A, a1, B], a1 is at position 1
            // and the next index 2 is B, so a1 closes A's card.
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
        // The left margin is dp_27 plus dp_17 per level: a level-0 row gets just dp_27, and a
        // level-1 row gets dp_27 + dp_17.
        lp.leftMargin = ResourceExt.getDimen(DimenRes2.dp_27) + ResourceExt.getDimen(DimenRes2.dp_17) * item.getLevel();

        textView.setLayoutParams(lp);

    }


}
