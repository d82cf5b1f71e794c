/*
 * Reads screen metrics and the device class from the application context on every call, with no
 * caching, so results follow the current rotation and configuration. getScreenInfo is the one
 * source of pixel sizes. The width and height getters each run a full query and take one slot of
 * its array.
 */
package com.drabelia.mkbase.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and device class from the display and the configuration.
 */
public final class ScreenSizeUtils {

    private ScreenSizeUtils() {
    }

    /** [width, height, densityDpi] of the whole display in pixels, system bars included. */
    public static int[] getScreenInfo() {
        Context app = AppContextHolder.getApp();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics includes the areas under the status and navigation bars; the fallback
            // uses the resources' display metrics instead.
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm = app.getResources().getDisplayMetrics();
        }
        // Width and height follow the current rotation, so they swap when the device turns.
        return new int[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    public static int[] getScreenSize() { return getScreenInfo(); }
    public static int[] getDisplayMetrics() { return getScreenInfo(); }
    public static int[] getPadMetrics() { return getScreenInfo(); }

    public static int getScreenWidth() { return getScreenInfo()[0]; }
    public static int getScreenHeight() { return getScreenInfo()[1]; }

    public static boolean isPortrait() {
        // Any orientation value other than portrait gives false.
        return AppContextHolder.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** A large or extra-large screen layout, as tablets report. */
    public static boolean isPad() {
        int size = AppContextHolder.getApp().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The masked sizes are small 1, normal 2, large 3 and xlarge 4, so >= large covers the
        // last two.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet() { return isPad(); }
    public static boolean isLargeScreen() { return isPad(); }
    /**
     * This is the exact negation of isPad, so an undefined layout size counts as a phone.
     */
    public static boolean isPhone() { return !isPad(); }
}
