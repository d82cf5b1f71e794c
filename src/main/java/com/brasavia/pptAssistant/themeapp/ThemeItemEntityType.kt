package com.brasavia.pptAssistant.themeapp

/**
 * description：
 * 列表适配器类型,用于全局主题的 应用列表
 */
enum class ThemeItemEntityType {
    /**
     * getItemType returns the ordinal as the adapter view type, so reordering entries changes
     * every view type.
     */
    None,
    Bottom,//底部栏
    Welcome,//欢迎页
    Banner,//banner
    Main,//中间的的item
    Msg,//消息item
    Second,//第二行item
    Header,//标题 更多应用
    Userinfo,//用户信息
    MeSelect,//个人中心中部 可选择的
    MeInfo,//个人中心最后展示
    Logout     //个人中心底部
}
