/*
 * Shows a placeholder in one of two panels: an empty-data panel with an image and tip text, or a
 * load-failure panel with its own text. The constructor inflates the layout into this view, then
 * fills the empty panel from the tipString and tipImage attributes, falling back to a built-in
 * message and the icon_no_data drawable. setTipImage and setTipText switch to the empty panel and
 * update it, while setLoadFailText switches to the failure panel. Each of these calls sets the
 * visibility of both panels, so only the panel from the last call is shown.
 */
package com.brasavia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StyleableIds;

/**
 * 描述：没有数据时候的提示图图片加文字
 */
public class NoDataTipView extends RelativeLayout implements View.OnClickListener {

    /**
     * Panel shown by setLoadFailText; the other setters hide it whenever they show the empty
     * panel.
     */
    private RelativeLayout failLayout;
    private RelativeLayout emptyLayout;
    private NoDataTipView self;

    public NoDataTipView(Context context) {
        this(context, null);
    }

    public NoDataTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before the findViewById calls, which look up the
        // layout's children.
        LayoutInflater.from(context).inflate(LayoutIds.layout_no_data_tip, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.NoDataTipView);
        String tipText = ta.getString(StyleableIds.NoDataTipView_tipString);
        int tipImage = ta.getResourceId(StyleableIds.NoDataTipView_tipImage, DrawableIds.icon_no_data);
        ta.recycle();

        ImageView tipImageView = findViewById(ResourceIds.tipImageView);
        TextView textView = findViewById(ResourceIds.tipText);

        // TextUtils.isEmpty treats both a missing attribute (null) and an empty string as unset,
        // so either one gets the default message.
        tipText = TextUtils.isEmpty(tipText) ? "没有数据，请点击重新加载" : tipText;

        textView.setText(tipText);
        tipImageView.setImageResource(tipImage);

        emptyLayout = findViewById(ResourceIds.rl_nodata);
        failLayout = findViewById(ResourceIds.rl_fail);

        self = this;

        failLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void setTipImage(int tipImage) {
        failLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);

        // The image view is looked up again on each call rather than kept in a field.
        ImageView tipImageView = findViewById(ResourceIds.tipImageView);
        tipImageView.setImageResource(tipImage);
    }

    public void setTipText(String tipText) {
        failLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);

        TextView textView = findViewById(ResourceIds.tipText);
        textView.setText(tipText);
    }

    public void setLoadFailText(String tipText) {
        failLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);

        TextView textView = findViewById(ResourceIds.tv_fail);
        textView.setText(tipText);
    }

    public void setOnNoDataClickListener(OnNoDataClickListener onNoDataClickListener) {
    }

    public interface OnNoDataClickListener {
    }
}
