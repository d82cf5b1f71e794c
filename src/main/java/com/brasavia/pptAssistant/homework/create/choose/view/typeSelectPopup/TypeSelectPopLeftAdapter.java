/*
 * Binds the left-list rows and tracks one selected position, which starts at 0, so the first row
 * is highlighted before any click.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.popup.model.NestedPopBean;
import app.res3.ColorRes2;
import app.res3.ViewIds;

public class TypeSelectPopLeftAdapter extends BaseQuickAdapter<NestedPopBean, BaseViewHolder> {
    private int selectedPosition;

    public TypeSelectPopLeftAdapter(@Nullable List<NestedPopBean> data, int layoutRes) {
        super(layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NestedPopBean item) {
        // The row's adapter position is compared with selectedPosition: the selected row gets
        // green text and its own background color, other rows black_3 text on white, and
        // img_selected's visibility follows the same test.
        int position = holder.getAdapterPosition();
        holder.setText(ViewIds.tv_grade_name, item.getName()).setGone(ViewIds.img_selected, position == selectedPosition);
        if (position == selectedPosition) {
            holder.setTextColor(ViewIds.tv_grade_name, mContext.getResources().getColor(ColorRes2.text_green));
            holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            holder.setTextColor(ViewIds.tv_grade_name, mContext.getResources().getColor(ColorRes2.text_black_3));
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row because the highlight is only applied in convert; -1 or an index past
        // the end leaves no row highlighted.
        notifyDataSetChanged();
    }
}
