/*
 * Caches fonts loaded from assets by path, so each font file is read only once. All access is
 * synchronized on the map, so concurrent callers share one instance per path.
 */
package com.brasavia.common.utils;

import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.LogUtils;

/**
 * 字体缓存类
 *
 */
public class TypefaceCache {
    private static final SimpleArrayMap<String, Typeface> typefaces = new SimpleArrayMap<>();

    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaces) {
            if (!typefaces.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), assetPath);
                    typefaces.put(assetPath, t);
                } catch (Exception e) {
                    LogUtils.error("TypefaceHelper", "Could not get typeface '" + assetPath
                            + "' because " + e.getMessage());
                    // Failures are logged but not cached, so a later call with the same path tries
                    // loading again.
                    return null;
                }
            }

            return typefaces.get(assetPath);
        }
    }
}
