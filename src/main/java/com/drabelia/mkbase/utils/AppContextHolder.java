/*
 * init records the Application and registers one set of lifecycle callbacks that keep
 * ActivityHolder's list current and count started activities. The count drives isForeground and
 * tells registered listeners when it rises from 0 or falls to 0. getApp fills in the Application
 * through the platform's ActivityThread when init has not run.
 */
package com.drabelia.mkbase.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the Application, tracks the activity stack (for {@link ActivityHolder}) and tells status
 * listeners when the app goes to the background or comes back.
 */
public final class AppContextHolder {

    public interface StatusListener {
        void onForeground();

        void onBackground();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Keyed by owner: registering again under the same owner replaces the listener, and the
     * concurrent map lets listeners change while it is iterated.
     */
    private static final Map<Object, StatusListener> STATUS_LISTENERS = new ConcurrentHashMap<>();
    private static Application app;
    private static int startedCount;

    private AppContextHolder() {
    }

    public static void init(Application application) {
        // Repeat calls with the same Application, or with null, do nothing, so callbacks are
        // registered once per Application.
        if (application == null || app == application) return;
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityHolder.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The first activity to start takes the count from 0 to 1 and listeners hear
                // onForeground; moving between two activities keeps the count above 0, so nothing
                // fires.
                if (startedCount++ == 0) {
                    for (StatusListener l : STATUS_LISTENERS.values()) l.onForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Pushed again on resume so the activity coming to the front moves to the end of
                // the list.
                ActivityHolder.push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero when a stop arrives without its
                // start having been counted, as for an activity started before init.
                if (startedCount > 0 && --startedCount == 0) {
                    for (StatusListener l : STATUS_LISTENERS.values()) l.onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityHolder.remove(activity);
            }
        });
    }

    @SuppressLint("PrivateApi")
    public static Application getApp() {
        if (app == null) {
            try {
                // Any failure of the reflective lookup is swallowed, and getApp then returns null.
                Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (current instanceof Application) init((Application) current);
            } catch (Exception ignored) {
            }
        }
        return app;
    }

    public static Application get() { return getApp(); }
    public static Context getContext() { return getApp(); }
    public static Context context() { return getApp(); }
    public static Context getAppContext() { return getApp(); }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    public static void registerStatusListener(Object owner, StatusListener listener) {
        STATUS_LISTENERS.put(owner, listener);
    }

    public static void unregisterStatusListener(Object owner) {
        STATUS_LISTENERS.remove(owner);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run(); else MAIN.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
