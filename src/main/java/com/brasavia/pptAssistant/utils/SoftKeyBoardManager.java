/*
 * Detects the soft keyboard appearing and disappearing by watching global layout passes of an
 * activity's content root and comparing the visible window height with the height of the root's
 * parent. On each pass, onGlobalLayout measures the visible height, then updateKeyboardHeight
 * estimates the keyboard size, then updateKeyboardStatus decides visibility. This order matters
 * because the status callback reports the height computed just before it. Listeners are told only
 * when visibility flips. The manager registers itself on the root's view tree when a listener is
 * added and unregisters once the list is empty.
 */
package com.brasavia.pptAssistant.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyBoardManager implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<OnSoftKeyBoardListener> listeners = new LinkedList<>();
    /**
     * keyboardVisible holds the last reported state; the other two flags choose which measurement
     * branch is used.
     */
    private boolean keyboardVisible, isFullScreen, isActionBarOverlay;
    private boolean isFitsSystemWindows;
    /**
     * Visible height from the previous layout pass; 0 means no pass has been recorded yet.
     */
    private int lastDisplayHeight = 0;
    private int keyboardHeight;
    /**
     * Largest parent height seen in the full-screen branch, used as the reference for the 200 px
     * threshold.
     */
    private int maxVisibleHeight;
    /**
     * Latches true once a measured frame height equals the displayHeight given to the constructor;
     * until then actionBarHeight is added to each reading.
     */
    private boolean heightChecked = false;
    private final ViewGroup rootView;
    private final int actionBarHeight, displayHeight;

    /**
     * 构造函数
     *
     * @param rootView                 Activity 的rootView
     * @param isTranslucentStatus      状态栏是否透明
     * @param translucentNavigation    导航栏是否透明
     * @param isFitsSystemWindows      对于全透视导航栏，是否全局适配频幕
     * @param displayHeight            当前手机分辨率的高度
     * @param actionBarHeight          actionBar高度
     * @param isTranslucentActionBar   actionBar是否悬浮
     */
    public SoftKeyBoardManager(boolean isTranslucentStatus, boolean translucentNavigation,
                               boolean isFitsSystemWindows, ViewGroup rootView, int displayHeight, int actionBarHeight, boolean isTranslucentActionBar) {
        this.rootView = rootView;
        this.isFullScreen = isTranslucentStatus;
        // Either a translucent navigation bar or a floating action bar selects the overlay
        // handling in every method below.
        this.isActionBarOverlay = translucentNavigation || isTranslucentActionBar;
        this.isFitsSystemWindows = isFitsSystemWindows;
        this.displayHeight = displayHeight;
        this.actionBarHeight = actionBarHeight;
    }


    /**
     * The first call only records a baseline and leaves keyboardHeight at 0. Later, in full-screen
     * or overlay-without-fits mode, the height is the parent's height minus the visible height
     * (parent 2000, visible 1300 gives 700). Otherwise it is the change from the previous reading,
     * which is only meaningful on the pass where the keyboard appears or disappears.
     */
    private void updateKeyboardHeight(int displayHeight) {
        if (lastDisplayHeight == 0) {
            this.lastDisplayHeight = displayHeight;
            return;
        }
        if (isFullScreen || (isActionBarOverlay && !isFitsSystemWindows)) {
            keyboardHeight = ((View) rootView.getParent()).getHeight() - displayHeight;
            Log.d("SoftKeyBroadManager", String.format("action bar over layout %d display height: %d", ((View) rootView.getParent()).getHeight(), displayHeight));
        } else
            keyboardHeight = Math.abs(displayHeight - lastDisplayHeight);
    }

    private void updateKeyboardStatus(int displayHeight) {
        View actionBarOverlayLayout = (View) rootView.getParent();
        int actionBarOverlayLayoutHeight = actionBarOverlayLayout.getHeight() - actionBarOverlayLayout.getPaddingTop();
        boolean keyboardVisible;
        if (isFullScreen || (isActionBarOverlay && !isFitsSystemWindows)) {
            int realDisplayHeight = rootView.getResources().getDisplayMetrics().heightPixels;
            // Outside overlay mode, a layout height equal to the screen's pixel height is treated
            // as a paused activity, and the pass is skipped without touching any state.
            if (!isActionBarOverlay && realDisplayHeight == actionBarOverlayLayoutHeight) {
                Log.w("SoftKeyBroadManager", String.format("skip the keyboard status calculate, the current activity is paused. and phone-display-height %d, root-height+actionbar-height %d", new Object[]{realDisplayHeight, actionBarOverlayLayoutHeight}));
                return;
            }
            // Before any height is recorded, the previous state is kept. After that, the keyboard
            // counts as visible when the visible height is more than 200 px below the tallest
            // layout seen: with a max of 2000, visible 1700 counts as shown and 1850 does not.
            if (maxVisibleHeight == 0)
                keyboardVisible = this.keyboardVisible;
            else
                keyboardVisible = displayHeight < maxVisibleHeight - 200;
            maxVisibleHeight = Math.max(maxVisibleHeight, actionBarOverlayLayoutHeight);
        } else {
            // The keyboard is visible when the layout is taller than the visible frame, except
            // that outside overlay mode a difference of exactly actionBarHeight keeps the previous
            // state; layout 1900, visible 1800 and actionBarHeight 100 keep it.
            if (isActionBarOverlay || actionBarOverlayLayoutHeight - displayHeight != actionBarHeight)
                keyboardVisible = actionBarOverlayLayoutHeight > displayHeight;
            else
                keyboardVisible = this.keyboardVisible;
        }
        // Listeners hear only transitions, each time with the keyboardHeight computed earlier in
        // the same pass; null entries are skipped.
        if (keyboardVisible != this.keyboardVisible) {
            Log.d("SoftKeyBroadManager", String.format("displayHeight %d actionBarOverlayLayoutHeight %d keyboard status change: %B", displayHeight, actionBarOverlayLayoutHeight, keyboardVisible));
            for (OnSoftKeyBoardListener listener : listeners)
                if (listener != null)
                    listener.onKeyboardStatusChanged(keyboardVisible, keyboardHeight);
        }
        this.keyboardVisible = keyboardVisible;

    }

    /**
     * 设置全局软键盘状态监听器
     */
    public void addOnSoftKeyBoardListener(OnSoftKeyBoardListener listener) {
        // Registers this object as a global layout listener on every call. The very first pass
        // after that only sets the height baseline.
        listeners.add(listener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 移除键盘监听
     */
    public void removeOnSoftKeyBoardListener(OnSoftKeyBoardListener listener) {
        listeners.remove(listener);
        // The layout listener is removed only when the last listener is gone.
        if (listeners.isEmpty())
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View contentChild = rootView.getChildAt(0);
        View actionBarOverlayLayout = (View) rootView.getParent();
        Rect r = new Rect();
        int displayHeight;
        // Overlay mode reads the parent's visible frame; otherwise the first content child's frame
        // is read. Without a child the pass is ignored, and the baseline is left untouched.
        if (isActionBarOverlay) {
            actionBarOverlayLayout.getWindowVisibleDisplayFrame(r);
            displayHeight = r.bottom - r.top;
            if (!heightChecked) heightChecked = displayHeight == this.displayHeight;
            if (!heightChecked) displayHeight += actionBarHeight;
        } else {
            if (contentChild != null) {
                contentChild.getWindowVisibleDisplayFrame(r);
                displayHeight = r.bottom - r.top;
            } else {
                displayHeight = -1;
                Log.w("KeyBordUtil", "user root view not ready so ignore global layout changed!");
            }
        }
        if (displayHeight == -1) return;
        updateKeyboardHeight(displayHeight);
        updateKeyboardStatus(displayHeight);
        // Stored after both updates so the next updateKeyboardHeight can compare against this
        // pass.
        lastDisplayHeight = displayHeight;
    }

    public interface OnSoftKeyBoardListener {
        void onKeyboardStatusChanged(boolean isVisible, int keyBoardHeight);
    }

}
