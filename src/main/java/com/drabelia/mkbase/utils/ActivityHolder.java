/*
 * A process-wide list of activities, newest last, that the lifecycle callbacks in AppContextHolder
 * push and remove. The query and finish methods copy it under the class lock and work on that
 * copy, so finishing activities while iterating cannot disturb the list. Lookups skip activities
 * that are finishing or destroyed, and each alias method returns what the method it calls returns.
 */
package com.drabelia.mkbase.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's open activities, newest last; filled by {@link AppContextHolder#init}.
 */
public final class ActivityHolder {

    private static final LinkedList<Activity> STACK = new LinkedList<>();
    /** The activity on top, kept in step with the stack. */
    public static volatile Activity topActivity;

    private ActivityHolder() {
    }

    static synchronized void push(Activity activity) {
        // Removing first keeps each activity once; pushing one already present moves it to the
        // end, so a resumed activity becomes top.
        STACK.remove(activity);
        STACK.addLast(activity);
        topActivity = activity;
    }

    static synchronized void remove(Activity activity) {
        STACK.remove(activity);
        // The field can point at a finishing activity; getTopActivity skips those.
        topActivity = STACK.isEmpty() ? null : STACK.getLast();
    }

    private static synchronized List<Activity> snapshot() {
        return new ArrayList<>(STACK);
    }

    public static Activity getTopActivity() {
        // Called for its side effect: if no Application was recorded yet, this finds and registers
        // it so the list starts filling.
        AppContextHolder.getApp();
        List<Activity> list = snapshot();
        // Walks from newest to oldest and returns the first activity that is neither finishing nor
        // destroyed; null when there is none.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (isActivityAlive(list.get(i))) return list.get(i);
        }
        return null;
    }

    public static Activity topActivity() { return getTopActivity(); }
    public static Activity top() { return getTopActivity(); }
    public static Activity current() { return getTopActivity(); }
    public static Activity currentActivity() { return getTopActivity(); }
    public static Activity getCurrentActivity() { return getTopActivity(); }

    public static boolean isActivityAlive(Context context) {
        // Any Context that is not an Activity, null included, counts as not alive.
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Context context) { return isActivityAlive(context); }

    public static boolean isTopActivity(Activity activity) {
        return activity != null && activity == getTopActivity();
    }

    public static boolean isActivityExists(Class<?> clz) {
        for (Activity a : snapshot()) {
            // Exact class match: a subclass of clz does not count.
            if (a.getClass() == clz && isActivityAlive(a)) return true;
        }
        return false;
    }

    public static boolean isActivityExist(Class<?> clz) { return isActivityExists(clz); }

    /** Finishes every activity above the newest one of {@code clz}, and that one too when isIncludeSelf. */
    public static boolean finishToActivity(Class<?> clz, boolean isIncludeSelf) {
        // With the list A, B, C, D and clz being B's class, D and C are finished and true is
        // returned, B too when isIncludeSelf. With no activity of clz in the list, every activity
        // in it is finished and false comes back.
        List<Activity> list = snapshot();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity a = list.get(i);
            if (a.getClass() == clz) {
                if (isIncludeSelf) a.finish();
                return true;
            }
            a.finish();
        }
        return false;
    }

    public static void finishActivity(Class<?> clz) {
        for (Activity a : snapshot()) {
            if (a.getClass() == clz) a.finish();
        }
    }

    public static void finishActivity(Class<?> clz, boolean isIncludeSelf) {
        finishToActivity(clz, isIncludeSelf);
    }

    public static void finishAll() {
        for (Activity a : snapshot()) a.finish();
    }

    /** Returns to the activity if it is open, otherwise starts it. */
    public static void openActivity(Class<?> clz, boolean isIncludeSelf) {
        if (isActivityExists(clz)) {
            finishToActivity(clz, isIncludeSelf);
            // With isIncludeSelf the existing one was finished as well, so a new one is started
            // below.
            if (!isIncludeSelf) return;
        }
        Context context = getTopActivity();
        // Falling back to the Application context, which is not an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context == null) context = AppContextHolder.getApp();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityByName(String packageName, String className) {
        Context context = getTopActivity();
        if (context == null) context = AppContextHolder.getApp();
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
