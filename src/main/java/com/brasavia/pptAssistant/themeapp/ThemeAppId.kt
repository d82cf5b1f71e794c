/*
 * Maps each theme app to the string id it is matched by. ThemeAppModel.getItemType compares
 * appPackageName against these ids to pick the layout for welcome, user-info, personal-centre and
 * logout entries.
 */
package com.brasavia.pptAssistant.themeapp

/**
 * description：主题应用的ResId
 */
enum class ThemeAppId(val id: String) {
    /**
     * Holds an empty id, unlike every other entry.
     */
    none(""),
    //欢迎页
    welcome("datedu.teacher.inapp.home.welcome"),
    //底部栏
    home("datedu.teacher.inapp.hometabbar.home"),
    lecture("datedu.teacher.inapp.hometabbar.lecture"),
    me("datedu.teacher.inapp.hometabbar.me"),
    resource("datedu.teacher.inapp.home.resource"),
    homework("datedu.teacher.inapp.home.homework"),
    courseware("datedu.teacher.inapp.home.courseware"),
    document("datedu.teacher.inapp.home.document"),
    evaluate("datedu.teacher.inapp.home.evaluate"),
    msg("datedu.teacher.inapp.home.msg"),
    /**
     * This id and yiqiteacher's use a package-style prefix instead of the datedu.teacher namespace
     * shared by the others.
     */
    paperpen("com.drabelia.teacher.paperpen"),
    yiqiteacher("com.drabelia.yiqi.teacher"),
    examination("datedu.teacher.inapp.home.examination"),
    kekelian("datedu.teacher.home.kekelian"),
    padlet("datedu.teacher.home.padlet"),
    classlearning("datedu.teacher.home.classlearning"),
    searchquestions("datedu.teacher.home.searchquestions"),
    yiqikaoyue("datedu.teacher.home.yiqikaoyue"),
    word("datedu.teacher.home.word"),
    /**
     * The enum name differs from the last segment of its id, so lookups must go by the id string,
     * not by the name.
     */
    precisionTeaching("datedu.teacher.home.jingzhunjiaoxue"),
    //个人中心
    userinfo("datedu.teacher.inapp.me.userinfo"),
    myclass("datedu.teacher.inapp.me.myclass"),
    /**
     * getItemType gives this id the MeSelect layout when it appears in a personal-centre section.
     */
    fenlelio("datedu.teacher.inapp.me.fenlelio"),
    groupmanager("datedu.teacher.inapp.me.mygroup"),
    correctsetting("datedu.teacher.inapp.me.correctsetting"),
    editpassword("datedu.teacher.inapp.me.editpassword"),
    cache("datedu.teacher.inapp.me.cache"),
    appversion("datedu.teacher.inapp.me.appversion"),
    aboutus("datedu.teacher.inapp.me.aboutus"),
    feedback("datedu.teacher.inapp.me.feedback"),
    logout("datedu.teacher.inapp.me.logout"),
    schoolnotice("com.drabelia.teacher.schoolnotice");
}
