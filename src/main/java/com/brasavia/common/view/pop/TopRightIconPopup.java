/*
 * Shows NestedPopBean entries with icons in the right-hand popup layout through the inner
 * PopupIconAdapter, over a dimmed background with a height cap. The caller's item-click listener
 * goes straight to the adapter. This class therefore neither dismisses the popup nor changes a
 * selection when a row is tapped; the caller must do both if needed.
 */
package com.brasavia.common.view.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.ScreenConfig;
import com.drabelia.mkbase.ext.ResourceExt;

import app.popup.model.NestedPopBean;
import resource.Colors;
import resource.Dimens;
import resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TopRightIconPopup extends BasePopupWindow {

    private PopupIconAdapter adapter;
    private List<NestedPopBean> items;
    private BaseQuickAdapter.OnItemClickListener listener;
    private RecyclerView recyclerView;

    public TopRightIconPopup(Fragment fragment, BaseQuickAdapter.OnItemClickListener listener, List<NestedPopBean> items) {
        super(fragment);
        initView(listener, items);
    }

    private void initView(BaseQuickAdapter.OnItemClickListener listener, List<NestedPopBean> items) {
        this.items = items;
        this.listener = listener;
        recyclerView = findViewById(ResourceIds.popup_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // false selects the wrapped-width layout with 20dp side margins.
        adapter = new PopupIconAdapter(this.items, false);
        recyclerView.setAdapter(adapter);
        // 添加分割线
        PopItemDecoration decoration = new PopItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourceExt.getDrawable(Drawables.common_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        decoration.setHideLastDivider(true);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(this.listener);
        // 半透明背景
        setBackgroundColor(0x33000000);
        // Caps the popup at 80 percent of the screen height, truncated to whole pixels, so a
        // 1999px screen gives 1599px.
        setMaxHeight((int)(ScreenConfig.getScreenHeight() * 0.8));
        setAlignBackground(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_popup_right);
    }

    /**
     * Inner, non-static adapter for icon rows. Compared with PopupAdapter, it uses 20dp icons with
     * 8dp padding and adds no centring rule when not full width.
     */
    public class PopupIconAdapter extends BaseQuickAdapter<NestedPopBean, BaseViewHolder> {

        /**
         * -1 means no row is highlighted.
         */
        private int selectedPosition = -1;
        private boolean fullWidth;

        public PopupIconAdapter(List<NestedPopBean> data, boolean fullWidth) {
            super(LayoutIds.item_popup, data);
            this.fullWidth = fullWidth;
        }

        @Override
        protected void convert(BaseViewHolder helper, NestedPopBean item) {
            TextView popupTv = helper.getView(ResourceIds.popup_tv);
            RelativeLayout.LayoutParams params;
            // Full width stretches the text and centres it; otherwise the text wraps its content
            // with 20dp margins on both sides.
            if (fullWidth) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            } else {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(ResourceExt.dpToPx(Dimens.dp_20), 0, ResourceExt.dpToPx(Dimens.dp_20), 0);
            }
            popupTv.setLayoutParams(params);
            popupTv.setText(item.getName());
            if (helper.getAdapterPosition() == selectedPosition) {
                popupTv.setTextColor(mContext.getResources().getColor(Colors.myMainColor));
            } else {
                popupTv.setTextColor(mContext.getResources().getColor(Colors.text_black_3));
            }
            // An icon id of 0 means the row has text only.
            if (item.getIconId() != 0) {
                Drawable drawable = ResourceExt.getDrawable(item.getIconId());
                int size = ResourceExt.dpToPx(Dimens.dp_20);
                // setCompoundDrawables uses the bounds as given, so they must be set first, here
                // to a 20dp square.
                drawable.setBounds(0, 0, size, size);
                popupTv.setCompoundDrawables(drawable, null, null, null);
                popupTv.setCompoundDrawablePadding(ResourceExt.dpToPx(Dimens.dp_8));
            } else {
                // Clears any icon left on a recycled row.
                popupTv.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
