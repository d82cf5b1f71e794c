/*
 * Fetches per-school dictionary settings from the public config endpoint, caches them per user as
 * a JSON map of code to state, and answers on/off checks from that cache. requestConfig and
 * fetchSettingsRx share one Rx request, whose doOnNext saves the cache before subscribers get the
 * list. The is* checks read only the cache, so they reflect the last fetch saved for the current
 * user. When the cached map is empty, each check compares against its own default value.
 */
package com.brasavia.common.school

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.ApiUrls as WebPath
import io.reactivex.Observable
import com.brasavia.common.school.bean.SchoolSettingModel
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import java.util.HashMap

object SchoolConfigHelper {

    @JvmStatic
    fun fetchAllSettings(): Observable<List<SchoolSettingModel>> {
        return fetchSettingsRx()
    }

    /**
     * True when 080 is cached as "1", and also when nothing is cached at all.
     */
    fun isCode080Enabled(): Boolean = isSettingEqualTo("080", "1")

    @JvmStatic
    fun isCode156Enabled(): Boolean = isSettingEqualTo("156", "1")

    /**
     * Uses the "0" default: true only when 037 is cached with a value other than "0". An empty
     * cache, or one without 037, gives false.
     */
    @JvmStatic
    fun isCode037Enabled(): Boolean = isSettingDifferentFrom("037")

    /**
     * Lets requestConfig ignore new calls while an earlier request is still active.
     */
    private var requestJob: Job? = null

    /**
     * 请求配置
     */
    fun requestConfig(
        lifecycleOwner: LifecycleOwner,
        codes: Array<String> = getDefaultCodes(),
        onFinally: (() -> Unit)? = null
    ) {
        if (requestJob.isJobActive()) return
        // The job runs in the owner's lifecycleScope, so it ends when that owner is destroyed.
        requestJob = lifecycleOwner.lifecycleScope.launchWithCatch(
            { fetchSettingsRx(codes).await() },
            catchBlock = {},
            finallyBlock = onFinally
        )
    }

    fun fetchSettingsRx(codes: Array<String> = getDefaultCodes()): Observable<List<SchoolSettingModel>> {
        // dictCode carries every requested code comma-joined; for example ["080","156"] is sent as
        // "080,156".
        return MkHttp.get(WebPath.getPublicConfigUrl())
            .checkParam("schoolId", UserInfoHelper.getSchoolId())
            .checkParam("userId", UserInfoHelper.getUserId())
            .checkParam("dictCode", codes.joinToString(","))
            .checkParam("subjectId", UserInfoHelper.getSubjectId())
            .asList(SchoolSettingModel::class.java).map<List<SchoolSettingModel>> { it }
            .doOnNext {
                saveSettings(it)
                LogUtils.log("获取云端配置 ", it.toJson())
            }
    }

    private fun saveSettings(settings: List<SchoolSettingModel>) {
        val map = HashMap<String, String?>()
        // If the response repeats a dictCode, the later entry's state overwrites the earlier one.
        settings.forEach {
            map[it.dictCode] = it.state
        }
        // Keyed by the current user id, matching the read in readCachedSettings.
        AppPrefs.putSchoolConfig(UserInfoHelper.getUserId(), GsonUtil.toJsonString(map))
    }

    /**
     * 读取缓存的配置
     */
    private fun readCachedSettings(): Map<String, Any?> {
        val cache = AppPrefs.getSchoolConfig(UserInfoHelper.getUserId())
        return GsonUtil.jsonToMap(cache)
    }

    private fun getSettingOrDefault(key: String, default: String): String? {
        val settings = readCachedSettings()
        // An empty map returns the default. Otherwise a missing key gives null, which both checks
        // below turn into false.
        return if (settings.isEmpty()) default else settings[key] as String?
    }

    fun isSettingEqualTo(key: String, default: String): Boolean {
        val value = getSettingOrDefault(key, default)
        // Example with default "1": a cached {"080":"1"} gives true, while {"080":"0"} gives
        // false.
        return value != null && value == default
    }

    fun isSettingDifferentFrom(key: String, default: String = "0"): Boolean {
        val value = getSettingOrDefault(key, default)
        return value != null && value != default
    }

    /**
     * Default codes, used when callers pass none. The groups overlap (066, 074 and 019 appear
     * twice), and the spread keeps those repeats.
     */
    private fun getDefaultCodes(): Array<String> {
        val normalBatch = arrayOf("030", "010", "023", "066", "074", "079", "081", "156")
        val allLkBatch = arrayOf("016", "017", "018", "019", "028", "066", "074")
        val oralTest = arrayOf("037")
        val adapt = arrayOf("003", "025", "026", "071")
        val resourceUpdateClearCache = arrayOf("033", "061", "060", "082")
        val stuStudentCreate = arrayOf("048", "056")
        val groupDownload = arrayOf("058")
        val publishShowCommit = arrayOf("063", "065", "019", "080", "114", "122", "132", "149", "161", "162", "163", "165", "166", "167", "168")
        return arrayOf(
            *normalBatch,
            *allLkBatch,
            *oralTest,
            *adapt,
            *resourceUpdateClearCache,
            *stuStudentCreate,
            *groupDownload,
            *publishShowCommit
        )
    }
}
