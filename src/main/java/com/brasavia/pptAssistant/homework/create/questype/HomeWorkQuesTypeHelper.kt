/*
 * Fetches question-type lists per subject from the server and caches them as JSON in per-user
 * shared preferences, then answers lookups from that cache. Suspend wrappers bridge each Rx
 * Observable into a coroutine by subscribing and resuming with the emitted value or the error.
 * requestTypeIfNeededRx maps a homework type code to the cache entry it depends on and goes to the
 * network only when that entry reads back empty. Lookups read the cache synchronously, so they
 * find entries only after a request for the same user and subject has stored them.
 */
package com.brasavia.pptAssistant.homework.create.questype

import com.brasavia.pptAssistant.homework.create.questype.bean.CommonQuesTypeBean
import com.brasavia.pptAssistant.homework.create.questype.bean.JyeooQuesTypeBean
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SPUtils
import io.reactivex.Observable
import session2.UserInfo
import api.ApiUrls
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object HomeWorkQuesTypeHelper {

    /**
     * Combined with the user id to name the preferences store, so each user's cached common types
     * stay apart.
     */
    private const val cacheKey: String = "HOME_WORK_QUES_TYPE_"

    /**
     * Same per-user scheme for the lists fetched with typeId "103".
     */
    private const val jyeooCacheKey: String = "HOME_WORK_JYEOO_QUES_TYPE_"

    /**
     * The calls run in sequence, so the "103" request starts only after the common request
     * finishes, and an exception from the first skips the second.
     */
    suspend fun requestAllType(subjectId: String, isHasJyeooType: Boolean) {
        requestCommonType(subjectId)
        if (isHasJyeooType) {
            requestJyeooType(subjectId)
        }
    }

    /**
     * Resumes once with the chain's value; a second emission would resume the continuation twice,
     * which Kotlin rejects with IllegalStateException.
     */
    suspend fun requestTypeIfNeed(hwTypeCode: String, subjectId: String) = suspendCoroutine<Unit> { cor ->
        requestTypeIfNeededRx(hwTypeCode, subjectId).subscribe(
            { cor.resume(it) },
            { cor.resumeWithException(it) }
        )
    }

    fun requestTypeIfNeededRx(hwTypeCode: String, subjectId: String): Observable<Unit> {
        return when (hwTypeCode) {
            "103" -> {
                // An empty read triggers a fetch, and a cached empty list also counts as empty, so
                // it is fetched again on each call.
                if (readJyeooTypes(subjectId).isEmpty()) {
                    requestJyeooTypeRx(subjectId)
                } else {
                    Observable.just(Unit)
                }
            }

            // "110" and "112" share the types cached under "112"
            "104", "112", "110" -> {
                // For example, "110" checks the "112" entry, because requestCommonTypeRx writes
                // entries only for "104", "105", "108" and "112".
                val configTypeCode = if (hwTypeCode == "104") "104" else "112"
                if (readCommonTypes(configTypeCode, subjectId).isEmpty()) {
                    // This refetches every enabled code, not just this one; if the school config
                    // disables the code, nothing is written for it and later checks stay empty.
                    requestCommonTypeRx(subjectId)
                } else {
                    Observable.just(Unit)
                }
            }

            "105", "108" -> {
                if (readCommonTypes(hwTypeCode, subjectId).isEmpty()) {
                    requestCommonTypeRx(subjectId)
                } else {
                    Observable.just(Unit)
                }
            }

            else -> Observable.just(Unit)
        }
    }

    private suspend fun requestCommonType(subjectId: String) = suspendCoroutine<Unit> { cor ->
        requestCommonTypeRx(subjectId).subscribe(
            { cor.resume(it) },
            { cor.resumeWithException(it) }
        )
    }

    /**
     * Loads the question types of every homework type enabled in the school config and caches them.
     */
    private fun requestCommonTypeRx(subjectId: String): Observable<Unit> {
        // Starting from just(1) means the config flags are read at subscribe time, not when the
        // Observable is built.
        return Observable.just(1)
            .flatMap {
                // Each enabled code becomes its own GET, and flatMap merges the responses in no
                // fixed order.
                Observable.fromIterable(
                    listOf(
                        "105" to (SchoolConfigHelper.isSetting027EnabledForTelit || SchoolConfigHelper.isSetting031Enabled),
                        "104" to SchoolConfigHelper.isSetting9Enabled,
                        "108" to SchoolConfigHelper.isSetting034Enabled,
                        "112" to SchoolConfigHelper.isSetting078Enabled
                    ).filter {
                        // Disabled codes are dropped; if all are disabled, toList emits an empty
                        // list and the chain still completes with Unit.
                        it.second
                    }
                )
            }
            .flatMap { map ->
                MkHttp.newGet(ApiUrls.getQueTypeListBySubId())
                    .checkParam("subId", subjectId)
                    .checkParam("hwTypeCode", map.first)
                    .checkParam("wordVersion", 1)
                    .asList(CommonQuesTypeBean::class.java)
                    .flatMap {
                        // The code is paired with its response so that the cache write knows which
                        // key to use.
                        Observable.just(Pair(map.first, it))
                    }
            }
            .map { cacheCommonTypes(it.first, subjectId, it.second) }
            .toList()
            .toObservable()
            .map { }
            .compose(RxSchedulers.ioToMain())
    }

    private suspend fun requestJyeooType(subjectId: String) = suspendCoroutine<Unit> { cor ->
        requestJyeooTypeRx(subjectId).subscribe(
            { cor.resume(it) },
            { cor.resumeWithException(it) }
        )
    }

    private fun requestJyeooTypeRx(subjectId: String): Observable<Unit> {
        return Observable.just(1)
            .flatMap {
                MkHttp.newGet(ApiUrls.getQueTypeList())
                    .checkParam("subjectId", subjectId)
                    .checkParam("typeId", "103")
                    .asList(JyeooQuesTypeBean::class.java)
            }
            .map {
                // This overwrites any earlier list stored for the subject.
                cacheJyeooTypes(subjectId, it)
            }
            .compose(RxSchedulers.ioToMain())
    }

    private fun cacheCommonTypes(
        hWTypeCode: String,
        subId: String,
        list: List<CommonQuesTypeBean>
    ) {
        // For example, code "104" with subject "7" is stored under "104_7" in the current user's
        // store.
        SPUtils.getInstance(commonCacheKey()).put("${hWTypeCode}_$subId", list.toJson())
    }

    private fun commonCacheKey(): String {
        // The user id is read on every call, so after a user switch reads and writes go to that
        // user's store.
        return cacheKey + UserInfo.getUserId()
    }

    private fun readCommonTypes(hwTypeCode: String, subId: String): List<CommonQuesTypeBean> {
        return GsonUtil.jsonToList(
            SPUtils.getInstance(commonCacheKey())
                .getString("${hwTypeCode}_$subId"),
            CommonQuesTypeBean::class.java
        )
    }

    private fun cacheJyeooTypes(
        subId: String,
        list: List<JyeooQuesTypeBean>
    ) {
        SPUtils.getInstance(jyeooCacheKey()).put("JY_QUES_TYPE_$subId", list.toJson())
    }

    private fun jyeooCacheKey(): String {
        return jyeooCacheKey + UserInfo.getUserId()
    }

    fun findCommonType(hwTypeCode: String, queTypeId: Int, subjectId: String): CommonQuesTypeBean? {
        // A linear scan where the first match wins if ids repeat; it returns null when the entry
        // is missing or has no matching id.
        val list = readCommonTypes(hwTypeCode, subjectId)
        for (item in list) {
            if (item.queTypeId == queTypeId) {
                return item
            }
        }
        return null
    }

    private fun readJyeooTypes(subId: String): List<JyeooQuesTypeBean> {
        return GsonUtil.jsonToList(
            SPUtils.getInstance(jyeooCacheKey())
                .getString("JY_QUES_TYPE_$subId"),
            JyeooQuesTypeBean::class.java
        )
    }

    /**
     * Lets Java callers call this as a static method on the class.
     */
    @JvmStatic
    fun findJyeooType(queTypeId: Int, subjectId: String): JyeooQuesTypeBean {
        val list = readJyeooTypes(subjectId)
        for (item in list) {
            if (item.jyeooTypeId == queTypeId) {
                return item
            }
        }
        // Returns a placeholder bean instead of null when nothing matches, so callers always get a
        // non-null result.
        return JyeooQuesTypeBean(0, "", 0, 0)
    }

}
