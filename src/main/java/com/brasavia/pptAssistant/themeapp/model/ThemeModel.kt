/*
 * Holds the home-screen theme configuration parsed from JSON and derives the section lists for the
 * home and me tabs. The companion's initFromLocal picks a source in a fixed order: the per-user
 * cached JSON in SpUtils (only when connected and only if it has hometabbarApps), then a bundled
 * assets file, then an empty instance. The homeSections and meSections getters find their tab
 * inside hometabbarSections, stamp each app with its parent sectionId, and prune apps by package
 * name, school settings, channel or teacher subject. They overwrite the apps lists on the shared
 * section objects rather than on copies.
 */
package com.brasavia.pptAssistant.themeapp.model

import android.text.TextUtils
import session2.UserInfo
import com.brasavia.common.config.AppChannel
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.themeapp.AppThemeHelper
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeSectionId
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import network.ConnectivityHelper

/**
 * Des：首页应用，基于教学主题
 **/
class ThemeModel {
    var hometabbarSectionId: String = ""
    var sectionName: String = ""
    /**
     * Only validThemeModel reads this list: when it is empty, a cached theme is treated as
     * unusable.
     */
    var hometabbarApps: List<ThemeAppModel> = emptyList()
    var hometabbarSections: List<ThemeSectionModel> = emptyList()
    var dynamicAppsSectionId: String = ""

    /**
     * A flat list that getDynamicApps searches by package name; no filtering is applied to it.
     */
    var dynamicApps: List<ThemeAppModel> = emptyList()

    /**
     * Each access re-runs the stamping and filtering on the same section objects, so the result
     * reflects the school settings and subject list at call time. It is empty when no home tab
     * exists.
     */
    val homeSections: List<ThemeSectionModel>
        get() {
            val tempSections =
                hometabbarSections.firstOrNull { model: ThemeSectionModel -> model.sectionId == ThemeSectionId.home.id }
                    ?: return emptyList()
            for (sectionModel in tempSections.sections){
                for (app in sectionModel.apps) {
                    // Copies the parent section id onto each app, so every app carries the id of
                    // the section it belongs to.
                    app.sectionId = sectionModel.sectionId
                }
                //首页资源去掉培训课程和优课中心
                if(sectionModel.sectionId == ThemeSectionId.mainapp.id){
                    val list = arrayListOf<ThemeAppModel>()
                    sectionModel.apps.forEach { themeAppModel ->
                        if(ThemeAppId.document.id != themeAppModel.appPackageName
                                && ThemeAppId.courseware.id != themeAppModel.appPackageName){
                            list.add(themeAppModel)
                        }
                    }
                    // Replaces the list on the section itself, so the removed apps are also gone
                    // for any later reader of hometabbarSections.
                    sectionModel.apps = list
                }
                //过滤不开设应用
                filterApps(sectionModel)
            }
            return tempSections.sections
        }

    /**
     * Keeps an app unless its package name matches one of the gated ids, in which case the
     * matching setting or check decides; apps with any other name are always kept. For example, a
     * searchquestions app survives only while isSetting007Enabled is true.
     */
    private fun filterApps(model: ThemeSectionModel){
        // 是否管理了班级
        val isManageClass = (SchoolConfigHelper.getLeaderClassEntity() != null && !TextUtils.isEmpty(SchoolConfigHelper.getLeaderClassEntity()!!.id)) && SchoolConfigHelper.isSetting006Enabled
        model.apps = model.apps.filter {
            when(it.appPackageName){
                ThemeAppId.kekelian.id -> SchoolConfigHelper.isSetting030Enabled
                ThemeAppId.padlet.id -> SchoolConfigHelper.isSetting016Enabled
                ThemeAppId.examination.id -> SchoolConfigHelper.isSetting018Enabled
                ThemeAppId.searchquestions.id -> SchoolConfigHelper.isSetting007Enabled
                ThemeAppId.classlearning.id -> isManageClass
                // judgeIsEnglish runs once for each word app and reads the current subject list
                // each time.
                ThemeAppId.word.id -> judgeIsEnglish()
                else -> true
            }
        }
    }

    /**
     * Returned as parsed, without the stamping or filtering that home and me sections get; it is
     * null if there is no lecture tab.
     */
    val lectureSection: ThemeSectionModel?
        get() = hometabbarSections.firstOrNull { it.sectionId == ThemeSectionId.lecture.id }

    val meSections: List<ThemeSectionModel>
        get() {

        val tempSections =
            hometabbarSections.firstOrNull { model: ThemeSectionModel -> model.sectionId == ThemeSectionId.me.id }
                ?: return emptyList()
        // Same pattern as homeSections, but only the first subsection is pruned, and no
        // school-setting filter runs here.
        tempSections.sections.forEach {
            it.apps.forEach { app ->
                app.sectionId = it.sectionId
            }
            if(it.sectionId == ThemeSectionId.first.id){
                val list = arrayListOf<ThemeAppModel>()
                it.apps.forEach { themeAppModel ->
                    if(ThemeAppId.groupmanager.id != themeAppModel.appPackageName //班级组管理删除
                            && ThemeAppId.correctsetting.id != themeAppModel.appPackageName //修正答案删除
                            && !(ThemeAppId.editpassword.id == themeAppModel.appPackageName && AppConfig.currentChannel == AppChannel.Plzhjy) // 特定渠道删除修改密码
                        ){
                        list.add(themeAppModel)
                    }
                }
                it.apps = list
            }
        }

        return tempSections.sections
    }

    val schoolNoticeModel: ThemeAppModel?
        get() = getDynamicApps(ThemeAppId.schoolnotice.id)

    /**
     * Linear search that returns the first app whose package name matches exactly, or null if none
     * matches or dynamicApps is empty.
     */
    fun getDynamicApps(appPackageName: String): ThemeAppModel? {
        return dynamicApps.firstOrNull { model: ThemeAppModel ->
            model.appPackageName == appPackageName
        }
    }

    /**
     * 这个应用在教学主题卡片里面，需要根据用户是英语老师才显示
     */
    fun judgeIsEnglish(): Boolean {
        //判断是英语老师时再显示
        val listModel = FenleLioManger.subjectListLiveData.value
        // A null LiveData value or a null substitute list skips the loop, so the result is false.
        listModel?.substituteSubjectList?.forEach {
            if (it.subjectCode == "03") return true
        }
        return false
    }

    companion object {
        /**
         * Reads the assets file named after the teacher theme key plus .json; the two log calls
         * only record the keys. No validity check is made, so an assets theme with empty
         * hometabbarApps is still returned.
         */
        private val appThemeFromAssets: ThemeModel?
            get() {
                LogUtils.log(AppThemeHelper.getThemeCacheKey())
                LogUtils.log(AppThemeHelper.getTeacherThemeKey())
                val content =
                    FileUtils2.readAssetsToString(AppThemeHelper.getTeacherThemeKey() + ".json")
                return GsonUtil.fromJson(content, ThemeModel::class.java)
            }

        private val appThemeFromDiskCache: ThemeModel?
            get() {
                // The key is per user (user id, an underscore, then the theme cache key), so each
                // user reads their own cached entry.
                val tk = UserInfo.getUserId() + "_" + AppThemeHelper.getThemeCacheKey()
                val cache = SpUtils.getInstance().getString(tk, "")
                if (!cache.isNullOrEmpty()) {
                    val themeModel = GsonUtil.fromJson(cache, ThemeModel::class.java)
                    // A cache that parses but is invalid is treated as absent, so initFromLocal
                    // falls back to assets.
                    return if (validThemeModel(themeModel)) {
                        themeModel
                    } else {
                        null
                    }
                }
                return null
            }

        fun validThemeModel(themeModel: ThemeModel?): Boolean {
            return themeModel != null && themeModel.hometabbarApps.isNotEmpty()
        }

        /**
         * Never returns null. For example, when offline the disk cache is skipped even if present,
         * so assets are used; if assets also give null, a default instance with all-empty lists is
         * returned.
         */
        fun initFromLocal(): ThemeModel {
            //            1、有网先判断是否有缓存
            //            2、没有缓存再读assets文件，都没有直接空对象
            var themeModel: ThemeModel? = null
            if (ConnectivityHelper.isConnected()) {
                themeModel = appThemeFromDiskCache
            }
            if (themeModel == null) {
                themeModel = appThemeFromAssets
            }
            if (themeModel == null) {
                themeModel = ThemeModel()
            }
            return themeModel
        }
    }
}
