/*
 * FrameLayout that forwards each size change to one optional listener as onSizeChanged2, after the
 * superclass has handled it. Setting a new listener replaces the old one, and passing null stops
 * the callbacks.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SizeChangeFrameLayout extends FrameLayout {
    public SizeChangeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SizeChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private OnSizeChangedListener sizeChangeListener;
    public interface OnSizeChangedListener {
        void onSizeChanged2(int w, int h, int oldw, int oldh);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged2(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }
}
