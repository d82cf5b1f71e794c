package com.drabelia.mkbase.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON through Gson. Reading bad or empty JSON gives null (a bean) or an empty list or map.
 */
public final class GsonUtil {

    private static final Gson GSON = newGsonBuilder().create();

    private GsonUtil() {
    }

    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder().disableHtmlEscaping();
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJsonString(Object obj) { return toJson(obj); }
    public static String serialize(Object obj) { return toJson(obj); }

    public static String toJsonWithGson(Object obj, Gson gson) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJsonType(json, clazz);
    }

    private static <T> T fromJsonType(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtils.e("GsonUtil", "fromJson " + type + " failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) { return fromJson(json, clazz); }
    public static <T> T json2Bean(String json, Class<T> clazz) { return fromJson(json, clazz); }

    public static <T> ArrayList<T> jsonToList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return list;
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonArray()) return list;
            for (JsonElement e : root.getAsJsonArray()) list.add(GSON.fromJson(e, clazz));
        } catch (RuntimeException e) {
            LogUtils.e("GsonUtil", "jsonToList " + clazz + " failed: " + e.getMessage());
            list.clear();
        }
        return list;
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) { return jsonToList(json, clazz); }
    public static <T> ArrayList<T> parseArray(String json, Class<T> clazz) { return jsonToList(json, clazz); }

    public static <T> ArrayList<T> deepCopyList(List<T> list, Class<T> clazz) {
        return jsonToList(toJson(list), clazz);
    }

    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = fromJsonType(json, new TypeToken<HashMap<String, Object>>() { }.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static Map<String, Object> toMap(String json) { return jsonToMap(json); }
}
