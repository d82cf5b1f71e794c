/*
 * Stores one boolean flag per string key in a private SharedPreferences file named by
 * BIGCORRECT_OR_SMALLCORRECT, fetched from the application context on each call; saveWork writes a
 * flag, getWorkById reads it and deleteWorkById removes it.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabelia.mkbase.utils.AppContextHolder;

public class PreferenceWordHelper {
    // 偏好文件名
    private static String BIGCORRECT_OR_SMALLCORRECT = "BIGCORRECT_OR_SMALLCORRECT";

    //保存
    public static void saveWork(Boolean boolWork, String requestDataBean) {
        // The key is requestDataBean and the flag is boolWork; putBoolean unboxes boolWork, so it
        // must not be null.
        if (requestDataBean == null)
            return;
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                BIGCORRECT_OR_SMALLCORRECT, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(requestDataBean, boolWork).apply();
    }

    //通过id读取
    public static boolean getWorkById(String id) {
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                BIGCORRECT_OR_SMALLCORRECT, Context.MODE_PRIVATE);
        // A key that was never saved, or was deleted, reads as false.
        return preferences.getBoolean(id,false);
    }

    // 通过id删除
    public static void deleteWorkById(String id) {
        if (id == null)
            return;
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences(
                BIGCORRECT_OR_SMALLCORRECT, Context.MODE_PRIVATE);
        preferences.edit().remove(id).apply();

    }
}
