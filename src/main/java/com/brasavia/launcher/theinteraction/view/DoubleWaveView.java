/*
 * Draws an animated wave fill: the wave shape is drawn once into an offscreen bitmap, then drawn
 * several times per frame at horizontal offsets set by two endlessly repeating animators that move
 * in opposite directions at different speeds. onDraw reads the view size, starts the animators and
 * builds the bitmap on the first frame, and ends with invalidate so that frames follow one another
 * continuously. In circle mode a circle is first punched out with DST_OUT, and the waves and
 * background are then drawn with DST_OVER, beneath what the canvas already holds.
 */
package com.brasavia.launcher.theinteraction.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import res.R.styleable;

/**
 * 波浪动画控件
 */
public class DoubleWaveView extends View {
    private Paint paint;
    private int waveColor;  //波浪颜色
    private int waveAlpha;
    /**
     * Vertical position in pixels of the wave's midline inside the bitmap, taken from a dp
     * attribute.
     */
    private int waveLevel;  //波浪级别
    /**
     * Used in onDraw as a percentage-like level: larger values raise the waves.
     */
    private int baseLine;   //底线加减个性化
    private boolean circle; //是否圆形的 false代表方形
    private int bgColor;    //背景色
    /**
     * Period in milliseconds: the dw_speed attribute is in seconds, so the default 0.8 gives 800
     * ms.
     */
    private int speed;
    /**
     * Horizontal shift in pixels between 0 and width, written by the animator listeners and read
     * on the next onDraw.
     */
    private int offsetForward;
    private int offsetBackward;
    private ValueAnimator forwardAnimator;
    private ValueAnimator backwardAnimator;
    private Bitmap waveBitmap;
    private PorterDuffXfermode overXfermode;
    private PorterDuffXfermode outXfermode;
    private int width;
    private int height;

    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.DoubleWaveView);
        baseLine = a.getInt(styleable.DoubleWaveView_dw_base_line, 40);
        waveLevel = dpToPx(a.getInt(styleable.DoubleWaveView_dw_wave_level, 40));
        bgColor = a.getColor(styleable.DoubleWaveView_dw_bg_color, 0xff666666);
        waveColor = a.getColor(styleable.DoubleWaveView_dw_wave_color, 0xffffffff);
        waveAlpha = a.getInt(styleable.DoubleWaveView_dw_wave_alpha, 120);
        speed = (int) (a.getFloat(styleable.DoubleWaveView_dw_speed, 0.8f) * 1000);
        circle = a.getBoolean(styleable.DoubleWaveView_dw_circle, true);
        a.recycle();
        // Must come after the attribute reads, because initPaint uses bgColor and circle.
        initPaint();
    }

    public DoubleWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private int dpToPx(float value) {
        // Rounds to the nearest pixel, e.g. 40 dp at density 2.0 gives 80.5, which truncates to
        // 80.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        // The xfermodes exist only in circle mode, and onDraw uses them only under the same flag.
        if (circle) {
            overXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
            outXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
    }

    private void startAnimators() {
        // The range is fixed to the width at the moment of starting; a later size change does not
        // alter it.
        forwardAnimator = ValueAnimator.ofInt(0, width);
        forwardAnimator.addUpdateListener(this::updateForwardOffset);
        forwardAnimator.setRepeatMode(ValueAnimator.RESTART);
        forwardAnimator.setRepeatCount(ValueAnimator.INFINITE);
        forwardAnimator.setInterpolator(new LinearInterpolator());
        forwardAnimator.setDuration(speed);
        forwardAnimator.start();
        backwardAnimator = ValueAnimator.ofInt(width, 0);
        backwardAnimator.addUpdateListener(this::updateBackwardOffset);
        backwardAnimator.setRepeatMode(ValueAnimator.RESTART);
        backwardAnimator.setRepeatCount(ValueAnimator.INFINITE);
        backwardAnimator.setInterpolator(new LinearInterpolator());
        // The back layer takes 1.5 times as long, e.g. 1200 ms for an 800 ms speed, so the two
        // layers drift apart.
        backwardAnimator.setDuration((long) (speed * 1.5f));
        backwardAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onDraw starts them again when the view is drawn after reattaching.
        if (forwardAnimator != null) forwardAnimator.cancel();
        if (backwardAnimator != null) backwardAnimator.cancel();
    }

    private void updateForwardOffset(ValueAnimator animation) {
        offsetForward = (int) animation.getAnimatedValue();
    }

    private void updateBackwardOffset(ValueAnimator animation) {
        offsetBackward = (int) animation.getAnimatedValue();
    }

    private void createWaveBitmap() {
        Paint mPaint = new Paint();
        mPaint.setColor(waveColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        Path mWavePath = new Path();
        mWavePath.moveTo(0, waveLevel);
        // Control points at y=0 and y=2*waveLevel make the curve rise above waveLevel in the left
        // half and dip below it in the right half, ending at the height it started, so copies
        // placed one width apart line up.
        mWavePath.cubicTo(width / 2.5f, 0, width - (width / 2.5f), waveLevel + waveLevel, width, waveLevel);
        mWavePath.close();
        // 生成带有波浪的Bitmap
        waveBitmap = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(waveBitmap);
        c.drawPath(mWavePath, mPaint);
        // 以XOR模式叠加波浪下方的矩形
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        c.drawRect(0, waveLevel, width, height + height / 2, mPaint);
        c.save();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The size is read every frame, but the animators and bitmap keep the size from the first
        // frame.
        width = getWidth();
        height = getHeight();
        if (backwardAnimator == null || forwardAnimator == null) {
            startAnimators();
        }
        if (waveBitmap == null) {
            createWaveBitmap();
        }
        if (circle) {
            paint.setXfermode(outXfermode);
            paint.setAlpha(255);
            canvas.drawCircle(width / 2, height / 2, width / 2, paint);
            paint.setXfermode(overXfermode);
        }
        paint.setAlpha(waveAlpha);
        // height / 100 is integer division: height 300 and baseLine 40 give 300 - 3*50 = 150, and
        // any height under 100 puts the waves at the bottom.
        int baseLineValue = height - height / 100 * (baseLine + 10);
        canvas.drawBitmap(waveBitmap, offsetBackward, baseLineValue, paint);                    //底部背景层
        // A second copy one width to the left fills the gap as the back layer's offset falls from
        // width to 0.
        canvas.drawBitmap(waveBitmap, -width + offsetBackward, baseLineValue, paint);
        paint.setAlpha((int) (waveAlpha * 1.5f));
        canvas.drawBitmap(waveBitmap, width / 3 + offsetForward, baseLineValue, paint);         //波浪上层
        // Three copies are needed because of the width/3 shift: when offsetForward exceeds two
        // thirds of the width, only the copy two widths to the left reaches the left edge.
        canvas.drawBitmap(waveBitmap, width / 3 - width + offsetForward, baseLineValue, paint); //波浪上层
        canvas.drawBitmap(waveBitmap, width / 3 - width * 2 + offsetForward, baseLineValue, paint); //波浪上层
        if (circle) {
            paint.setAlpha(255);
            canvas.drawRect(0, 0, width, height, paint);
        }
        super.onDraw(canvas);
        // Requests the next frame right away; the animator listeners only store offsets and never
        // invalidate.
        invalidate();
        // Restarts animators cancelled when the view was detached.
        if (!backwardAnimator.isRunning()) backwardAnimator.start();
        if (!forwardAnimator.isRunning()) forwardAnimator.start();
    }
}
