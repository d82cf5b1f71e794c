/*
 * Picks the support hotline text and its code from the company type in AppConfig: the Telit type
 * gets its own string resource and code "201", and every other type gets the default string and
 * code "2".
 */
package com.brasavia.pptAssistant.main.user.about;

import com.brasavia.common.config.AppCompanyType;
import com.brasavia.common.config.AppConfig;
import com.drabelia.mkbase.utils.AppUtils;

import app.res3.ResourceStrings;

/**
 * 客服电话
 */
public class Hotline {

    /**
     * 获取咨询电话
     */
    public static String getHotline() {
        if (isTelit()) {
            return AppUtils.getApp().getString(ResourceStrings.consumer_hotline_tlt);
        }
        return AppUtils.getApp().getString(ResourceStrings.consumer_hotline);
    }

    /**
     * 获取咨询电话对应CODE
     */
    public static String getHotlineCode() {
        if (isTelit()) {
            return "201";
        }
        return "2";
    }

    private static boolean isTelit() {
        return AppConfig.getCompanyType() == AppCompanyType.Telit;
    }
}
