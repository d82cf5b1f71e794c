/*
 * Shows one caller-supplied text in the right-hand text popup layout over a 20 percent black dim,
 * with the popup height capped at 80 percent of the screen.
 */
package com.brasavia.common.view.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.utils.ScreenConfig;
import com.drabelia.mkbase.ext.ResourceExt;

import resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import razerdp.basepopup.BasePopupWindow;

public class TopRightTextPopup extends BasePopupWindow {

    private BaseQuickAdapter.OnItemClickListener listener;

    public TopRightTextPopup(Fragment fragment, BaseQuickAdapter.OnItemClickListener listener, String text) {
        super(fragment);
        initView(listener, text);
    }

    private void initView(BaseQuickAdapter.OnItemClickListener listener, String text) {
        this.listener = listener;
        TextView tvContent = findViewById(ResourceIds.tv_content);
        // tv_content comes from layout_pop_right_text, so this lookup depends on
        // onCreateContentView supplying that layout.
        tvContent.setText(text);
        PopItemDecoration decoration = new PopItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourceExt.getDrawable(Drawables.common_list_divider);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        decoration.setHideLastDivider(true);
        // 半透明背景
        setBackgroundColor(0x33000000);
        // The cast truncates the product, so a 1999px screen gives 1599px.
        setMaxHeight((int)(ScreenConfig.getScreenHeight() * 0.8));
        setAlignBackground(true);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(LayoutIds.layout_pop_right_text);
    }
}
