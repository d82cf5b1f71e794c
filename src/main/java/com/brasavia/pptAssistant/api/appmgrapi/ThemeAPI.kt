/*
 * Builds GET requests through MkHttp that carry the app tag as productId and the current user id.
 * The replies are parsed into model lists or a single theme, and schedulers are switched through
 * RxSchedulers before the Observable is returned. No request is sent until a caller subscribes.
 * The category request chains a second request and merges its result into the first.
 */
package com.brasavia.pptAssistant.api.appmgrapi

import android.annotation.SuppressLint
import api.ApiUrls
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.api.appmgrapi.response.CategoryAppVersionModel
import com.brasavia.pptAssistant.api.appmgrapi.response.ThemeCategoryModel
import com.brasavia.pptAssistant.api.appmgrapi.response.ThemeModelResponse
import com.brasavia.pptAssistant.themeapp.ThemeSectionId
import com.brasavia.pptAssistant.themeapp.model.ThemeModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.RxSchedulers
import session2.UserInfo
import io.reactivex.Observable

object ThemeAPI {

  /**
   * After the category list arrives, a second request with a fixed productId and cptTypeCodes is
   * sent. The first category it returns supplies the appList for every category whose cptTypeCode
   * equals ThemeSectionId.wypj.id.
   */
  @SuppressLint("CheckResult")
  fun requestAppAndVersionByCptTypeCodes(cptTypeCodes:List<String>):Observable<List<ThemeCategoryModel>>{
    return MkHttp.get(ApiUrls.getAppAndVersionByCptTypeCodes())
      .checkParam("productId",AppConfig.appTag)
      .checkParam("userId", UserInfo.getUserId())
      .checkParam("type","1")
      .checkParam("cptTypeCodes",cptTypeCodes.joinToString(","))
      .asList(ThemeCategoryModel::class.java)
      .flatMap {n->
        var a= MkHttp.get(ApiUrls.getAppAndVersionByCptTypeCodes())
          .checkParam("productId","c30-zp")
          .checkParam("userId", UserInfo.getUserId())
          .checkParam("type","1")
          .checkParam("cptTypeCodes","c30zp_teacher_app")
          .asList(ThemeCategoryModel::class.java)

        // If the second reply is empty, firstOrNull gives null and the first list is emitted
        // unchanged. Otherwise its items are changed in place and that same list is emitted.
        a.map {m-> m.firstOrNull()?.let {c->
          n.forEach {o->
            if(o.cptTypeCode==ThemeSectionId.wypj.id){
              o.appList=c.appList
            }
          } }
          n }//将获取到的wypj分类 合并到全部的categorys

      }.compose(RxSchedulers.switchSchedulers())
  }

  /**
   * Also sends the installed app's versionCode, with the ids joined by commas.
   */
  fun requestInsideAppVersions(appIds: List<String>):Observable<List<CategoryAppVersionModel>>{
    return MkHttp.get(ApiUrls.getInsideAppVersionByVersionCode())
      .checkParam("versionCode",AppInfo.getVersionCode().toString())
      .checkParam("productId",AppConfig.appTag)
      .checkParam("userId",UserInfo.getUserId())
      .checkParam("appIds",appIds.joinToString(","))
      .asList(CategoryAppVersionModel::class.java)
      .compose(RxSchedulers.switchSchedulers())
  }

  /**
   * Unwraps the response body and emits only its themeModel field.
   */
  fun requestUserUseTheme():Observable<ThemeModel>{
    return MkHttp.get(ApiUrls.getUserUseThemeByVersionCode())
      .checkParam("productId",AppConfig.appTag)
      .checkParam("userId",UserInfo.getUserId())
      .checkParam("versionCode",AppInfo.getVersionCode().toString())
      .asResponse2(ThemeModelResponse.ThemeModelJson::class.java)
      .map { a-> a.themeModel  }
      .compose(RxSchedulers.switchSchedulers())

  }
}
