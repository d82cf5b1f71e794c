package com.drabelia.mkbase.utils;

import android.content.pm.PackageManager;

/**
 * Whether the device has a hardware feature, named by its short name ("camera" → any camera).
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled(String feature) {
        PackageManager pm = AppContextHolder.getApp().getPackageManager();
        if ("camera".equals(feature)) return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        return pm.hasSystemFeature("android.hardware." + feature);
    }
}
