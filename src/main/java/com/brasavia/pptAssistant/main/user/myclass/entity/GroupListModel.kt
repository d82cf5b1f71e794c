/*
 * Holds one grouping scheme row, whose title marks shared schemes (schemeType 1) as public.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

/**
 *@description: group 组列表实体累
 */
class GroupListModel(
        var id: String = "",
        var schemeType: Int = 1,//1 共享
        var schemeName: String = "",
        var createTime: String = "",
        var headType: Int = 0,
        var teacherId: String = ""//教师id
) {
    /**
     * Only schemeType 1 gets the prefix; 0 or 2 show the bare name.
     */
    val title
        get() = if (schemeType == 1) "(公共)${schemeName}" else schemeName
}
