/*
 * Draws an opaque centre circle with rings that grow outward and fade, redrawing itself every 15
 * ms while attached. Two parallel lists hold one alpha and one radius per ring at the same index.
 * Each frame grows every live ring's radius by 1 and lowers its alpha by 1. A new ring is added
 * when the newest has grown a third of the span, and the oldest is removed once its alpha reaches
 * 0. Attaching starts the loop and detaching stops it.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.res3.DimenRes2;

public class WaterRippleView extends View {

    private Paint paint; // 画笔
    private boolean running = true; // 控件是否运行中
    /**
     * Kept the same length as radii; entries are always added and removed in pairs.
     */
    private List<Integer> alphas = new ArrayList<>(); // 存储透明度列表
    private List<Integer> radii = new ArrayList<>(); // 存储圆半径

    /**
     * Placeholder values; init replaces both from dimension resources.
     */
    private int minRadius = 110;
    private int maxRadius = 280;

    public WaterRippleView(Context context) {
        super(context);
        init();
    }

    public WaterRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        minRadius = getResources().getDimensionPixelSize(DimenRes2.dp_60);
        maxRadius = getResources().getDimensionPixelSize(DimenRes2.dp_100);

        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setColor(Color.parseColor("#00CAAF")); // 设置画笔颜色
        // Starting alpha equals the radius span, so a ring fades out exactly as it reaches
        // maxRadius: with a span of 100 px, 100 frames take it from alpha 100 to 0.
        alphas.add(maxRadius - minRadius);// 水波初始透明度
        radii.add(minRadius);// 水波初始半径
    }

    private void invalidateRipple() {
        invalidate();
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            invalidateRipple();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Besides dropping the pending frame, clearing running also freezes ring state in any
        // later onDraw.
        running = false;
        removeCallbacks(runnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setBackgroundColor(Color.TRANSPARENT);

        // Resets to opaque because the loop below leaves the paint at the last ring's alpha.
        paint.setAlpha(255);
        // 绘制中心位置圆, 圆心为控件中心, 半径为minRadius
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, minRadius, paint);

        // 绘制扩散的圆
        for (int i = 0; i < alphas.size(); i++) {
            int alpha = alphas.get(i);// 取出透明度
            int radius = radii.get(i);// 取出半径
            paint.setAlpha(alpha);// 设置画笔的透明度
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

            // A ring stops changing once its alpha reaches 0 and waits for removal.
            if (running && alpha > 0) {
                alphas.set(i, alpha - 1);// 透明度减一
                radii.set(i, radius + 1);// 半径加一
            }
        }

        // 最新的圆扩散了(maxRadius - minRadius)的三分之一时加入新的alpha和radius
        int wave = minRadius + (maxRadius - minRadius) / 3;
        // Equality works because radii grow by exactly 1 from minRadius: with minRadius 60 and a
        // span of 100, wave is 93, so a ring is added every 33 frames, which keeps about three
        // rings on screen.
        if (running && radii.get(radii.size() - 1) == wave) {
            alphas.add(maxRadius - minRadius);
            radii.add(minRadius);
        }

        // 删除透明度为0的圆
        if (running && alphas.get(0) <= 0) {
            // Only the oldest ring is checked; rings reach 0 in the order they were created, so
            // removing one per frame keeps up.
            radii.remove(0);
            alphas.remove(0);
        }

        // 刷新频率,间隔15毫秒再次执行onDraw方法
        if (running)
            postDelayed(runnable, 15);
    }

}
