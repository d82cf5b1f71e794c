// Stands in for PhotoView: an ImageView that keeps its scale limits and draws its image turned by setRotationTo.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private float rotationDegrees;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * PhotoView throws IllegalArgumentException unless minimum < medium < maximum scale; this stub
     * stores any values unchecked and never zooms.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setRotationTo(float rotationDegree) {
        rotationDegrees = rotationDegree % 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rotationDegrees == 0f) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.rotate(rotationDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
