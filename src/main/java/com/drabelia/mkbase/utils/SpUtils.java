/*
 * Wraps one SharedPreferences file per name and keeps each wrapper in a static cache, so repeated
 * getInstance calls with a name return the same object. Writes go through apply, which updates
 * memory at once and writes to disk in the background. Reads fall back to -1 for numbers when no
 * default is passed. A null or blank name selects the file "spUtils", which PreferenceUtil also
 * uses by default.
 */
package com.drabelia.mkbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named SharedPreferences file. Missing keys read as "", -1, -1L, -1f or false unless a default is given.
 */
public final class SpUtils {

    /**
     * Keyed by the name after the blank check, without trimming, so "a" and " a" are separate
     * entries and separate files.
     */
    private static final Map<String, SpUtils> CACHE = new ConcurrentHashMap<>();
    private final SharedPreferences sp;

    private SpUtils(String name) {
        sp = AppContextHolder.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        return getInstance("spUtils");
    }

    public static SpUtils getInstance(String name) {
        // For example, null and "  " both open the file "spUtils".
        if (name == null || name.trim().isEmpty()) name = "spUtils";
        SpUtils sp = CACHE.get(name);
        if (sp == null) {
            sp = new SpUtils(name);
            CACHE.put(name, sp);
        }
        return sp;
    }

    public static SpUtils of(String name) { return getInstance(name); }

    public SharedPreferences getSharedPreferences() {
        return sp;
    }

    /**
     * apply does not wait for the disk write, and a read right after it already sees the new
     * value.
     */
    public void put(String key, String value) { sp.edit().putString(key, value).apply(); }
    public void put(String key, int value) { sp.edit().putInt(key, value).apply(); }
    public void put(String key, long value) { sp.edit().putLong(key, value).apply(); }
    public void put(String key, float value) { sp.edit().putFloat(key, value).apply(); }
    public void put(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
    /**
     * SharedPreferences keeps the set it is given, so callers should not change it after the put;
     * the same holds for the set that getStringSet returns.
     */
    public void put(String key, Set<String> value) { sp.edit().putStringSet(key, value).apply(); }
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public void putFloat(String key, float value) { put(key, value); }
    public void putBoolean(String key, boolean value) { put(key, value); }

    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String defValue) { return sp.getString(key, defValue); }
    /**
     * A missing key and a stored -1 read the same; contains tells them apart.
     */
    public int getInt(String key) { return getInt(key, -1); }
    /**
     * Reading a key stored as another type, such as getInt on a string, throws ClassCastException.
     */
    public int getInt(String key, int defValue) { return sp.getInt(key, defValue); }
    public long getLong(String key) { return getLong(key, -1L); }
    public long getLong(String key, long defValue) { return sp.getLong(key, defValue); }
    public float getFloat(String key) { return getFloat(key, -1f); }
    public float getFloat(String key, float defValue) { return sp.getFloat(key, defValue); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }
    public Set<String> getStringSet(String key) { return sp.getStringSet(key, Collections.emptySet()); }

    public boolean contains(String key) { return sp.contains(key); }
    public void remove(String key) { sp.edit().remove(key).apply(); }
    /**
     * Removes every key of this file only; other named files are untouched.
     */
    public void clear() { sp.edit().clear().apply(); }
}
