/*
 * Reads and writes per-user settings that a common cache endpoint stores as JSON strings keyed by
 * an app type. Each read sends the user id and an app type, maps the response to CommonCacheModel,
 * then parses its catch_list into a settings bean. If GsonUtil.fromJson returns null, the read
 * returns a default bean instead. The upload posts a caller-supplied string under the same kind of
 * key to a separate URL.
 */
package com.brasavia.pptAssistant.homework.commoncache

import api.ApiUrls
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.homework.commoncache.bean.JyeooConfigSaveBean
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import io.reactivex.Observable
import session2.UserInfo

/**
 * describe:通用缓存
 */
object CommonCacheAPI {

    //获取作业批改设置缓存
    fun requestHwCorrectSetting(): Observable<HwCorrectSettingCacheEntity> {
        // This is built before the request, and the map returns it when parsing yields null, so
        // subscribers get the field defaults instead of null.
        val defaultBean = HwCorrectSettingCacheEntity()
        return MkHttp.factory.request(ApiUrls.getCommonCatchList())
            .checkParam("uId", UserInfo.getUid())
            .checkParam("appType", "610")
            .asResponse2(CommonCacheModel::class.java)
            .map { bean ->
                GsonUtil.fromJson(bean.catch_list, HwCorrectSettingCacheEntity::class.java) ?: defaultBean
            }
    }

    //获取批改设置缓存
    fun requestCorrectSetting(): Observable<CorrectSettingSaveBean> {
        val defaultBean = CorrectSettingSaveBean()
        return MkHttp.factory.request(ApiUrls.getCommonCatchList())
            .checkParam("uId", UserInfo.getUid())
            .checkParam("appType", "402")
            .asResponse2(CommonCacheModel::class.java)
            .map { bean ->
                GsonUtil.fromJson(bean.catch_list, CorrectSettingSaveBean::class.java) ?: defaultBean
            }
    }

    /**
     * 获取Jyeoo配置
     */
    fun requestJyeooSetting(key: String): Observable<JyeooConfigSaveBean> {
        // Unlike the fixed codes "610" and "402" above, appType comes from the caller, so any key
        // whose stored JSON fits JyeooConfigSaveBean can be read.
        val defaultBean = JyeooConfigSaveBean()
        return MkHttp.factory.request(ApiUrls.getCommonCatchList())
            .checkParam("uId", UserInfo.getUid())
            .checkParam("appType", key)
            .asResponse2(CommonCacheModel::class.java)
            .map { bean ->
                GsonUtil.fromJson(bean.catch_list, JyeooConfigSaveBean::class.java) ?: defaultBean
            }
    }

    /**
     * 上传配置
     * @param key 缓存key
     * @param cache 缓存内容
     */
    fun uploadCommonCache(key: String, cache: String): Observable<Any> {
        // Reading this back requires the same key and a cache string in JSON that the matching
        // bean can parse.
        return MkHttp.factory.request(ApiUrls.insertCommonCatch())
            .checkParam("uId", UserInfo.getUid())
            .checkParam("appType", key)
            .checkParam("catchList", cache)
            .asResponse2(Any::class.java)
    }
}
