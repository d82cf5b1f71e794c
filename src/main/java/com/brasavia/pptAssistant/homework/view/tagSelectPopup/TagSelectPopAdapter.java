/*
 * Renders each tag's name as one row and styles only the row at selectedPosition as chosen: green
 * text, a light grey background and the img_selected view toggled on. Every other row gets dark
 * text on white. The popup sets the position, and the adapter then redraws all rows.
 */
package com.brasavia.pptAssistant.homework.view.tagSelectPopup;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res3.ColorRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

import app.popup.model.NestedPopBean;

public class TagSelectPopAdapter extends BaseQuickAdapter<NestedPopBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected until a position is set; a value outside
     * 0..size-1, such as -1, highlights no row.
     */
    private int selectedPosition;

    public TagSelectPopAdapter(@Nullable List<NestedPopBean> data) {
        super(LayoutIds.item_home_work_tag_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NestedPopBean item) {
        // getAdapterPosition is the holder's current place in the list, so the check follows the
        // list order and not the item's identity.
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(ViewIds.tv_grade_name, item.getName())
                .setGone(ViewIds.img_selected, selected);
        if (selected) {
            helper.setTextColor(ViewIds.tv_grade_name, mContext.getResources().getColor(ColorRes2.text_green));
            helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            helper.setTextColor(ViewIds.tv_grade_name, mContext.getResources().getColor(ColorRes2.text_black_3));
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row because both the previously selected row and the new one must repaint;
        // refreshing only the new row would leave the old highlight in place.
        notifyDataSetChanged();
    }
}
