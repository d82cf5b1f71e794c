package com.drabelia.mkbase.utils;

/**
 * The SharedPreferences files of {@link SpUtils}, under the name some callers use.
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static SpUtils getInstance() { return SpUtils.getInstance(); }
    public static SpUtils getInstance(String name) { return SpUtils.getInstance(name); }
}
