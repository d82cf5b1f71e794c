/*
 * Holds the per-app settings that ThemeAppModel parses from its datas JSON string. Every field has
 * a default, so keys missing from the JSON keep these values.
 */
package com.brasavia.pptAssistant.themeapp.model

class ThemeAppDataModel {
    var appPackageName: String = ""
    var title: String = ""
    var iconLocal: String = ""
    var iconCloud: String = ""
    var selectedIconLocal: String = ""
    var selectedIconCloud: String = ""
    var cloudUrl: String = ""

    var bannerBgCloud: String = ""
    var bannerBgLocal: String = ""

    //平板banner
    var padBannerBgCloud: String = ""
    var padBannerBgLocal: String = ""

    var hiddenNav: Boolean = false
    var forbidPopGesture: Boolean = false
    var hiddenWebViewToolTitle: Boolean = false
    var showWebViewTool: Boolean = false
    var showWebViewToolIds: String = ""
    /**
     * This is the only flag that defaults to true, so the web title shows unless datas sets it to
     * false.
     */
    var showWebTitle: Boolean = true

    var openForbidden: Boolean = false
    var showNew: Boolean = false
    var showHot: Boolean = false
    var isOpenTencentX5: Boolean = false
}
