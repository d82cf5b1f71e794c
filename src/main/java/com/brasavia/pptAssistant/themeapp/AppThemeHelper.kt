/*
 * Keeps the app's theme (tab bar apps, home, lecture and me sections, dynamic apps) in one shared
 * model, first read from local storage and later refreshed from the server by a single RxJava
 * chain. updateThemeAndApp runs these steps in order: school config, class leader cache, a
 * cloud-control gate, an hourly attempt throttle, then the user's theme, its section apps,
 * inside-app versions and model filling. On success the model goes to the LiveData fields and is
 * saved under the user id plus getThemeCacheKey. On error the local copy is reloaded.
 * lastUpdateTime and lastAttemptTime are shared throttle state that reload and cancel reset to
 * zero.
 */
package com.brasavia.pptAssistant.themeapp

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.api.appmgrapi.ThemeAPI
import com.brasavia.pptAssistant.api.appmgrapi.response.CategoryAppModel
import com.brasavia.pptAssistant.api.appmgrapi.response.ThemeCategoryModel
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper
import com.brasavia.pptAssistant.fenlelio.FenleLioAPI
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.brasavia.pptAssistant.themeapp.model.ThemeModel
import com.brasavia.pptAssistant.themeapp.model.ThemeSectionModel
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.brasavia.pptAssistant.utils.schoolconfig.bean.SchoolSettingModel
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.RxSchedulers
import environment.ConnectivityHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.Pair
import session2.UserInfo

object AppThemeHelper {


    /**
     * This is replaced as a whole on success or reload. The LiveData fields below take their first
     * value from it only here, and later changes reach them only through updateLiveData.
     */
    var themeModel: ThemeModel = ThemeModel.initFromLocal()

    val hometabbarAppsLiveData = MutableLiveData(themeModel.hometabbarApps)

    val homeSectionsLiveData = MutableLiveData(themeModel.homeSections)

    private val lectureSectionLiveData = MutableLiveData(themeModel.lectureSection)

    val meSectionsLiveData = MutableLiveData(themeModel.meSections)

    /**
     * Uses LiveData setValue, so every caller must run on the main thread.
     */
    private fun updateLiveData(themeModel: ThemeModel) {
        hometabbarAppsLiveData.value = themeModel.hometabbarApps
        homeSectionsLiveData.value = themeModel.homeSections
        lectureSectionLiveData.value = themeModel.lectureSection
        meSectionsLiveData.value = themeModel.meSections
    }


    /**
     * Section codes are gathered as tab bar, dynamic apps, each home section and each me section,
     * with no de-duplication; two home sections and one me section give five codes.
     */
    private fun requestAppAndVersion(themeModel: ThemeModel): Observable<Pair<ThemeModel, List<ThemeCategoryModel>>> {
        //获取模块数据
        val sections = arrayListOf<String>()
        sections.add(themeModel.hometabbarSectionId)
        sections.add(themeModel.dynamicAppsSectionId)
        themeModel.homeSections.forEach { sections.add(it.sectionId) }
        themeModel.meSections.forEach { sections.add(it.sectionId) }
        return ThemeAPI.requestAppAndVersionByCptTypeCodes(sections)
            .flatMap { list->
                //判断是否为精品班主任
                if (SchoolConfigHelper.getLeaderClassEntity() == null){
                    //去除精品班主任app
                    list.forEach {model->
                        model.appList = model.appList.filter {
                            it.packageName != ThemeAppId.classlearning.id
                        }
                    }
                }
                Observable.just(Pair(themeModel,list))
            }

    }

    /**
     * 获取班主任信息并缓存
     */
    private fun requestClassLeader():Observable<String>{
        // When the setting is off, nothing is requested and the cached class entity stays as it
        // was.
        if (!SchoolConfigHelper.isSetting006Enabled) return Observable.just("")

        return TeachOpenHelper.classLeaderEntity
                .flatMap {
                    // An entity with an empty id clears the cache, which makes
                    // requestAppAndVersion drop the classlearning app. Any failure becomes "" so
                    // the chain goes on.
                    if (!TextUtils.isEmpty(it.id)){
                        SchoolConfigHelper.saveClassEntity(GsonUtil.toJson(it))
                    }else{
                        SchoolConfigHelper.saveClassEntity("")
                    }
                    Observable.just("")
                }
                .onErrorReturn { "" }
    }

    /**
     * Only InApp entries newer than the installed build are looked up by id. With installed
     * version code 120, an entry at 130 is queried and one at 110 is left alone.
     */
    private fun requestInsideAppVersion(themeModel: ThemeModel, list: List<ThemeCategoryModel>): Observable<Pair<ThemeModel, List<ThemeCategoryModel>>> {

        val query = arrayListOf<String>()
        val vCode = AppInfo.getVersionCode()

        list.forEach { themeApp ->
            themeApp.appList.filter {
                it.typeCode == AppType.InApp.type && it.versionCode > vCode
            }.forEach {
                query.add(it.id)
            }
        }
        // With no candidates, the pair passes through without a network call.
        if (query.isEmpty()) return Observable.just(Pair(themeModel, list))

        return ThemeAPI.requestInsideAppVersions(query).flatMap { result ->
            val resultMap = result.associateBy {
                it.id
            }
            list.forEach { themeApp ->
                themeApp.appList.forEach {
                    if (it.typeCode == AppType.InApp.type && it.versionCode > vCode)
                        it.update(resultMap[it.id])
                }
                // Runs after update. An entry stays only if its type or versionCode no longer
                // matches InApp and newer than the installed build.
                themeApp.appList = themeApp.appList.filterNot {
                    it.typeCode == AppType.InApp.type && it.versionCode > vCode
                }
            }

            Observable.just(Pair(themeModel, list))
        }
    }

    private fun requestSchoolSettingConfig(): Observable<List<SchoolSettingModel>> {
        //优先使用已选学科id，否则请求学科
        val id = FenleLioManger.selectedSubjectLiveData.value?.subjectId?:""
        return Observable.just(id)
            .flatMap {
                if (id.isNotEmpty()){
                    Observable.just(it)
                }else{
                   FenleLioAPI.getSelectedSubject2()
                       .flatMap {
                            if (it.subjectId.isNotEmpty()){
                                Observable.just(it.subjectId)
                            }else{
                                Observable.just(UserInfo.getSubjectId())
                            }
                       }
                }
            }
            .flatMap {id->
                SchoolConfigHelper.requestConfigRx(id).onErrorReturn {
                    listOf()
                }
            }
    }


    /**
     * Maps each cptTypeCode to its app list; a later category with the same code overwrites an
     * earlier one. Sections with no matching code keep their previous apps.
     */
    private fun fillThemeModel(themeModel: ThemeModel, list: List<ThemeCategoryModel>): Observable<ThemeModel> {

        val resultMap = hashMapOf<String, List<CategoryAppModel>>()
        list.forEach {
            resultMap[it.cptTypeCode] = it.appList
        }

        resultMap[themeModel.hometabbarSectionId]?.apply {
            themeModel.hometabbarApps = this.map {
                ThemeAppModel.categoryAppModelToThemeAppModel(it)
            }
        }

        themeModel.homeSections.forEach { model ->
            resultMap[model.sectionId]?.apply {
                // The homebanner section fills banners. Every other home section fills apps.
                if (ThemeSectionId.homebanner.id == model.sectionId){
                    model.banners = this.map {
                        ThemeAppModel.categoryAppModelToThemeAppModel(it)
                    }
                }else{
                    model.apps = this.map {
                        ThemeAppModel.categoryAppModelToThemeAppModel(it)
                    }
                }
            }
        }

        themeModel.meSections.forEach { model ->
            resultMap[model.sectionId]?.apply {
                model.apps = this.map {
                    ThemeAppModel.categoryAppModelToThemeAppModel(it)
                }
            }
        }

        resultMap[themeModel.dynamicAppsSectionId]?.apply {
            themeModel.dynamicApps = this.map {
                ThemeAppModel.categoryAppModelToThemeAppModel(it)
            }
        }

        //检测模型数据合法性
        if (!ThemeModel.validThemeModel(themeModel))
            // An invalid model fails the chain, and the error handler then reloads the local
            // theme.
            return Observable.error(Throwable("数据错误"))
        return Observable.just(themeModel)

    }


    /**
     * 判断是否使用中控接口更新
     */
    private fun requestControlInterfaceUpdate():Observable<String> {
        // When cloud control is off, the error ends the chain. The error handler then resets both
        // timestamps, so the next call tries again right away.
        if (ConnectivityHelper.isUseCloudControl()) {
            return Observable.just("")
        } else {
            return Observable.error(Throwable("不使用中控接口更新"))
        }
    }

    fun getThemeCacheKey(): String {
        var url = "prod"
        if (ApiUrls.isTestEnv()) {
            url = "test"
        } else if (ApiUrls.isXwTestEnv()) {
            url = "xwtest"
        }

        // For example, in the xwtest environment the key is "AppTheme_" plus appTag plus
        // "_xwtest".
        return "AppTheme_" + AppConfig.appTag + "_" + url

    }

    fun resetTimestamps(){
        lastUpdateTime = 0L
        lastAttemptTime = 0L
    }

    fun reloadThemeFromLocal() {
        themeModel = ThemeModel.initFromLocal()
        updateLiveData(themeModel)
        resetTimestamps()
    }


    private var updateDisposable: Disposable? = null

    private var lastUpdateTime = 0L

    var lastAttemptTime: Long = 0L


    fun updateThemeAndApp() {
        // While an update is still running, a second call returns at once.
        if (isNotDisposed(updateDisposable)) return
        // 一小时内已成功更新过则跳过
        val currentTime = System.currentTimeMillis()
        // One hour is 3,600,000 ms. lastUpdateTime is set only when the chain completes.
        if (currentTime - lastUpdateTime < 60 * 60 * 1000L) {
            return
        }
        updateDisposable = Observable.just("")
            //加载学校配置
            .flatMap {
                requestSchoolSettingConfig()
            }
            .flatMap {
                requestClassLeader()
            }
            .flatMap {
                requestControlInterfaceUpdate()
            }
            .flatMap {
                val curTime = System.currentTimeMillis()
                // A fetch attempted within the last hour is skipped. The current model is
                // republished, and the empty completion still sets lastUpdateTime.
                if (curTime - lastAttemptTime < 60 * 60 * 1000L) {
                    updateLiveData(themeModel)
                    Observable.empty<String>()
                } else {
                    // This is stamped before the fetch starts, so the throttle counts attempts,
                    // not successes.
                    lastAttemptTime = System.currentTimeMillis()
                    Observable.just("")
                }
            }
            //获取模块
            .flatMap {
                ThemeAPI.requestUserUseTheme()
            }
            //获取模块中的App
            .flatMap {
                requestAppAndVersion(it)
            }
            //设置App应用内的版本
            .flatMap {
                requestInsideAppVersion(it.first, it.second)
            }
            //通过获取的数据填充模型
            .flatMap {
                fillThemeModel(it.first, it.second)
            }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                Consumer { tempThemeModel ->
                    AppThemeHelper.themeModel = tempThemeModel
                    updateLiveData(themeModel)
                    // The model is written in the background under "<userId>_<cache key>". Only
                    // the in-memory copy and LiveData are updated straight away.
                    Coroutine.async {
                        SpUtils.getInstance().put(
                            "${UserInfo.getUserId()}_${getThemeCacheKey()}",
                            GsonUtil.toJson(themeModel)
                        )
                    }
                },
                Consumer {
                    // Any failure in the chain lands here. The saved local theme is restored and
                    // both timestamps go back to zero.
                    reloadThemeFromLocal()
                },
                {
                    // Runs after a successful emission and also after the skipped-fetch path,
                    // since both complete normally.
                    lastUpdateTime = System.currentTimeMillis()
                }
            )
    }

    /**
     * 获取教师端模块的key
     */
    fun getTeacherThemeKey(): String {
        var url = "prod"
        if (ApiUrls.isTestEnv()) {
            url = "test"
        } else if (ApiUrls.isXwTestEnv()) {
            url = "xwtest"
        }

        // E.g. "AppTheme_android_teacher_iclass_prod" for the DrabeLia company type.
        val tag = if (AppConfig.companyType == AppCompanyType.DrabeLia) "iclass" else "other"
        // Unlike getThemeCacheKey, this key does not use appTag; only the company type and the
        // environment change it.
        return "AppTheme_android_teacher_${tag}_${url}"
    }

    fun cancelUpdate() {
        // Disposing stops the chain before any callback, so lastUpdateTime is not set. Resetting
        // the timestamps lets the next updateThemeAndApp call run straight away.
        updateDisposable?.dispose()
        updateDisposable = null
        resetTimestamps()

    }

}
