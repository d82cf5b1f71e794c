/*
 * Decides whether to show a promotional tip dialog. One coroutine fetches cloud entries, and the
 * first entry is checked against a per-version local record stored as JSON in SharedPreferences.
 * That record holds the close count, whether the image was tapped and the last show time. A shown
 * dialog writes back to the same record object from its close and tap callbacks, so each later
 * save also carries the lastShowTime set after showing. Only one check runs at a time per helper
 * instance.
 */
package com.brasavia.pptAssistant.main.tipdialog

import androidx.appcompat.app.AppCompatActivity
import app.config.ApiUrls
import com.brasavia.common.config.AppConfig
import com.brasavia.common.version.model.AppCloudModel
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkwebview.MKWebViewActivity
import rxhttp.toAwait
import kotlinx.coroutines.Job
import session.UserUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class TipDialogHelper {

    companion object

    /**
     * Keeps the running check so that testTip can ignore calls while it is still active.
     */
    private var scope: Job? = null
    private var dialog: TipDialog? = null

    private fun readLocalData(version: String): TipDialogModel {
        // The key includes the cloud version, so a new version starts from an empty record with no
        // closes, no tap and no last show time.
        val localData = SpUtils.getInstance("TipDialogHelper").getString("localData_$version")
        // A missing or unparseable entry yields a fresh default record.
        return (GsonUtil.fromJson(localData, TipDialogModel::class.java) ?: TipDialogModel())
    }

    private fun isValidCloud(model: AppCloudModel?): Boolean {
        // A null model, null version or empty version all count as invalid.
        return model?.version?.isNotEmpty() == true
    }

    /**
     * 检查并显示活动弹窗
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun testTip(activity: AppCompatActivity) {
        // A second call while a check is in progress is dropped instead of queued.
        if (scope.isJobActive()) {
            return
        }
        val schoolId = UserUtils.userSchoolId
        val userId = UserUtils.userBean?.id ?: ""
        val productId = AppConfig.appTag

        // Runs in the activity's lifecycle scope; any failure ends up in the error lambda, which
        // only logs it.
        scope = lifecycleScopeOf(activity).launchWithCatch({
            val http = MkHttp.apiGET(ApiUrls.getAppInfoUrl())
                .checkParam("productId", productId)
                .checkParam("packageNames", "com.drabelia.home.activity")
                .checkParam("schoolId", schoolId)
                .checkParam("userId", userId)
            // 依次尝试已设置的请求参数类型
            val call = http.getParam()
                ?.toAwait(wrapResponseParser<List<AppCloudModel>>(typeOf<List<AppCloudModel>>().javaType))
                ?.toSuspendCall()
                ?: http.formParam()
                    ?.toAwait(wrapResponseParser<List<AppCloudModel>>(typeOf<List<AppCloudModel>>().javaType))
                    ?.toSuspendCall()
                ?: http.jsonParam()
                    ?.toAwait(wrapResponseParser<List<AppCloudModel>>(typeOf<List<AppCloudModel>>().javaType))
                    ?.toSuspendCall()
                ?: throw IllegalStateException("请先使用get或postForm")
            // Only the first returned entry is considered, and an empty list shows nothing.
            call.await().firstOrNull()?.let { cloud ->
                val currentVersion = cloud.version ?: ""
                val local = readLocalData(currentVersion)
                LogUtils.iTag("TipDialogHelper", "检查活动弹窗 success local=${local.toJson()} cloud=$currentVersion")
                if (isValidCloud(cloud)) {
                    //已打开过则不再显示
                    if (local.isOpened) return@launchWithCatch
                    //不在展示时间段内则不显示
                    val startTime = TimeUtils.toMillis(cloud.run { dataModel.startShowTime })
                    val endTime = TimeUtils.toMillis(cloud.dataModel.endShowTime)
                    val currentTime = TimeUtils.nowMillis()
                    // With a start at 10:00 and an end at 18:00, a check at 09:59 or 18:01 returns
                    // here.
                    if (currentTime < startTime || currentTime > endTime) return@launchWithCatch

                    //达到取消的最大次数则不再显示
                    if (cloud.isMustUpdate.not() && (local.closeTime >= cloud.dataModel.disShowAfterCancelTimes)) {
                        return@launchWithCatch
                    }
                    //未达到下次显示时间间隔则不显示
                    val durationTime = cloud.dataModel.disShowDuration * 1000L
                    val diffTime = currentTime - local.lastShowTime
                    if (cloud.isMustUpdate.not() && diffTime < durationTime) {
                        return@launchWithCatch
                    }
                    showTipDialog(activity, currentVersion, cloud, local)
                    // The interval for the next check counts from this moment, and the record is
                    // persisted right away.
                    local.lastShowTime = TimeUtils.nowMillis()
                    saveLocalData(currentVersion, local)
                }
            }
        }, {
            LogUtils.eTag("TipDialogHelper", "检查更新 error ${it.errorMessage()}")
        })
    }

    private fun saveLocalData(version: String, localData: TipDialogModel) {
        SpUtils.getInstance("TipDialogHelper").put("localData_$version", localData.toJson())
    }

    private fun showTipDialog(activity: AppCompatActivity, version: String, model: AppCloudModel, localData: TipDialogModel) {
        // Nothing is shown while the app is in the background.
        if (AppInfo.isAppForeground().not()) {
            return
        }
        // Top-level cloud fields are preferred; the dataModel values are used when they are null.
        val picUrl = model.icon ?: model.dataModel.iconCloud
        val title = model.title ?: model.dataModel.title
        val url = model.url ?: model.dataModel.url
        //tip弹窗
        dialog = TipDialog(
            activity,
            picUrl,
            {
                // Each close moves the record toward the disShowAfterCancelTimes cap.
                localData.closeTime++
                saveLocalData(version, localData)
            },
            {
                // Once tapped, testTip returns early for this version from then on.
                localData.isOpened = true
                saveLocalData(version, localData)
                MKWebViewActivity.launch(activity, url) { config ->
                    config.showNav = true
                    config.title = title
                    config.landscape = false
                }
            }
        )
        dialog?.showPopup()
    }
}
