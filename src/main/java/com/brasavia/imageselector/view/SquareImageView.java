/*
 * An image view that sizes itself as a square whose side follows the width constraint from its
 * parent.
 */
package com.brasavia.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so any height set in the layout has no effect on
        // the measured size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);// 将高度设置为和宽度一样，这样高度就等于宽度了
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
