/*
 * Opens the system dialer with a number filled in. It launches from the top activity when there is
 * one and from the application context otherwise. When no app can handle the dial intent, it shows
 * a toast instead.
 */
package com.drabelia.mkbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in (no call permission needed).
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static void dial(String phoneNumber) {
        Context context = ActivityHolder.getTopActivity();
        if (context == null) context = AppContextHolder.getApp();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phoneNumber == null ? "" : phoneNumber)));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
        else ToastUtils.show("无法拨打电话");
    }
}
