/*
 * Checks a server for a newer build of this app and, if one exists, offers an update dialog,
 * downloads the APK behind a progress dialog, verifies its MD5 and hands the file to
 * AppInfo.installApp. checkVersion is the entry point. It launches a job on the activity's
 * lifecycle scope, requests a list of AppCloudModel and compares the first entry with the
 * installed version code. It then decides whether to prompt from checkByUser, isMustUpdate and a
 * 20-minute throttle kept in SharedPreferences. The dialog's listener either installs an already
 * verified file or calls startDownload. checkJob, downloadJob, dialog and progressView are
 * per-instance state: a checkVersion call made while checkJob is active returns at once, and each
 * new download cancels the previous one.
 */
package com.brasavia.common.version

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.version.model.AppCloudModel
import com.drabelia.mkbase.ext.errorMsg
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.toastError
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.wrapAwait
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonProgressView
import app.config.ApiUrls
import app.config.ThemeColors
import rxhttp.toParser
import kotlinx.coroutines.Job
import environment.ConnectivityHelper
import session2.UserInfo
import java.util.Locale
import java.util.regex.Pattern
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 版本更新功能帮助类
 * 
 * 功能说明：
 * - 检查应用版本更新
 * - 显示更新对话框
 * - 下载APK文件
 * - 管理下载进度
 * - 防止重复检查（20分钟内不重复显示）
 * 
 * 使用方式：
 * ```
 * val helper = VersionUpdateHelper()
 * helper.checkVersion(activity, showDialog = true, checkByUser = false, object : VersionUpdateHelper.UpdateCheckCallback {
 *     override fun onResult(updateNeeded: Boolean) {
 *         // 处理检查结果
 *     }
 * })
 * ```
 */
class VersionUpdateHelper {

    /**
     * 更新检查回调接口
     * 用于通知调用者版本检查的结果
     */
    fun interface UpdateCheckCallback {
        /**
         * 检查结果回调
         * @param updateNeeded 是否需要更新
         */
        fun onResult(updateNeeded: Boolean)
    }

    /**
     * filterLetters builds the APK file name from the package name; for example "com.example.app2"
     * becomes "comexampleapp".
     */
    companion object {
        /**
         * 过滤字符串中的字母字符
         * 用于生成文件名
         * 
         * @param text 原始文本
         * @return 只包含字母的字符串，文本为空时返回 "null"
         */
        fun filterLetters(text: String?): String {
            // TextUtils.isEmpty is true for both null and "", so a null package name yields
            // "null.apk", and text!! below cannot throw.
            if (TextUtils.isEmpty(text)) {
                return "null"
            }
            val dest = StringBuffer()
            // Only ASCII A–Z and a–z survive, so package names that differ only in digits, dots,
            // underscores or non-ASCII letters map to the same file.
            val pattern = Pattern.compile("[A-Za-z]")
            val matcher = pattern.matcher(text!!)
            while (matcher.find()) {
                dest.append(matcher.group())
            }
            return dest.toString()
        }
    }

    /** 版本更新检查任务 */
    private var checkJob: Job? = null
    
    /** APK下载任务 */
    private var downloadJob: Job? = null
    
    /** 版本更新对话框 */
    private var dialog: VersionUpdateDialog? = null
    
    /** 下载进度对话框 */
    private var progressView: CommonProgressView? = null


    /**
     * 开始下载APK文件
     * 
     * @param activity 当前Activity
     * @param model 应用更新信息
     */
    private fun startDownload(activity: Activity, model: AppCloudModel) {
        // Android 6.0及以下版本请求存储权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // This runs only on API 23 and below, and it asks the top activity rather than the
            // passed one. Both callbacks are empty, so the download goes ahead whether or not the
            // permission is granted.
            PermissionUtils.requestPermissionsDirect(ActivityHolder.getTopActivity(), true, {}, {}, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // 获取APK保存路径
        val fileName = getApkPath(model.packageName)
        // 显示下载进度对话框
        showProgressDialog(activity)
        // 删除旧的APK文件
        FileUtils2.deleteFile(fileName)

        // 取消之前的下载任务
        downloadJob?.cancel()
        // 启动新的下载任务
        downloadJob = lifecycleScopeOf(activity).launchWithCatch({
            // The progress value is scaled by 100 and truncated for the progress view, so 0.426
            // shows as 42. A null url throws here, and any failure is reported through the second
            // lambda.
            MkFileDownloader.toDownload(model.url!!, fileName, this) { progress: Float ->
                progressView?.setValue((progress * 100).toInt())
            }
            progressView?.dismiss()
            // When the server sends no MD5 the file is installed unchecked; otherwise it is
            // installed only if the local hash matches.
            if (model.fileMd5.isNullOrEmpty() || isApkDownloaded(model)) {
                deleteDownloadedApk(model)
            } else {
                // The mismatched file is deleted, so a later isApkDownloaded call cannot accept
                // it.
                FileUtils2.deleteFile(fileName)
                ToastUtils.toastInfoL("下载异常 文件校验失败")
                LogUtils.error("VersionUpdateHelper", "下载异常 msg = 文件MD5不一致")
            }
        }, {
            progressView?.dismiss()
            ToastUtils.toastInfoL("下载异常 ${it.errorMsg()}")
            LogUtils.error("VersionUpdateHelper", "下载异常 msg = ${it.errorMsg()}")
        })
    }


    /**
     * 将已下载的APK文件交给 AppInfo.installApp 处理
     * 
     * @param model 应用更新信息
     */
    private fun deleteDownloadedApk(model: AppCloudModel) {
        // The install path is recomputed with getApkPath, so it is the same path that
        // startDownload wrote to.
        AppInfo.installApp(getApkPath(model.packageName))
    }

    /**
     * 获取APK文件保存路径
     * 
     * 存储位置：
     * - Android 6.0及以下（SDK <= 23）：外部存储目录（需要WRITE_EXTERNAL_STORAGE权限）
     * - Android 7.0及以上（SDK > 23）：应用私有文件目录
     * 
     * 文件命名：
     * - 提取包名中的字母字符（去除数字和特殊字符）
     * - 格式：{字母部分}.apk
     * - 例如：com.example.app -> comexampleapp.apk
     * 
     * @param packageName 包名
     * @return APK文件完整路径
     */
    private fun getApkPath(packageName: String?): String {
        // The API 23 cutoff here matches the permission request in startDownload; only the older
        // branch writes to shared external storage.
        var fileName = ""
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            //android 6.0 及以下，写入外部存储
            fileName = Environment.getExternalStorageDirectory().toString() + "/" + "apk" + "/" + filterLetters(packageName) + ".apk"
        } else {
            //android 7.0 及以上，写入应用私有目录
            fileName = AppContextHolder.getApp().filesDir.path+"/apk/" + filterLetters(packageName) + ".apk"
        }
        // For example, "com.example.app" above API 23 gives <filesDir>/apk/comexampleapp.apk.
        return fileName
    }





    /** SharedPreferences键名：记录最后一次显示更新对话框的时间 */
    private val KEY_SHOW_VERSION_UPDATE = "showupdatetime"

    /**
     * 读取上次显示更新对话框的时间
     * 用于防止重复显示更新提示（20分钟内不重复显示）
     * 
     * @return 上次显示时间戳（毫秒）
     */
    private fun readLastShowTime(): Long {
        // This reads from the same preferences file and key that saveLastShowTime writes, and the
        // result is used only by the 20-minute throttle in checkVersion.
        return SpUtils.getInstance("VersionUpdateHelper").getLong(KEY_SHOW_VERSION_UPDATE)
    }


    /**
     * 判断本地是否已有下载好的APK（文件存在且MD5与服务端一致）
     */
    private fun isApkDownloaded(model: AppCloudModel): Boolean {
        val fileName = getApkPath(model.packageName)
        val fileExist = FileUtils2.isFileExists(fileName);
        if (fileExist) {
            val md5Local = FileUtils2.getFileMd5(fileName)
            // Both hashes are lowercased, so hex case does not matter. A null fileMd5 from the
            // server always gives false.
            if (model.fileMd5 != null && TextUtils.equals(md5Local.lowercase(Locale.getDefault()), model.fileMd5!!.lowercase(Locale.getDefault()))) {
                return true
            }
        }
        return false
    }


    /**
     * 判断是否需要软件更新
     * 
     * 更新条件（服务端信息不为空时）：
     * 1. 服务端版本号大于当前安装版本号
     * 2. 或 ConnectivityHelper.getUseMinVer() 为 true（环境设置“使用最低版本号”）
     * 
     * @param model 服务端返回的应用更新信息
     * @return true表示需要更新，false表示不需要更新
     */
    private fun checkVersionNewer(model: AppCloudModel?): Boolean {
        // A null model always gives false. Otherwise, with local 120 and cloud 118 the result is
        // false, unless getUseMinVer() is true, which forces true for any version.
        return (model != null && model.versioncode > AppInfo.getAppVersionCode())
                ||
                (model != null && ConnectivityHelper.getUseMinVer())
    }

    /**
     * 保存显示更新对话框的时间
     * 用于记录最后一次显示更新提示的时间，用于防止重复显示
     * 
     * @param time 时间戳（毫秒）
     */
    private fun saveLastShowTime(time: Long) {
        // This is called only after showUpdateDialog inside checkVersion, so silent checks never
        // move the throttle window.
        SpUtils.getInstance("VersionUpdateHelper").put(KEY_SHOW_VERSION_UPDATE, time)
    }

    /**
     * 显示下载进度对话框
     * 
     * @param context 用于显示对话框的Activity
     */
    private fun showProgressDialog(context: Activity) {
        // Any earlier progress dialog is dismissed first, so only the newest one stays referenced
        // in progressView.
        progressView?.dismiss()

        val view = CommonProgressView.show(context,"正在更新中...")
        view.setProgressBarColor(ThemeColors.getPrimaryColor())
        view.setProgressTextColor(ThemeColors.getPrimaryColor())
        // Back-press cannot close the progress dialog; it goes away only on download success or
        // failure.
        view.setCancelable(false)
        progressView = view
    }

    /**
     * 显示版本更新对话框
     * 
     * 流程：
     * 1. 应用不在前台时不显示
     * 2. 检查APK是否已在本地存在
     * 3. 创建并显示更新对话框
     * 4. 处理用户操作（安装或下载）
     * 
     * @param context 用于显示对话框的Activity
     * @param model 应用更新信息
     */
    private fun showUpdateDialog(context: AppCompatActivity, model: AppCloudModel) {
        // 应用不在前台时不显示
        if (!AppInfo.isAppForeground()) {
            // checkVersion still saves the show time after this early return.
            return
        }
        //已提前下载
        val exists = isApkDownloaded(model)

        // Each call builds a fresh dialog and overwrites the field.
        dialog = VersionUpdateDialog(context)
        dialog?.setUpdateListener {
            // exists was captured when the dialog was built and the file is checked again on
            // click. A file that was missing at show time is always downloaded again, and one that
            // was removed or altered since is downloaded as well.
            if (exists && isApkDownloaded(model)) {
                deleteDownloadedApk(model)
            } else {
                startDownload(context, model)
            }
        }

        // exists is passed on as well, so the dialog is told whether a verified file is already
        // present.
        dialog?.showUpdate(model, exists)
    }

    /**
     * 检查应用版本更新
     * 
     * 功能：
     * - 向服务器请求应用更新信息
     * - 比较本地版本和服务器版本
     * - 根据检查类型显示相应的提示
     * - 防止重复检查（20分钟内不重复显示，除非是用户手动检查）
     * 
     * @param activity 用于获取生命周期和显示对话框的Activity
     * @param showDialog 是否显示更新对话框
     *   - true：需要更新时显示对话框
     *   - false：静默检查，不显示对话框
     * @param checkByUser 是否是用户手动检查
     *   - true：用户手动点击检查，无需更新或检查失败时也显示提示
     *   - false：自动检查，无需更新时不显示提示
     * @param callBack 检查结果回调
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun checkVersion(activity: AppCompatActivity, showDialog: Boolean, checkByUser: Boolean, callBack: UpdateCheckCallback?) {
        // 开关为 true 时不检查
        if (ConfigFlags.defaultOn) return
        
        // 如果已有检查任务在进行中，直接返回（防止重复检查）
        if (checkJob.isJobActive()) return

        // The local version code is read once, before the request, and appears only in the success
        // log line.
        val versionCode = AppInfo.getAppVersionCode()
        // 根据开关获取参数
        val praramsSchoolId = if (ConfigFlags.isActive()) UserInfo.getSchoolId() else UserInfoHelper.getSchoolId()
        // Which user source supplies the school and user IDs depends on ConfigFlags.isActive().
        val praramsUserId = if (ConfigFlags.isActive()) UserInfo.getUserId() else UserInfoHelper.getUserId()
        // AppConfig.appTag is sent as the productId parameter.
        val productId = AppConfig.appTag
        
        // 启动版本检查任务
        checkJob = lifecycleScopeOf(activity).launchWithCatch({
            // 构建请求参数：产品ID、包名、学校ID、用户ID
            val http = MkHttp.get(ApiUrls.getAppInfoUrl())
                .checkParam("productId", productId)
                .checkParam("packageNames", AppInfo.getAppPackageName())
                .checkParam("schoolId", praramsSchoolId)
                .checkParam("userId", praramsUserId)

            // 按已设置的参数类型依次尝试构建请求
            val call = http.getParam()?.toParser(wrapResponseParser<List<AppCloudModel>>(typeOf<List<AppCloudModel>>().javaType))?.wrapAwait()
                ?: http.postFormParam()?.toParser(wrapResponseParser<List<AppCloudModel>>(typeOf<List<AppCloudModel>>().javaType))?.wrapAwait()
                ?: http.postJsonParam()?.toParser(wrapResponseParser<List<AppCloudModel>>(typeOf<List<AppCloudModel>>().javaType))?.wrapAwait()
                ?: throw IllegalStateException("请先使用get或postForm")

            // 发送请求并等待响应
            val versionModelList = call.await()
            // Only the first element is used; an empty list gives null, which checkVersionNewer
            // treats as no update.
            val versionModel = versionModelList.firstOrNull()
            // The cloud version logs as null when the list was empty.
            LogUtils.info("VersionUpdateHelper", "检查更新 success local=$versionCode cloud=${versionModel?.versioncode}")
            // 通知检查结果
            callBack?.onResult(checkVersionNewer(versionModel))
            
            // 如果需要更新
            if (checkVersionNewer(versionModel)) {
                // 判断是否需要显示对话框
                // 显示对话框的条件：
                // 1. 用户手动检查（checkByUser == true）
                // 2. 或者：强制更新，或距离上次显示已超过20分钟（1200秒）
                if (checkByUser || (null != versionModel && (versionModel.isMustUpdate || TimeUtils.nowMillis() - readLastShowTime()  >= 1200_000))) {
                    // Automatic, non-forced checks are throttled. If the dialog was last shown
                    // 600,000 ms (10 minutes) ago, nothing happens; after 1,500,000 ms (25
                    // minutes) the dialog is shown.
                    if (showDialog) {
                        // versionModel!! cannot fail here, because checkVersionNewer returned true
                        // only for a non-null model.
                        showUpdateDialog(activity, versionModel!!)
                        // 记录本次显示时间
                        saveLastShowTime(TimeUtils.nowMillis())
                    }
                }
            } else {
                // 无需更新
                if (checkByUser) {
                    // Automatic checks stay silent when no update is found; only manual checks
                    // tell the user.
                    ToastUtils.toastInfoL("没有检测到更新")
                }
            }
        }, {
            // Request or parse failures show a toast only for manual checks, but they are always
            // logged.
            if (checkByUser) {
                it.toastError()
            }
            // The same failure message is logged for both automatic and manual checks.
            LogUtils.error("VersionUpdateHelper", "检查更新 error ${it.errorMsg()}")
        })
    }






}
