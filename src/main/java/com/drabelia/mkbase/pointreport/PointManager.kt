/*
 * Buffers analytics points in a local database and uploads them in batches. report() stores each
 * point as JSON with a generated id and its type, and insert() writes that row. initDbListener()
 * must be called once to start two subscriptions, one on the type 1 query stream and one on the
 * type 2 stream. Each subscription batches rows, posts them to its own endpoint and deletes the
 * rows only after the request succeeds; failed batches stay in the table.
 */
package com.drabelia.mkbase.pointreport

import android.os.Looper
import android.util.Log
import io.reactivex.schedulers.Schedulers
import app.db2.PointEntity
import app.res4.SessionManager2
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.data.PointDatabase
import com.drabelia.mkbase.pointreport.model.BasePoint
import com.drabelia.mkbase.pointreport.model.PointDeviceInfo
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.pointreport.model.PointWork
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.concurrent.TimeUnit

/**
 * 埋点先写入本地数据库缓存，再从数据库读取后上报，上报成功后从数据库删除
 */
object PointManager {
    /**
     * Built lazily on first use. The IO dispatcher added here replaces MainScope's main
     * dispatcher, so inserts launched from the UI thread run on IO threads.
     */
    private val scope by lazy {
        MainScope() + Dispatchers.IO
    }

    /**
     * The environment is checked on every URL build, so each upload uses the environment that is
     * current at that moment.
     */
    private fun getBaseUrl(): String {
        return if (SessionManager2.isTestEnv()) "https://recordlogtest.example" else "https://recordlog.example"
    }

    private fun buildBuryingPointUrl() = getBaseUrl() + "/log/log_service/burying_point"

    private fun buildInteractPointUrl() =
        getBaseUrl() + "/log/log_service/interact_burying_point"

    fun initDbListener() {
        // 订阅工作
        PointDatabase.getInstance()
            .getPointDao().queryByType(1)
            // 过滤有数据才上报
            .throttleLast(10, TimeUnit.SECONDS)
            .filter {
                // throttleLast emits only the last list of each 10-second window and drops earlier
                // ones. This filter then stops empty lists from sending a request.
                it.isNotEmpty()
            }
            .flatMap { data ->
                Log.i("POINT_TYPE_WORK", data.toJson())
                // Each row's stored JSON is parsed back into PointWork, and the list is
                // re-serialized and sent under "data".
                MkHttp.create(buildInteractPointUrl())
                    .checkParam(
                        "deviceInfo",
                        PointDeviceInfo().toJson()
                    )
                    .checkParam(
                        "data",
                        data.map { GsonUtil.fromJson(it.data, PointWork::class.java) }.toJson()
                    )
                    .setCache(false)
                    .setSecure(AppInfo.isDebug())
                    .asResponse(Any::class.java)
                    .map {
                        // The response body is ignored. Passing on the exact batch that was sent
                        // means only those rows are deleted.
                        data
                    }
                    .onErrorReturn {
                        // Errors become an empty list instead of reaching the subscriber, so the
                        // subscription stays alive and deletes nothing.
                        emptyList<PointEntity>()
                    }
            }
            .observeOn(Schedulers.io())
            .doOnNext {
                // Runs on an io thread. The batch is spread into the DAO's vararg delete.
                PointDatabase.getInstance().getPointDao().delete(*it.toTypedArray())
                if (AppInfo.isDebug()) {
                    LogUtils.i("PointManager", "上传成功 count = " + it.size)
                }
            }
            .subscribe()
        // 订阅普通
        PointDatabase.getInstance()
            .getPointDao().queryByType(2)
            // 过滤有数据才上报
            .throttleLast(10, TimeUnit.SECONDS)
            .filter {
                it.isNotEmpty()
            }
            .flatMap { data ->
                Log.i("POINT_TYPE_NORMAL", data.toJson())
                // Same flow as the type 1 subscription, but rows are parsed as PointNormal and
                // sent under "events".
                MkHttp.create(buildBuryingPointUrl())
                    .checkParam(
                        "deviceInfo",
                        PointDeviceInfo().toJson()
                    )
                    .checkParam(
                        "events",
                        data.map { GsonUtil.fromJson(it.data, PointNormal::class.java) }.toJson()
                    )
                    .setCache(false)
                    .setSecure(AppInfo.isDebug())
                    .asResponse(Any::class.java)
                    .map {
                        data
                    }
                    .onErrorReturn {
                        emptyList<PointEntity>()
                    }
            }
            .observeOn(Schedulers.io())
            .doOnNext {
                PointDatabase.getInstance().getPointDao().delete(*it.toTypedArray())
                if (AppInfo.isDebug()) {
                    LogUtils.i("PointManager", "上传成功 count = " + it.size)
                }

            }
            .subscribe()
    }

    /**
     * 记录一条埋点，type 为 1 时是互动埋点，其余为普通埋点
     */
    fun report(
        type: Int,
        point: BasePoint,
    ) {
        if (type == 1) {
            LogUtils.log("PointManager", "互动埋点  $point")
        } else {
            LogUtils.log("PointManager", "普通埋点  $point")
        }
        // The JSON stored here is later parsed as PointWork for type 1 or PointNormal for type 2,
        // so the point's fields must match that class.
        insert(PointEntity(NumberUtils.getUUID(), type, point.toJson()))
    }

    /**
     * 插入数据库
     */
    private fun insert(buriedPoint: PointEntity) {
        // On the main thread the write is moved to the IO scope. On any other thread it runs
        // synchronously on the caller's thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            scope.launch {
                PointDatabase.getInstance().getPointDao().insert(buriedPoint)
            }
        } else {
            PointDatabase.getInstance().getPointDao().insert(buriedPoint)
        }
    }
}
