/*
 * Lifts the whole content view with a Y translation when the keyboard would cover a target view,
 * and drops it back when the keyboard hides. The constructor reads the window flags,
 * fitsSystemWindows, the navigation bar height and the screen height. It then builds a
 * SoftKeyBoardManager on android.R.id.content and subscribes to it; release unsubscribes.
 */
package com.brasavia.pptAssistant.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.drabelia.mkbase.utils.LogUtils;

/**
 * 平移方式适配软键盘，把内容整体向上平移，内容可能被全部顶出屏幕外的情况下使用，慎用
 */
public class TranslationSoftKeyBroadHelper implements SoftKeyBoardManager.OnSoftKeyBoardListener {
    private SoftKeyBoardManager keyboardManager;
    private final ViewGroup contentView;
    private boolean translationActive = false;
    private final View targetView;
    private final int screenHeight, navigationBarHeight;
    private final boolean isFullScreen, fitsSystemWindows, isTranslucentNavigation;

    @TargetApi(13)
    public TranslationSoftKeyBroadHelper(Activity activity, View targetView, boolean isTranslucentActionBar) {
        this.targetView = targetView;
        this.contentView = activity.findViewById(android.R.id.content);
        isFullScreen = isFullScreen(activity) || isTranslucentActionBar;
        fitsSystemWindows = hasFitsSystemWindows(activity);
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
        isTranslucentNavigation = isTranslucentNavigation(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        screenHeight = screenSize.y;
        // navigationBarHeight is passed as the manager's actionBarHeight, so the manager's height
        // corrections use the navigation bar size.
        keyboardManager = new SoftKeyBoardManager(isFullScreen, isTranslucentNavigation, fitsSystemWindows, contentView, screenHeight, navigationBarHeight, isTranslucentActionBar);
        keyboardManager.addOnSoftKeyBoardListener(this);
    }

    @TargetApi(16)
    static boolean hasFitsSystemWindows(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Reads the first child of the content view, so the activity's content must already be set
        // before the helper is constructed.
        return contentView.getChildAt(0).getFitsSystemWindows();
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) !=
                0;
    }

    @TargetApi(19)
    public static boolean isTranslucentNavigation(Activity activity) {
        return (activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    }

    @Override
    public void onKeyboardStatusChanged(boolean isKeyboardActive, int keyBoardHeight) {
        if (isKeyboardActive && !translationActive) {
            // bottom is the space from targetView's bottom edge to the screen bottom, minus the
            // navigation bar when that bar takes its own space. With screen 2000, navigation bar
            // 100 and a view bottom of 1500, bottom is 400; a 700 px keyboard then gives a rolling
            // distance of 300, and the content moves up 300.
            int bottom = (isFullScreen || (isTranslucentNavigation && !fitsSystemWindows)) ?
                    screenHeight - targetView.getBottom() : screenHeight - navigationBarHeight -
                    targetView.getBottom();
            int mRollingDistance = keyBoardHeight - bottom;
            // When the keyboard fits below the view, the distance is zero or negative and nothing
            // moves.
            if (mRollingDistance > 0) {
                contentView.setTranslationY(-mRollingDistance);
            }
            LogUtils.i("TranslationSoftKeyBroadHelper", "bottom=" + bottom + "mRollingDistance=" + mRollingDistance);
        } else {
            // Any hide event resets the translation to 0.
            contentView.setTranslationY(0);
        }

    }

    /**
     * Must be called when done, so the manager drops this listener and, if none remain, its layout
     * listener.
     */
    public void release() {
        if (keyboardManager != null) keyboardManager.removeOnSoftKeyBoardListener(this);
    }
}
