/*
 * Binds NestedPopBean rows into item_popup with centred text that is either full width or wrapped
 * with 20dp side margins. The one selected position gets the main colour, and rows may show an
 * optional 15dp icon to the left of the text. The selection is an adapter position, and -1 means
 * none.
 */
package com.brasavia.common.view.pop;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabelia.mkbase.ext.ResourceExt;

import app.popup.model.NestedPopBean;
import resource.Colors;
import resource.Dimens;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<NestedPopBean, BaseViewHolder> {

    private int selectedPosition = -1;
    private boolean fullWidth;

    public PopupAdapter(List<NestedPopBean> data, boolean fullWidth) {
        super(LayoutIds.item_popup, data);
        this.fullWidth = fullWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, NestedPopBean item) {
        TextView popupTv = helper.getView(ResourceIds.popup_tv);
        RelativeLayout.LayoutParams params;
        // Layout params are rebuilt on every bind, so a recycled row never keeps the settings of
        // its previous item.
        if (fullWidth) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        } else {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.setMargins(ResourceExt.dpToPx(Dimens.dp_20), 0, ResourceExt.dpToPx(Dimens.dp_20), 0);
        }
        popupTv.setLayoutParams(params);
        popupTv.setText(item.getName());
        if (helper.getAdapterPosition() == selectedPosition) {
            popupTv.setTextColor(mContext.getResources().getColor(Colors.myMainColor));
        } else {
            popupTv.setTextColor(mContext.getResources().getColor(Colors.text_black_3));
        }
        // An icon id of 0 means the row has no icon.
        if (item.getIconId() != 0) {
            Drawable drawable = ResourceExt.getDrawable(item.getIconId());
            int size = ResourceExt.dpToPx(Dimens.dp_15);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set here
            // to a 15dp square.
            drawable.setBounds(0, 0, size, size);
            popupTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing is needed because a recycled row may still carry the icon of an earlier
            // item.
            popupTv.setCompoundDrawables(null, null, null, null);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so both the old and the new selection are redrawn with the right
        // colour.
        notifyDataSetChanged();
    }
}
