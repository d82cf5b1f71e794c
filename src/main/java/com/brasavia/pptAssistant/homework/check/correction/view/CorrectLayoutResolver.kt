/*
 * Picks layout resource ids for the homework correction screens from the config flag, the cached
 * correction setting and the device size. Each getter starts from a portrait layout. With
 * ConfigFlags.defaultOn set, it moves to a landscape variant only when a cached setting exists
 * with a nonzero correctOrientation. With the flag off, it returns a landscape variant whatever
 * the setting. The cache is read on every call, so the result follows setting changes made since
 * the last call.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import androidx.lifecycle.MutableLiveData
import app.res3.LayoutIds
import com.brasavia.common.config.ConfigFlags
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.utils.ScreenSizeUtils

/**
 * 批改模块根据横竖屏设置选择布局。
 */
object CorrectLayoutResolver {

    private val orientationLive = MutableLiveData<String>()

    /**
     * Unlike the other getters, this one ignores isSettingStateSaved, so a saved setting state
     * does not hold it in portrait.
     */
    fun getClassSelectPopupLayout(): Int {
        var layout = LayoutIds.item_home_work_correct_class_select_popup_view
        if (ConfigFlags.defaultOn) {
            val correctSetting = CorrectSettingCache.getCorrectSetting()
            if (correctSetting != null && correctSetting.correctOrientation != 0) {
                layout = LayoutIds.item_home_work_correct_class_select_popup_view_land
            }
        } else {
            layout = LayoutIds.item_home_work_correct_class_select_popup_view_land
        }
        return layout
    }

    fun getMarkLayout(): Int {
        var layout = LayoutIds.item_home_work_mark
        if (ConfigFlags.defaultOn) {
            val correctSetting = CorrectSettingCache.getCorrectSetting()
            val isSettingStateSaved = CorrectSettingCache.isSettingStateSaved()
            // A saved setting state keeps the portrait layout even with a nonzero orientation:
            // orientation 1 with the state saved still yields item_home_work_mark.
            if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                layout = LayoutIds.item_home_work_mark_land
            }
        } else {
            // With the flag off, this returns the pad landscape file rather than
            // item_home_work_mark_land, unlike the flag-on landscape choice.
            layout = LayoutIds.item_home_work_mark_land_pad
        }
        return layout
    }

    fun getCorrectionMarkNewLayout(): Int {
        var layout = LayoutIds.fragment_home_work_correction_mark_new
        if (ConfigFlags.defaultOn) {
            val correctSetting = CorrectSettingCache.getCorrectSetting()
            val isSettingStateSaved = CorrectSettingCache.isSettingStateSaved()
            if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                layout = LayoutIds.fragment_home_work_correction_mark_land_new
            }
        } else {
            layout = LayoutIds.fragment_home_work_correction_mark_land_new
        }
        return layout
    }

    fun getCorrectionMarkLayout(): Int {
        var layout = LayoutIds.fragment_home_work_correction_mark
        if (ConfigFlags.defaultOn) {
            val correctSetting = CorrectSettingCache.getCorrectSetting()
            val isSettingStateSaved = CorrectSettingCache.isSettingStateSaved()
            if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                layout = LayoutIds.fragment_home_work_correction_mark_land
            }
        } else {
            layout = LayoutIds.fragment_home_work_correction_mark_land
        }
        return layout
    }

    fun getKeyNormalLayout(): Int {
        var layout = LayoutIds.item_home_work_key_normal
        // The setting and saved state are read before the flag check but are used only in the
        // flag-on branch.
        val correctSetting = CorrectSettingCache.getCorrectSetting()
        val isSettingStateSaved = CorrectSettingCache.isSettingStateSaved()
        if (ConfigFlags.defaultOn) {
            // Phones and pads share the portrait layout but get different landscape files under
            // the same orientation condition.
            if (!ScreenSizeUtils.isPad()) {
                if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                    layout = LayoutIds.item_home_work_key_normal_land
                }
            } else {
                if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                    layout = LayoutIds.item_home_work_key_normal_landpad
                }
            }
        } else {
            // With the flag off, the pad landscape file is returned even on phones.
            layout = LayoutIds.item_home_work_key_normal_landpad
        }
        return layout
    }

    fun getKeyScoreLayout(): Int {
        var layout = LayoutIds.item_home_work_key_score
        val correctSetting = CorrectSettingCache.getCorrectSetting()
        val isSettingStateSaved = CorrectSettingCache.isSettingStateSaved()
        if (ConfigFlags.defaultOn) {
            // Same phone/pad split as getKeyNormalLayout, applied to the score key layouts.
            if (!ScreenSizeUtils.isPad()) {
                if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                    layout = LayoutIds.item_home_work_key_score_land
                }
            } else {
                if (correctSetting != null && correctSetting.correctOrientation != 0 && !isSettingStateSaved) {
                    layout = LayoutIds.item_home_work_key_score_landpad
                }
            }
        } else {
            layout = LayoutIds.item_home_work_key_score_landpad
        }
        return layout
    }
}
