/*
 * Binds plain String items into item_popup rows, sized by the constructor options. The selected
 * position shows in the main colour and every other row in text_black_3. Unlike PopupAdapter it
 * has no icons, accepts a fixed row height and a minimum width, and uses 10dp side margins when
 * full width.
 */
package com.brasavia.common.view.pop;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabelia.mkbase.ext.ResourceExt;

import resource.Colors;
import resource.Dimens;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.List;

public class SimplePopupMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private boolean fullWidth;
    private int minWidth;
    private int itemHeight;

    public SimplePopupMenuAdapter(List<String> data, boolean fullWidth, int minWidth, int itemHeight) {
        super(LayoutIds.item_popup, data);
        this.fullWidth = fullWidth;
        this.minWidth = minWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView popupTv = helper.getView(ResourceIds.popup_tv);
        RelativeLayout.LayoutParams params;
        // itemHeight is in pixels and 0 means wrap content, so 0 gives WRAP_CONTENT while 120
        // gives a 120px row.
        int height = itemHeight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : itemHeight;
        if (fullWidth) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    height);
            // -1 is the value of RelativeLayout.TRUE, so the text is centred in its row.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            params.setMargins(ResourceExt.dpToPx(Dimens.dp_10), 0, ResourceExt.dpToPx(Dimens.dp_10), 0);
        } else {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            params.setMargins(ResourceExt.dpToPx(Dimens.dp_20), 0, ResourceExt.dpToPx(Dimens.dp_20), 0);
        }
        popupTv.setLayoutParams(params);
        // Only a positive minWidth is applied; 0 leaves the view's own minimum in place.
        if (minWidth > 0) {
            popupTv.setMinimumWidth(minWidth);
        }
        popupTv.setText(item);
        if (helper.getAdapterPosition() == selectedPosition) {
            popupTv.setTextColor(mContext.getResources().getColor(Colors.myMainColor));
        } else {
            popupTv.setTextColor(mContext.getResources().getColor(Colors.text_black_3));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
