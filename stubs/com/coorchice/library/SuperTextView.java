// Stand-in for SuperTextView (com.coorchice.library, chenBingX/SuperTextView), which no registry serves.
// Only the setters the app calls, under the library's names.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public enum DrawableMode { LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, FILL, CENTER }

    private int solidColor;
    private int strokeColor;
    private float strokeWidth;
    private float corner;
    private boolean leftTop, leftBottom, rightTop, rightBottom;
    private Drawable drawable;
    private boolean showDrawable = true;
    private float drawableWidth, drawableHeight, drawablePaddingLeft;
    private float drawableRotate = -1000;
    private int drawableTint = -99;
    private DrawableMode drawableMode = DrawableMode.CENTER;

    public SuperTextView(Context context) {
        super(context);
    }

    /**
     * Here attrs only reach TextView. This stub reads none of the library's XML attributes, so
     * corners, solid colour, stroke and drawable set in layout XML have no effect.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Corner radius. */
    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        return updateBackground();
    }

    /** Drawable by resource id. */
    public SuperTextView setDrawable(int resId) {
        return setDrawable(resId == 0 ? null : getContext().getResources().getDrawable(resId, getContext().getTheme()));
    }

    /** Drawable. */
    public SuperTextView setDrawable(Drawable drawable) {
        this.drawable = drawable == null ? null : drawable.mutate();
        applyTint();
        invalidate();
        return this;
    }

    /** Drawable height. */
    public SuperTextView setDrawableHeight(float height) {
        this.drawableHeight = height;
        invalidate();
        return this;
    }

    /** Drawable offset along x. */
    public SuperTextView setDrawablePaddingLeft(float paddingLeft) {
        this.drawablePaddingLeft = paddingLeft;
        invalidate();
        return this;
    }

    /** Drawable rotation in degrees; -1000 means none. */
    public SuperTextView setDrawableRotate(float rotate) {
        this.drawableRotate = rotate;
        invalidate();
        return this;
    }

    /** Drawable tint colour. */
    public SuperTextView setDrawableTint(int color) {
        this.drawableTint = color;
        applyTint();
        invalidate();
        return this;
    }

    /** Drawable width. */
    public SuperTextView setDrawableWidth(float width) {
        this.drawableWidth = width;
        invalidate();
        return this;
    }

    /** Round the left-top corner. */
    public SuperTextView setLeftTopCornerEnable(boolean enable) {
        leftTop = enable;
        return updateBackground();
    }

    /** Round the left-bottom corner. */
    public SuperTextView setLeftBottomCornerEnable(boolean enable) {
        leftBottom = enable;
        return updateBackground();
    }

    /** Round the right-top corner. */
    public SuperTextView setRightTopCornerEnable(boolean enable) {
        rightTop = enable;
        return updateBackground();
    }

    /** Round the right-bottom corner. */
    public SuperTextView setRightBottomCornerEnable(boolean enable) {
        rightBottom = enable;
        return updateBackground();
    }

    /** Show the drawable. */
    public SuperTextView setShowState(boolean show) {
        this.showDrawable = show;
        invalidate();
        return this;
    }

    /** Solid background colour. */
    public SuperTextView setSolid(int color) {
        this.solidColor = color;
        return updateBackground();
    }

    /** Where the drawable is drawn. */
    public SuperTextView setStateDrawableMode(DrawableMode mode) {
        this.drawableMode = mode;
        invalidate();
        return this;
    }

    /** Stroke colour. */
    public SuperTextView setStrokeColor(int color) {
        this.strokeColor = color;
        return updateBackground();
    }

    /** Stroke width. */
    public SuperTextView setStrokeWidth(float width) {
        this.strokeWidth = width;
        return updateBackground();
    }

    public SuperTextView setCorner(int value) {
        return setCorner((float) value);
    }

    public SuperTextView setDrawableHeight(int value) {
        return setDrawableHeight((float) value);
    }

    public SuperTextView setDrawablePaddingLeft(int value) {
        return setDrawablePaddingLeft((float) value);
    }

    public SuperTextView setDrawableRotate(int value) {
        return setDrawableRotate((float) value);
    }

    public SuperTextView setDrawableWidth(int value) {
        return setDrawableWidth((float) value);
    }

    public SuperTextView setStrokeWidth(int value) {
        return setStrokeWidth((float) value);
    }

    private void applyTint() {
        if (drawable == null) return;
        if (drawableTint == -99) drawable.clearColorFilter();
        else drawable.setColorFilter(drawableTint, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Each call builds a new GradientDrawable and sets it as the view's background, replacing
     * whatever background was there. The library paints solid, stroke and corners itself in
     * onDraw.
     */
    private SuperTextView updateBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(solidColor);
        // Casting to int truncates a fractional width, so 1.5 gives a 1-pixel stroke and 0.5 gives
        // none. The library strokes with the float width.
        if (strokeWidth > 0) bg.setStroke((int) strokeWidth, strokeColor);
        if (leftTop || leftBottom || rightTop || rightBottom) {
            float lt = leftTop ? corner : 0, rt = rightTop ? corner : 0, rb = rightBottom ? corner : 0, lb = leftBottom ? corner : 0;
            bg.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        } else {
            bg.setCornerRadius(corner);
        }
        setBackground(bg);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null && showDrawable) drawDrawable(canvas);
        super.onDraw(canvas);
    }

    private void drawDrawable(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int dw = (int) (drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w);
        int dh = (int) (drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h);
        int left, top;
        switch (drawableMode) {
            case LEFT: left = 0; top = (h - dh) / 2; break;
            case TOP: left = (w - dw) / 2; top = 0; break;
            case RIGHT: left = w - dw; top = (h - dh) / 2; break;
            case BOTTOM: left = (w - dw) / 2; top = h - dh; break;
            case LEFT_TOP: left = 0; top = 0; break;
            case RIGHT_TOP: left = w - dw; top = 0; break;
            case LEFT_BOTTOM: left = 0; top = h - dh; break;
            case RIGHT_BOTTOM: left = w - dw; top = h - dh; break;
            case FILL: left = 0; top = 0; dw = w; dh = h; break;
            default: left = (w - dw) / 2; top = (h - dh) / 2; break;
        }
        left += (int) drawablePaddingLeft;
        drawable.setBounds(left, top, left + dw, top + dh);
        canvas.save();
        if (drawableRotate != -1000) canvas.rotate(drawableRotate, left + dw / 2f, top + dh / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
