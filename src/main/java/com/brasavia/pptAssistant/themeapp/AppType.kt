package com.brasavia.pptAssistant.themeapp

/**
 * type is the raw string kept in ThemeAppModel.appType, and its letter case differs per entry.
 */
enum class AppType(val type: String) {
    Link("link"),//外链
    H5("H5"),//h5应用
    InApp("app_inside"),//应用内应用
    Applet("Applet"),//小程序
    Android("Android");//安卓
}
