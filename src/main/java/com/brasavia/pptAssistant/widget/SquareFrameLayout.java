/*
 * Measures itself to the size its parent offers, then re-measures as a FrameLayout with one exact
 * square spec. The side is the width when the orientation attribute is 0, the default, and the
 * height otherwise. Only the two-argument constructor reads attributes; the others leave
 * orientation at 0.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import res.StyleableIds;

/**
 * 保持宽高一致的正方形
 */
public class SquareFrameLayout extends FrameLayout {
    private int orientation;

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SquareFrameLayout);
        orientation = a.getInt(StyleableIds.SquareFrameLayout_android_orientation, 0);
        a.recycle();
    }

    /**
     * 保持view的宽高一致
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize gives the spec size for AT_MOST and EXACTLY and 0
        // for UNSPECIFIED, and that value becomes the side used below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childMeasureSpec;
        if (orientation == 0) {
            childMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            childMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        // Measures children and this view to the square spec, replacing the size set above: a 300
        // by 500 offer with orientation 0 ends as 300 by 300.
        super.onMeasure(childMeasureSpec, childMeasureSpec);
    }
}
