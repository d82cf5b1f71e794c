/*
 * Describes one section of a theme tab: it can nest further sections and holds its apps and
 * banners. It maps its sectionId to a list item type for a multi-type adapter.
 */
package com.brasavia.pptAssistant.themeapp.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType
import com.brasavia.pptAssistant.themeapp.ThemeSectionId

/**
 * Des：首页教学栏目
 **/
class ThemeSectionModel : MultiItemEntity {
    var sectionId: String = ""
    var sectionName: String = ""
    var apps: List<ThemeAppModel> = emptyList()
    var sections: List<ThemeSectionModel> = emptyList()

    var banners: List<ThemeAppModel> = emptyList()

    val bannerList: List<ThemeAppModel>
        get() = banners

    /**
     * Returns a ThemeItemEntityType ordinal. homebanner maps to Banner, msg and mainapp map to
     * None, and any other id, including an empty or unknown one, maps to Header. The thirdapp,
     * fourthapp and secondapp branches give the same result as the fallback.
     */
    override fun getItemType(): Int = when {
            ThemeSectionId.homebanner.id == sectionId ->
                ThemeItemEntityType.Banner.ordinal
            ThemeSectionId.thirdapp.id == sectionId ->
                ThemeItemEntityType.Header.ordinal
            ThemeSectionId.fourthapp.id == sectionId ->
                ThemeItemEntityType.Header.ordinal
            ThemeSectionId.secondapp.id == sectionId ->
                ThemeItemEntityType.Header.ordinal
            ThemeSectionId.msg.id == sectionId -> ThemeItemEntityType.None.ordinal
            ThemeSectionId.mainapp.id == sectionId -> //主功能区隐藏
                ThemeItemEntityType.None.ordinal
            else -> ThemeItemEntityType.Header.ordinal
        }
}
