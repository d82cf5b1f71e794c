/*
 * Binds the right-list rows, highlighting the row at selectedPosition with green text and
 * img_selected, and can find a row by value through selectItem.
 */
package com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.popup.model.NestedPopBean;
import app.res3.ColorRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

//右侧列表适配器
public class TypeSelectPopRightAdapter extends BaseQuickAdapter<NestedPopBean, BaseViewHolder> {
    /**
     * -1 means no row is highlighted, which is the starting state.
     */
    private int selectedPosition = -1;

    public TypeSelectPopRightAdapter(@Nullable List<NestedPopBean> data) {
        super(LayoutIds.item_home_work_type_select_right, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NestedPopBean item) {
        int position = holder.getAdapterPosition();
        holder.setText(ViewIds.tv_grade_name, item.getName())
                .setGone(ViewIds.img_selected, position == selectedPosition);
        if (position == selectedPosition) {
            holder.setTextColor(ViewIds.tv_grade_name, mContext.getResources().getColor(ColorRes2.text_green));

        } else {
            holder.setTextColor(ViewIds.tv_grade_name, mContext.getResources().getColor(ColorRes2.text_black_3));
        }
    }

    /**
     * Scans rows in order and selects the first whose value equals item's value; with no match the
     * index stays -1, so any previous highlight is cleared. Example: rows with values "P", "A",
     * "B" and item value "A" select index 1.
     */
    public void selectItem(NestedPopBean item) {
        int index = -1;
        List<NestedPopBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getValue().equals(item.getValue())) {
                index = i;
                break;
            }
        }
        setSelectedPosition(index);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, since the highlight is applied only in convert.
        notifyDataSetChanged();
    }
}
