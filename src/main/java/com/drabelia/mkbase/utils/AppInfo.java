/*
 * Static queries about this app and others, read through the PackageManager and ActivityManager of
 * the Application from AppContextHolder, plus actions that start an app or an installer, or end
 * the process. packageInfo backs the version getters, which fall back to empty text or -1 when it
 * cannot be read.
 */
package com.drabelia.mkbase.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Facts about this app from the PackageManager, and app-level actions (exit, install, launch).
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * Any exception, including one from a missing Application, gives null instead of propagating.
     */
    private static PackageInfo packageInfo() {
        Application app = AppContextHolder.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppPackageName() {
        return AppContextHolder.getApp().getPackageName();
    }

    public static String getPackageName() { return getAppPackageName(); }
    public static String getAppId() { return getAppPackageName(); }
    public static String getSourceTag() { return getAppPackageName(); }

    public static String getAppName() {
        Application app = AppContextHolder.getApp();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersionName() { return getVersionName(); }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        if (info == null) return -1;
        // From Android P the long version code is cast to int, keeping its low 32 bits; older
        // versions read the int field directly.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    public static int getAppVersionCode() { return getVersionCode(); }

    public static boolean isAppDebug() {
        Application app = AppContextHolder.getApp();
        // Unlike the other getters, this one tolerates a missing Application and returns false.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() { return isAppDebug(); }
    public static boolean isReleaseBuild() { return !isAppDebug(); }

    public static boolean isAppForeground() {
        return AppContextHolder.isForeground();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Only NameNotFoundException means not installed; flags 0 asks for no extra info.
            AppContextHolder.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppRunning(String packageName) {
        ActivityManager am = (ActivityManager) AppContextHolder.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Matches the process name exactly, so a process named package:service does not match
            // its package name.
            if (p.processName.equals(packageName)) return true;
        }
        return false;
    }

    public static void launchApp(String packageName) {
        Context app = AppContextHolder.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package without a launcher activity yields no intent and is skipped silently.
        if (intent == null) return;
        // Started from the Application context, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public static void installApp(String filePath) {
        if (filePath == null) return;
        File file = new File(filePath);
        if (!file.isFile()) return;
        Context app = AppContextHolder.getApp();
        // The authority is the package name plus .fileProvider and has to match a FileProvider
        // declared for the app whose paths cover the file.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", file);
        // The read grant on the content URI lets the installer open the file; the new task is
        // needed because the Application starts it.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }

    public static void exitApp() {
        // Activities are asked to finish, then System.exit(0) ends the process at once.
        ActivityHolder.finishAll();
        System.exit(0);
    }

    public static String formatFileSize(long size) {
        return FileUtils2.formatFileSize(size);
    }
}
