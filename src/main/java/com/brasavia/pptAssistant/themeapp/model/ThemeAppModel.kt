/*
 * Represents one theme app entry, built from an app-management category record or created
 * directly, and tells the multi-type list adapter which layout to use. The nine-argument
 * constructor copies the record's fields, then lets non-empty values parsed from the datas JSON
 * override the icons, package name and title. The dataModel getter re-parses datas on every read
 * and never reads its backing field. The appPackageName getter falls back to that parsed package
 * name when its own value is empty. getItemType matches sectionId first, and within the
 * personal-centre sections and any unmatched sections it then matches appPackageName against
 * ThemeAppId.
 */
package com.brasavia.pptAssistant.themeapp.model

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.api.appmgrapi.response.CategoryAppModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.themeapp.AppType
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType
import com.brasavia.pptAssistant.themeapp.ThemeSectionId
import com.drabelia.mkbase.utils.GsonUtil

class ThemeAppModel : MultiItemEntity {
    var sectionId: String = ""
    var appType: String = ""
    var appName: String = ""
    var appVersionName: String = ""
    var appVersionCode: String = ""
    var datas: String = ""
    var iconCloud: String = ""
    var iconLocal: String = ""
    var linkUrl: String = ""
    var introduce:String = ""
    /**
     * An empty stored value yields the package name parsed from datas, so setting this to empty
     * does not clear what callers read.
     */
    var appPackageName: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) {
                dataModel.appPackageName
            }else{
                field
            }
        }
    /**
     * Each read runs Gson on datas and falls back to a fresh default model when parsing gives
     * null. Every access returns a new object, so a write such as dataModel.title = x is lost, and
     * assigning dataModel has no effect on later reads.
     */
    var dataModel: ThemeAppDataModel = ThemeAppDataModel()
        get() {
            return (GsonUtil.fromJson(datas, ThemeAppDataModel::class.java)
                ?: ThemeAppDataModel()) as ThemeAppDataModel
        }
    var photoSearchSubjectMiniModel: FenleLioMiniModel? = null

    /**
     * Returns a ThemeItemEntityType ordinal, which the adapter uses as its view type, so
     * reordering that enum changes these values.
     */
    override fun getItemType(): Int {
        // For example, sectionId "bottom_teacher-iclass" returns Bottom.ordinal, which is 1.
        return if (ThemeSectionId.bottom.id == sectionId) {
            ThemeItemEntityType.Bottom.ordinal
        } else if (ThemeSectionId.mainapp.id == sectionId
            || ThemeSectionId.thirdapp.id == sectionId
            || ThemeSectionId.fourthapp.id == sectionId
        ) {
            ThemeItemEntityType.Main.ordinal
        } else if (ThemeSectionId.msg.id == sectionId) {
            ThemeItemEntityType.Msg.ordinal
        } else if (ThemeSectionId.secondapp.id == sectionId) {
            ThemeItemEntityType.Second.ordinal
        } else if (ThemeSectionId.first.id == sectionId
            || ThemeSectionId.second.id == sectionId
            || ThemeSectionId.third.id == sectionId
        ) {
            // Inside the personal-centre sections the layout depends on the app id. cache,
            // appversion and any id not listed here all end up as MeInfo.
            when (appPackageName) {
                ThemeAppId.userinfo.id -> {
                    ThemeItemEntityType.Userinfo.ordinal
                }
                ThemeAppId.myclass.id,
                ThemeAppId.fenlelio.id,
                ThemeAppId.groupmanager.id,
                ThemeAppId.correctsetting.id,
                ThemeAppId.editpassword.id,
                ThemeAppId.aboutus.id,
                ThemeAppId.feedback.id  -> {
                    ThemeItemEntityType.MeSelect.ordinal
                }
                ThemeAppId.cache.id,
                ThemeAppId.appversion.id -> {
                    ThemeItemEntityType.MeInfo.ordinal
                }
                ThemeAppId.logout.id -> {
                    ThemeItemEntityType.Logout.ordinal
                }
                else -> {
                    ThemeItemEntityType.MeInfo.ordinal
                }
            }
        } else {
            // Sections that match no earlier case are decided by app id, defaulting to Main. These
            // include homebanner, wypj, the tab-bar sections, the userinfo and logout sections,
            // and an empty sectionId.
            if(appPackageName == ThemeAppId.welcome.id){
                ThemeItemEntityType.Welcome.ordinal
            }else if (appPackageName == ThemeAppId.userinfo.id) {
                ThemeItemEntityType.Userinfo.ordinal
            } else if (appPackageName == ThemeAppId.logout.id) {
                ThemeItemEntityType.Logout.ordinal
            }else {
                ThemeItemEntityType.Main.ordinal
            }

        }
    }


    /**
     * Assigning dataModel here goes through a setter whose stored value the getter never returns.
     */
    constructor() {
        sectionId = ""
        appType = ""
        appName = ""
        appVersionName = ""
        appVersionCode = ""
        datas = ""
        iconCloud = ""
        iconLocal = ""
        linkUrl = ""
        introduce = ""
        appPackageName = ""
        dataModel =  ThemeAppDataModel()
    }

    /**
     * Leaves datas empty, so dataModel gives the default model and appPackageName keeps the passed
     * value unless that value is empty.
     */
    constructor(appPackageName: String,appType:AppType){
        this.appPackageName = appPackageName
        this.appType = appType.type
    }

    /**
     * datas中解析出的非空配置覆盖对应字段
     */
    constructor(
        appId: String,
        iconCloud: String,
        appType: String,
        appName: String,
        appVersionName: String,
        appVersionCode: String,
        url: String,
        datas: String,
        introduce: String
    ) {
        this.appPackageName = appId
        this.iconCloud = iconCloud
        this.appType = appType
        this.appName = appName
        this.appVersionName = appVersionName
        this.appVersionCode = appVersionCode
        this.linkUrl = url
        this.datas = datas
        // Parsed once here to drive the overrides below; later reads of dataModel parse datas
        // again.
        dataModel = (GsonUtil.fromJson(datas, ThemeAppDataModel::class.java)
            ?: ThemeAppDataModel()) as ThemeAppDataModel
        this.introduce = introduce

        // Non-empty values from datas win over the arguments, and empty ones leave the arguments
        // in place.
        if (dataModel.iconLocal.isNotEmpty()) {
            this.iconLocal = dataModel.iconLocal
        }

        if (dataModel.iconCloud.isNotEmpty()) {
            this.iconCloud = dataModel.iconCloud
        }


        if (dataModel.appPackageName.isNotEmpty()) {
            this.appPackageName = dataModel.appPackageName
        }

        if (dataModel.appPackageName.isNotEmpty()) {
            this.appPackageName = dataModel.appPackageName
        }

        if (dataModel.title.isNotEmpty()) {
            this.appName = dataModel.title
        }

        // cloudUrl is applied after iconCloud, so it wins when datas sets both. For example, datas
        // {"iconCloud":"a","cloudUrl":"b"} leaves iconCloud as "b".
        if (dataModel.cloudUrl.isNotEmpty()) {
            this.iconCloud = dataModel.cloudUrl
        }
    }

    /**
     * The converter builds the entry through the nine-argument constructor, so the datas overrides
     * apply; the numeric versionCode is stored as text via toString.
     */
    companion object{
        /**
         * categoryAppModel->ThemeAppModel
         */
        fun categoryAppModelToThemeAppModel(categoryAppModel: CategoryAppModel) = ThemeAppModel(
            appId = categoryAppModel.packageName,
            iconCloud = categoryAppModel.icon,
            appType = categoryAppModel.typeCode,
            appName = categoryAppModel.title,
            appVersionName = categoryAppModel.version,
            appVersionCode = categoryAppModel.versionCode.toString(),
            url = categoryAppModel.url,
            datas = categoryAppModel.datas,
            introduce = categoryAppModel.introduce
        )
    }

}
