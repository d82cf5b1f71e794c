/*
 * Checks whether a service class appears in the system's list of running services, and starts a
 * service from a given context.
 */
package com.drabelia.mkbase.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Whether one of the app's services runs, and starting one.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Class<?> clz) {
        ActivityManager am = (ActivityManager) AppContextHolder.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // MAX_VALUE asks for the whole list. On recent Android versions the system returns only
        // the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            // Compares fully qualified class names exactly, so a subclass or parent class of the
            // service does not match.
            if (info.service.getClassName().equals(clz.getName())) return true;
        }
        return false;
    }

    public static void startService(Context context, Intent intent) {
        // From Android 8 on, starting a service while the app is in the background throws
        // IllegalStateException.
        context.startService(intent);
    }
}
