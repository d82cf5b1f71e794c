/*
 * Lists the section ids a theme app record can carry in sectionId. ThemeAppModel.getItemType
 * groups them into layouts: mainapp, thirdapp and fourthapp share Main, while first, second and
 * third are split further by app id.
 */
package com.brasavia.pptAssistant.themeapp

/**
 * description：主题应用的SectionId
 */
enum class ThemeSectionId(
    val id: String
) {
    none(""),
    //底部栏
    home("datedu.teacher.hometabbar.home"),
    lecture("datedu.teacher.hometabbar.lecture"),
    me("datedu.teacher.hometabbar.me"),
    //首页
    homebanner("homebanner_plugins_app_teacher-iclass"),
    mainapp("mainapp_plugins_app_teacher-iclass"),
    msg("msg_plugins_app_teacher-iclass"),
    secondapp("secondapp_plugins_app_teacher-iclass"),
    thirdapp("thirdapp_plugins_app_teacher-iclass"),
    fourthapp("fourthapp_plugins_app_teacher-iclass"),
    //个人中心
    userinfo("me_userinfo_plugins_app_teacher-iclass"),
    first("me_first_plugins_app_teacher-iclass"),
    second("me_second_plugins_app_teacher-iclass"),
    third("me_third_plugins_app_teacher-iclass"),
    logout("me_logout_plugins_app_teacher-iclass"),
    //未阅批阅
    wypj("wypj_plugins_app_teacher-iclass"),
    //底部app
    bottom("bottom_teacher-iclass")
}
