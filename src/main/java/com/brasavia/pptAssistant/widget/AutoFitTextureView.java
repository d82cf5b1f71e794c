/*
 * TextureView that, once given an aspect ratio, measures itself to the largest rectangle of that
 * ratio fitting inside the space its parent offers. With no ratio set, it fills that space.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    /**
     * A 0 in either field means no ratio is applied.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // If the width is narrower than the ratio needs at full height, the width is kept and
            // the height derived; otherwise the height is kept. For example, 1080x1920 with 3:4
            // gives 1920*3/4 = 1440 > 1080, so the view is 1080x1440. Integer division truncates.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

    public void setAspectRatio(int width, int height) {
        // Zero is allowed and turns the ratio off; requestLayout reruns onMeasure with the new
        // values.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }
}
