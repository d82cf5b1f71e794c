/*
 * Static shortcuts that pass straight to AppContextHolder and AppInfo and hold no state of their
 * own.
 */
package com.drabelia.mkbase.utils;

import android.app.Application;
import android.content.Context;

/**
 * App-wide helpers; the state lives in {@link AppContextHolder} and {@link AppInfo}.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Returns null if neither init nor the reflective lookup in AppContextHolder produced an
     * Application.
     */
    public static Application getApp() { return AppContextHolder.getApp(); }
    public static Context getAppContext() { return AppContextHolder.getApp(); }
    public static Context appContext() { return AppContextHolder.getApp(); }
    public static Context getContext() { return AppContextHolder.getApp(); }
    public static boolean isAppDebug() { return AppInfo.isAppDebug(); }
    public static String getAppName() { return AppInfo.getAppName(); }
    public static void runOnUiThread(Runnable r) { AppContextHolder.runOnUiThread(r); }
    public static void runOnMainThread(Runnable r) { AppContextHolder.runOnUiThread(r); }
    /**
     * These two always post to the main looper, even from the main thread, unlike runOnUiThread,
     * which runs inline there.
     */
    public static void runOnUiThreadDelayed(Runnable r, long delay) { AppContextHolder.runOnUiThreadDelayed(r, delay); }
    public static void postDelayed(Runnable r, long delay) { AppContextHolder.postDelayed(r, delay); }
}
