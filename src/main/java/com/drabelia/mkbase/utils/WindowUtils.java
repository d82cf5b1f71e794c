package com.drabelia.mkbase.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window flags for the web pages: hardware acceleration (video, canvas) and resizing for the keyboard.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void applyWindowSettings(Activity activity) {
        if (activity == null) return;
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setup(Activity activity) { applyWindowSettings(activity); }
}
