/*
 * Caps a RecyclerView's height. onMeasure discards the height spec from the parent and measures
 * against AT_MOST maxHeight, so the list grows with its content until it reaches the cap. The cap
 * comes from the max_recycler_height attribute, falls back to the dp_300 dimension, and can be
 * changed later with setMaxHeight.
 */
package com.brasavia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelia.mkbase.ext.ResourceExt;

import app.resource.DimenIds;
import app.resource.StyleableIds;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightRecyclerView);
        maxHeight = a.getDimensionPixelSize(StyleableIds.MaxHeightRecyclerView_max_recycler_height, ResourceExt.getDimenPx(DimenIds.dp_300));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightMeasureSpec) {
        // Even an exact height from the parent is replaced, so a fixed or match_parent height
        // taller than maxHeight is still measured to at most maxHeight.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Makes the new cap take effect on the next measure pass.
        requestLayout();
    }
}
