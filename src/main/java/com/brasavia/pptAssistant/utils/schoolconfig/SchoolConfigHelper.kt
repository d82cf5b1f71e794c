/*
 * Fetches school-level feature switches from the server and caches them per user, so the boolean
 * accessors can read them later without a request. requestConfigRx or requestConfig sends the
 * requested dictCodes. saveSchoolSettings then turns the returned list into a dictCode-to-state
 * map, stored as JSON through AppPrefs under the user id. Each accessor reparses that JSON through
 * getSettingValue and compares one code's state with a fixed string. A raw class-entity string is
 * also kept per user in the "CLASS_ENTITY" SpUtils store. The shared requestJob field stops
 * requestConfig from starting a second fetch while one is still active.
 */
package com.brasavia.pptAssistant.utils.schoolconfig

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity
import com.brasavia.pptAssistant.utils.schoolconfig.bean.SchoolSettingModel
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SpUtils
import kotlinx.coroutines.Job
import session2.UserInfo
import io.reactivex.Observable

/*
 * <pre>
 *     desc   : 学校配置帮助类
 * </pre>
 */
object SchoolConfigHelper {

    private var requestJob: Job? = null

    @JvmStatic
    fun saveClassEntity(value: String?) {
        SpUtils.getInstance("CLASS_ENTITY").put(UserInfo.getUserId(), value)
    }

    private fun saveSchoolSettings(list: List<SchoolSettingModel>) {
        // If the list repeats a dictCode, the state of the last entry wins.
        val map = hashMapOf<String, String>()
        list.forEach { line ->
            map[line.dictCode] = line.state
        }
        AppPrefs.putSchoolConfig(UserInfo.getUserId(), GsonUtil.toJsonString(map))
    }

    @JvmStatic
    fun getLeaderClassEntity(): LeaderClassEntity? {
        // Reads the string that saveClassEntity stored under the same user id, with "" as the
        // default.
        val value = SpUtils.getInstance("CLASS_ENTITY").getString(UserInfo.getUserId(), "")
        return GsonUtil.fromJson(value, LeaderClassEntity::class.java)
    }

    private fun getSettingsMap(): Map<String, Any> {
        return GsonUtil.jsonToMap(AppPrefs.getSchoolConfig(UserInfo.getUserId()))
    }

    private fun getSettingValue(code: String, default: String?): String? {
        val map = getSettingsMap()
        // The default is used only when the cached map is null or empty. Once any config is
        // cached, a code absent from it yields null.
        return if (!map.isNullOrEmpty()) {
            map[code] as String?
        } else {
            default
        }
    }

    val isSetting007Enabled: Boolean
        get() = isSettingValueDifferent("007", "0")

    /**
     * Unlike the isSettingValueDifferent flags, this is true when no config is cached, because the
     * default "2" equals the target. With a cached config that lacks "010", it is false.
     */
    val isSetting010On: Boolean
        get() = isSettingValueEqual("010", "2")

    @JvmStatic
    val isSetting081Enabled: Boolean
        get() = isSettingValueDifferent("081", "0")

    @JvmStatic
    val isSetting079Enabled: Boolean
        get() = isSettingValueDifferent("079", "0")

    @JvmStatic
    val isSetting006Enabled: Boolean
        get() = isSettingValueDifferent("006", "0")

    @JvmStatic
    val isSetting030Enabled: Boolean
        get() = isSettingValueDifferent("030", "0")

    @JvmStatic
    val isSetting018Enabled: Boolean
        get() = isSettingValueDifferent("018", "0")

    @JvmStatic
    val isSetting016Enabled: Boolean
        get() = isSettingValueDifferent("016", "0")

    val isSetting034Enabled: Boolean
        get() = isSettingValueDifferent("034", "0")

    @JvmStatic
    val isSetting069Enabled: Boolean
        get() = isSettingValueDifferent("069", "0")

    @JvmStatic
    val isSetting070Enabled: Boolean
        get() = isSettingValueDifferent("070", "0")

    val isSetting077Enabled: Boolean
        get() = isSettingValueDifferent("077", "0")

    @JvmStatic
    val isSetting068Enabled: Boolean
        get() = isSettingValueDifferent("068", "0")

    val isSetting102Enabled: Boolean
        get() = isSettingValueDifferent("102", "0")

    val isSetting9Enabled: Boolean
        get() = isSettingValueDifferent("009", "0")

    val isSetting012On: Boolean
        get() = isSettingValueEqual("012", "1")

    val isSetting013On: Boolean
        get() = isSettingValueEqual("013", "1")

    val isSetting002Enabled: Boolean
        get() = isSettingValueDifferent("002", "0")

    val isSetting078Enabled: Boolean
        get() = isSettingValueDifferent("078", "0")

    val isSetting07801Enabled: Boolean
        get() = isSettingValueDifferent("07801", "0")

    val isSetting07802Enabled: Boolean
        get() = isSettingValueDifferent("07802", "0")

    @JvmStatic
    val isSetting020Enabled: Boolean
        get() = isSettingValueDifferent("020", "0")

    /**
     * This needs both a non-"0" state and the Telit company type. isSetting031Enabled below
     * requires any company type other than Telit.
     */
    val isSetting027EnabledForTelit: Boolean
        get() = isSettingValueDifferent("027", "0") && AppConfig.companyType == AppCompanyType.Telit

    val isSetting031Enabled: Boolean
        get() = isSettingValueDifferent("031", "0") && AppConfig.companyType != AppCompanyType.Telit

    @JvmStatic
    val isSetting059Enabled: Boolean
        get() = isSettingValueDifferent("059", "0")

    val isSetting085Enabled: Boolean
        get() = isSettingValueDifferent("085", "0")
    val isSetting086Enabled: Boolean
        get() = isSettingValueDifferent("086", "0")
    val isSetting087Enabled: Boolean
        get() = isSettingValueDifferent("087", "0")

    val isSetting084Enabled: Boolean
        get() = isSettingValueDifferent("084", "0")

    private fun getDefaultCodes(): Array<String> {
        // These codes are joined with commas into the dictCode request parameter. The list also
        // includes codes such as "011" and "153" that no accessor in this object reads.
        return arrayOf(
            "002", "006", "007", "009", "010", "011", "012", "013", "016", "018", "020", "027", "030",
            "031", "034", "035", "036", "059", "069", "070", "068", "078", "07801", "07802",
            "079", "081", "083", "077", "084", "085", "086","087", "102","153","154"
        )
    }

    private fun isSettingValueDifferent(code: String, different: String): Boolean {
        // The default equals the compared value, so an empty cache gives false. For example, a
        // cached state of "1" for "007" gives true, while "0" or a missing code gives false.
        val value = getSettingValue(code, different)
        return if (value != null) value != different else false
    }

    private fun isSettingValueEqual(code: String, target: String): Boolean {
        // The default equals the target, so an empty cache gives true here. A code missing from a
        // non-empty cache gives null, and so false.
        val value = getSettingValue(code, target)
        return if (value != null) value == target else false
    }

    /**
     * 请求获取单科的学校配置开关
     */
    fun requestConfigRx(
        subjectId: String,
        codes: Array<String> = getDefaultCodes()
    ): Observable<List<SchoolSettingModel>> {
        val rxObservable: Observable<List<SchoolSettingModel>> = MkHttp.request(ApiUrls.getPublicConfigBySchoolInfo())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("dictCode", codes.joinToString(","))
            .checkParam("subjectId", UserInfo.getSubjectId())
            .checkParam("currentSubjectId", subjectId)
            .asList(SchoolSettingModel::class.java)
            .doOnNext {
                // Every response is cached as it passes through, so any subscriber, not only
                // requestConfig, refreshes the stored settings.
                saveSchoolSettings(it)
                LogUtils.i("获取云端配置 ", it.toJson())
            }.compose(
                RxSchedulers.switchSchedulers()
            )
        return rxObservable
    }


    fun requestConfig(
        lifecycleOwner: LifecycleOwner,
        subjectId: String,
        codes: Array<String> = getDefaultCodes(),
        onFinally: (() -> Unit)? = null
    ) {
        // Returns at once, without calling onFinally, while a previous request is still active.
        if (requestJob.isJobActive()) {
            return
        }
        // Runs in the owner's lifecycleScope, so the fetch is cancelled when the owner is
        // destroyed. The empty error lambda adds no handling of its own, and onFinally is handed
        // to launchWithCatch as finallyBlock.
        requestJob = lifecycleOwner.lifecycleScope.launchWithCatch({
            val list = requestConfigRx(subjectId, codes).await()
            // Saves the same list a second time, after doOnNext in requestConfigRx has already
            // stored it.
            saveSchoolSettings(list)
            val stringBuilder = StringBuilder()
            list.forEach {
                stringBuilder.append(it.toString())
                stringBuilder.append(" ")
            }
            LogUtils.d("获取云端配置 ", stringBuilder)
        }, {

        }, finallyBlock = onFinally
        )
    }

}
