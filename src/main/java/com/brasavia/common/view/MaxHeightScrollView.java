/*
 * Caps a ScrollView's height the same way. onMeasure swaps the parent's height spec for AT_MOST
 * maxHeight, so the view wraps short content and scrolls once the content is taller than the cap.
 * maxHeight is read once from the max_height attribute, defaulting to the dp_300 dimension, and
 * there is no setter, so it is fixed after construction.
 */
package com.brasavia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.drabelia.mkbase.ext.ResourceExt;

import app.resource.DimenIds;
import app.resource.StyleableIds;

public class MaxHeightScrollView
        extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightScrollView);
        maxHeight = a.getDimensionPixelSize(StyleableIds.MaxHeightScrollView_max_height, ResourceExt.getDimenPx(DimenIds.dp_300));
        // Returns the TypedArray to the framework, so it must not be read after this point.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightMeasureSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }

}
