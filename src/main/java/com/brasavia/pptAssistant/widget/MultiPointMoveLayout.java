/*
 * LinearLayout that overrides dispatchTouchEvent to run a 500 ms RxJava timer as its own
 * long-press detector, while still forwarding most events to its children. The timer starts on the
 * first finger down. It is disposed on a second finger down, on a single-finger move of 5 px or
 * more, and on up or cancel.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.drabelia.mkbase.utils.RxSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * 自定义多点触摸的控件：
 * 自行分发触摸事件，单指按下后500毫秒内未移动则触发长按回调，多指按下时取消长按。
 */
public class MultiPointMoveLayout extends LinearLayout {
    private float downX, downY;
    private boolean moved;
    /**
     * At most one timer is pending, because startLongPressTimer disposes the previous one first.
     */
    private Disposable longPressSubscription;
    private OnMultiPointLongClickListener longClickListener;

    public void setClickListener(OnMultiPointClickListener clickListener) {
    }

    public void setLongClickListener(OnMultiPointLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public MultiPointMoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener's boolean result is ignored, and ACTION_UP still reaches the children after a
     * long press fires.
     */
    private void onLongPressTimeout(Long aLong) {
        if (this.longClickListener != null) {
            this.longClickListener.onLongClick(this);
        }
    }

    private void startLongPressTimer() {
        cancelLongPressTimer();
        longPressSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).compose(RxSchedulers.applySchedulers())
                .subscribe(this::onLongPressTimeout);
    }

    private void cancelLongPressTimer() {
        if (longPressSubscription != null && !longPressSubscription.isDisposed()) {
            longPressSubscription.dispose();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Always true, so this view reports every event as handled whatever the children do.
        boolean processed = true;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                startLongPressTimer();
                super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                cancelLongPressTimer();
                super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured from an anchor that moves only after a 5 px step. A slow
                // drag of 3 px per event therefore still counts as moved on its second event, at 6
                // px.
                moved = Math.abs(downX - x) >= 5f || Math.abs(downY - y) >= 5f;
                final int pointCount = ev.getPointerCount();
                // Only single-finger movement cancels the timer; with several fingers it was
                // already cancelled by ACTION_POINTER_DOWN.
                if (pointCount == 1) {
                    if (moved) {
                        cancelLongPressTimer();
                    }
                    super.dispatchTouchEvent(ev);
                } else {
                    super.dispatchTouchEvent(ev);
                }
                if (moved) {
                    downX = x;
                    downY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPressTimer();
                // Children get UP or CANCEL only when one pointer is reported, so a multi-pointer
                // CANCEL is not forwarded.
                if (ev.getPointerCount() == 1) {
                    super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                super.dispatchTouchEvent(ev);
                break;
            default:
                break;
        }
        return processed;
    }

    public interface OnMultiPointClickListener {
    }

    public interface OnMultiPointLongClickListener {
        boolean onLongClick(View v);
    }
}
