/*
 * Picks the customer hotline display text and hotline code from the configured company type. The
 * Telit company gets its own string resource and code, and every other company shares the
 * defaults.
 */
package com.drabelia.tchlogin.helper;

import app.resources.StringRes2;
import com.brasavia.common.config.AppCompanyType;
import com.brasavia.common.config.AppConfig;
import com.drabelia.mkbase.utils.AppUtils;

/**
 * @description 根据公司自定义热线电话
 */
public class HotlineHelper {

    /**
     * 根据公司热线的展示样式
     */
    public static String getHotlineText() {
        if (isTelit()) {
            return AppUtils.getContext().getString(StringRes2.consumer_hotline_tlt);
        } else {
            return AppUtils.getContext().getString(StringRes2.consumer_hotline);
        }
    }

    /**
     * 获取公司热线code
     */
    public static String getHotlineCode() {
        // Returns the code that goes with the text from getHotlineText, since both methods branch
        // on the same isTelit check.
        if (isTelit()) {
            return "201";
        } else {
            return "2";
        }
    }


    /**
     * Telit 公司特殊处理
     */
    private static boolean isTelit() {
        return AppConfig.getCompanyType() == AppCompanyType.Telit;
    }

}
