package com.drabelia.mkbase.utils;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated clicks: a click counts only when the same key (a view, or a name) was not
 * clicked within the last {@link #INTERVAL_MS}.
 */
public final class ClickUtils {

    public static final long INTERVAL_MS = 500;
    private static final Map<Object, Long> LAST_CLICK = new WeakHashMap<>();

    private ClickUtils() {
    }

    /** True when the click should be handled. */
    public static synchronized boolean isValidClick(Object key) {
        long now = SystemClock.elapsedRealtime();
        Object k = key instanceof String ? ((String) key).intern() : key;
        Long last = LAST_CLICK.get(k);
        if (last != null && now - last < INTERVAL_MS) return false;
        LAST_CLICK.put(k, now);
        return true;
    }

    public static boolean isClickAllowed(Object key) { return isValidClick(key); }
    public static boolean canClick(Object key) { return isValidClick(key); }
    public static boolean isAllowed(Object key) { return isValidClick(key); }
    public static boolean isNotFastClick(Object key) { return isValidClick(key); }
    /** Despite the name, true when the click should be handled, like the others. */
    public static boolean isFastClick(Object key) { return isValidClick(key); }
}
