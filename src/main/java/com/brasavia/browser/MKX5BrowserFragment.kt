/*
 * Hosts web pages in an X5 WebView and answers their requests for native features: QR and plain
 * scanning, image saving, photo capture or picking with optional OSS upload, audio recording and
 * video capture. Pages reach the app in two ways: named JsBridge handlers registered in initView,
 * which reply through a CallBackFunction, and plain JavaScript interface objects added under the
 * names "Android" and "external". Captured images go to the H5 photo directory, which onDestroy
 * deletes. Audio recording spans two calls: the start handler stores its callback in a shared
 * field, and the end handler only stops the dialog.
 */
package com.brasavia.browser

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import camera.CameraManager
import app.config.AppPaths
import com.brasavia.browser.model.MKBrowserHelper
import com.brasavia.browser.model.TakeOssVideoModel
import com.brasavia.common.audio.record.AudioRecordDialog
import com.brasavia.common.sacn.ScanActivity
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.camera.VideoRequest
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.FeatureFlags
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.MKWebJsModel
import com.drabelia.mkwebview.x5webview.FixedX5BridgeWebView
import com.drabelia.mkwebview.x5webview.MKX5WebViewFragment
import com.tencent.smtt.sdk.WebSettings
import com.weikaiyun.fragmentation.SupportActivity
import java.io.FileInputStream
import java.io.IOException
import org.json.JSONObject

/**
 * Web fragment that extends MKX5WebViewFragment and wires the native handlers used by hosted
 * pages; open so that subclasses can supply another layout.
 */
open class MKX5BrowserFragment @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = R.layout.fragment_mkwebview,
) :
    MKX5WebViewFragment(layoutResId) {

    /**
     * Created on the first start-recording request and reused after that, so later requests only
     * update its maximum duration before showing it again.
     */
    private var recordDialog: AudioRecordDialog? = null
    /**
     * Callback from the latest start-recording request, kept here so that code holding this
     * fragment, such as the AudioRecordCallback given to the dialog, can answer the page after the
     * dialog is gone.
     */
    internal var callback: CallBackFunction? = null

    /**
     * Keeps the base settings and only switches the cache mode, so every load goes to the network
     * instead of any cached copy.
     */
    override fun configureWebSettings(webSettings: WebSettings): WebSettings {
        val settings = super.configureWebSettings(webSettings)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        return settings
    }

    /**
     * Each string is the handler name a page passes to the bridge, so renaming one breaks the
     * pages that call it. The handlers are registered after super.initView(), which sets up
     * bridgeWebView.
     */
    override fun initView() {
        super.initView()
        bridgeWebView.registerHandler("scanQRCode", this::onScanQRCodeRequest)
        bridgeWebView.registerHandler("scan", this::onScanRequest)
        bridgeWebView.registerHandler("downLoadFile", this::onDownloadFileRequest)
        bridgeWebView.registerHandler("camera", this::onCameraRequest)
        bridgeWebView.registerHandler("dateducamera", this::onDateduCameraRequest)
        bridgeWebView.registerHandler("dateduphotoLibrary", this::onPhotoLibraryRequest)
        bridgeWebView.registerHandler("datedurecord", this::onRecordStart)
        bridgeWebView.registerHandler("dateduendRecord", this::onRecordEnd)
        bridgeWebView.registerHandler("takeossvideo", this::onTakeOssVideo)
        bridgeWebView.addJavascriptInterface(
                AndroidInterface(_mActivity, bridgeWebView),
                "Android"
        )
        // The "external" object is added only when the config allows it, so pages opened without
        // add17external cannot call its methods.
        if (webConfig.add17external) {
            bridgeWebView.addJavascriptInterface(
                    YiQiAndroidInterface(
                            _mActivity,
                            this,
                            bridgeWebView,
                            webConfig
                    ),
                    "external"
            )
        }
    }

    /**
     * Cleans up after the base teardown: deletes the photo directory that every ImageRequest in
     * this class writes into, stops a recording that is still in progress, and sends a "refresh"
     * notice through MKBrowserHelper.
     */
    override fun onDestroy() {
        super.onDestroy()
        FileUtils2.deleteDir(AppPaths.getH5PhotoDir())
        recordDialog?.apply {
            if (isShowing()) {
                stopRecord()
            }
        }

        MKBrowserHelper.notifyRefresh("refresh")
    }

    /**
     * Exposed to page scripts as "external". Each public method passes its work to
     * AppUtils.runOnUiThread because it changes the activity, title bar or navigation.
     */
    private class YiQiAndroidInterface(
        private val activity: SupportActivity,
        private val fragment: MKX5BrowserFragment,
        private val bridgeWebView: FixedX5BridgeWebView,
        val config: MKWebConfig,
    ) {

        private val handler: Handler = Handler(Looper.getMainLooper())

        /**
         * 退出当前界面
         */
        @JavascriptInterface
        fun disMissView() {
            AppUtils.runOnUiThread { activity.finish() }
        }

        /**
         * 屏幕方向控制，landscape - 横屏，其他 - 不指定方向
         */
        @JavascriptInterface
        fun setScreenOrientation(orientation: String) {
            AppUtils.runOnUiThread { setOrientationInternal(orientation) }
        }

        private fun setOrientationInternal(orientation: String) {
            // Any value other than exactly "landscape", including different casing, clears the
            // fixed orientation instead of choosing portrait.
            if ("landscape" == orientation)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        /**
         * 页面顶部导航控制
         */
        @JavascriptInterface
        fun setTopBarInfo(info: String?) {
            AppUtils.runOnUiThread { setTopBarInternal(info) }
        }

        /**
         * Reads the integer "show": 1 shows the title bar, while 0 or a missing key hides it. Text
         * that is not valid JSON is printed and ignored, and the bar stays as it was.
         */
        private fun setTopBarInternal(info: String?) {
            try {
                val json = JSONObject(info)
                val show = json.optInt("show")
                fragment.setTitleBarVisible(show != 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Only the title is applied. titleColor and menuObj are accepted to match the script
         * signature but are not read.
         */
        @JavascriptInterface
        fun updateTitle(
            title: String,
            titleColor: String?,
            menuObj: String?,
        ) {
            AppUtils.runOnUiThread {
                updateTitleInternal(title)
            }
        }

        private fun updateTitleInternal(title: String) {
            fragment.setCommonTitle(title)
        }

        /**
         * 打开原生页
         */
        @JavascriptInterface
        fun forwardPage(data: String?) {
            AppUtils.runOnUiThread { openPage(data) }
        }

        /**
         * Opens a new browser activity for "url". The child page inherits this page's tool, title,
         * download and external settings, and full_screen=true hides its navigation bar. Bad JSON
         * is printed and nothing opens.
         */
        private fun openPage(data: String?) {
            try {
                val json = JSONObject(data)
                val url = json.optString("url")
                val fullScreen = json.optBoolean("full_screen")
                MKBrowserActivity.start(
                        activity, url) {
                    it.showNav = !fullScreen
                    it.showWebViewTool = config.showWebViewTool
                    it.showWebViewToolIds = config.showWebViewToolIds
                    it.hiddenWebViewToolTitle = config.hiddenWebViewToolTitle
                    it.showWebTitle = config.showWebTitle
                    it.supportDownload = config.supportDownload
                    it.add17external = config.add17external

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Exposed to page scripts as "Android". It does not use the bridge callback; it pushes results
     * back by running script in the page.
     */
    private class AndroidInterface(
        private val activity: SupportActivity,
        val bridgeWebView: FixedX5BridgeWebView,
    ) {

        private val handler: Handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun openCamera(imageNum: String) {
            // Posts to the main looper because the camera is started from an activity.
            handler.post {
                LogUtils.dTag("MKBrowserFragment", "AndroidInterface = openCamera() imageNum = $imageNum")
                // A default model supplies the picture count, so imageNum is only logged and has
                // no effect on the request.
                val model = MKWebJsModel()
                val picker = CameraManager.get()
                picker.takePhoto(activity,
                          ImageRequest(
                                  AppPaths.getH5PhotoDir(), model.maxCount
                          ), null) {
                    if (it.isEmpty()) {
                        return@takePhoto
                    }
                    // Only the first captured file is sent. The base64 text goes straight into a
                    // JSON literal, which relies on NO_WRAP encoding leaving no line breaks.
                    val base64 = encodeFileToBase64(it.first())
                    // The page receives
                    // {"sortid":"openCamera","data":{"path":...,"base64":"data:image/png;base64,..."}}
                    // through its global executePduAndroid function. The path is inserted without
                    // escaping.
                    val str =
                            "{\"path\":\"${it.first()}\",\"base64\":\"data:image/png;base64,${base64}\"}"
                    val data = "{\"sortid\":\"openCamera\",\"data\":$str}"
                    bridgeWebView.evaluateJavascript("javascript:executePduAndroid($data)") { value ->
                        LogUtils.dTag("MKWebViewFragment.TAG", "value:$value")
                    }
                }
            }
        }

    }

    /**
     * Returns without replying when the "camera" flag is off. Otherwise it asks for camera
     * permission first and launches the scanner only after that.
     */
    private fun onScanQRCodeRequest(data: String?, callback: CallBackFunction) {
        if (!FeatureFlags.isEnabled("camera")) {
            return
        }
        PermissionUtils.requestWithRationale(_mActivity, true, {
            val launcher = DLauncher.ofFragmentActivity(_mActivity)
            launcher.launchClass(ScanActivity::class.java) { code, intent ->
                var resultString: String? = null
                // The result code is ignored: a missing intent or missing SCAN_RESULT returns null
                // to the page. A found result is tagged with the source channel, using '&' if it
                // already has a query, so "p?id=3" becomes "p?id=3&sourcechannel=studentmachine"
                // and "p" becomes "p?sourcechannel=studentmachine".
                if (intent != null) {
                    val result = intent.getStringExtra("SCAN_RESULT")
                    resultString = if (result != null) {
                        if (result.contains("?")) {
                            "$result&sourcechannel=studentmachine"
                        } else {
                            "$result?sourcechannel=studentmachine"
                        }
                    } else {
                        null
                    }
                }
                LogUtils.d("onActivityResult resultString = $resultString")
                callback.onCallBack(resultString)
            }
        }, permissions = *arrayOf(Manifest.permission.CAMERA))
    }

    /**
     * Same permission and scanner flow as onScanQRCodeRequest, but it returns the raw scan text
     * without adding a channel parameter.
     */
    private fun onScanRequest(data: String?, callback: CallBackFunction) {
        if (!FeatureFlags.isEnabled("camera")) {
            return
        }
        PermissionUtils.requestWithRationale(_mActivity, true, {
            val launcher = DLauncher.ofFragmentActivity(_mActivity)
            launcher.launchClass(ScanActivity::class.java) { code, intent ->
                var resultString: String? = null
                if (intent != null) {
                    resultString = intent.getStringExtra("SCAN_RESULT")
                }
                LogUtils.d("scan onActivityResult resultString = $resultString")
                callback.onCallBack(resultString)
            }
        }, permissions = *arrayOf(Manifest.permission.CAMERA))
    }

    /**
     * Expects JSON with a "url" key and never calls the callback. A map with no entries only shows
     * a toast.
     */
    private fun onDownloadFileRequest(data: String?, callback: CallBackFunction) {
        val map = GsonUtil.jsonToMap(data)
        if (map.isNotEmpty()) {
            savePic(map["url"] as String?)
        } else {
            ToastUtils.showShort("保存图片数据异常")
        }
    }

    private fun savePic(imgUrl: String?) {
        // The save runs only after write-storage permission is granted, and it is skipped when the
        // fragment no longer has a context.
        PermissionUtils.requestWithRationale(_mActivity, true, {
            LogUtils.d("MKBrowserFragment", "保存图片 $imgUrl")
            context?.let {
                BitmapUtils.saveImage(it, imgUrl!!, true)
            }
        }, {}, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Takes up to maxCount photos. A missing or unparsable payload falls back to a default
     * MKWebJsModel, and cancelling the camera (an empty list) sends no reply.
     */
    private fun onCameraRequest(data: String?, callback: CallBackFunction) {
        val model = GsonUtil.fromJson(data, MKWebJsModel::class.java) ?: MKWebJsModel()
        val picker = CameraManager.get()
        picker.takePhoto(
            _mActivity,
            ImageRequest(
                AppPaths.getH5PhotoDir(),
                model.maxCount
            ), null
        ) {
            if (it.isEmpty()) {
                return@takePhoto
            }
            // Upload mode shows a loading view and runs inside the view's lifecycle scope, so the
            // upload stops when the view is destroyed. Both the success and failure branches
            // dismiss the loader.
            if (model.uploadtooss) {
                CommonLoadView.show("上传中...")
                viewLifecycleOwner.lifecycleScope.launchWithCatch({
                    val list = mutableListOf<Map<String, String>>()
                    // Files upload one after another, and each key is added to the list before its
                    // upload starts. For example, objectDir "hw/" with generated id 42 gives key
                    // "hw/42.jpg". On failure the page gets an empty JSON array rather than a
                    // partial list.
                    it.forEach { path ->
                        val objectKey = model.objectDir + NumberUtils.generateId() + ".jpg"
                        val ext = ".jpg"
                        list.add(mapOf("objectKey" to objectKey, "ext" to ext))
                        OssHelper.uploadSuspend(objectKey, path, model.bucketname)
                    }
                    callback?.onCallBack(GsonUtil.toJson(list))
                    CommonLoadView.dismissAll()
                }, { throwable ->
                    handleError(throwable)
                    callback?.onCallBack(GsonUtil.toJson(emptyList<Map<String, String>>()))
                    CommonLoadView.dismissAll()
                })
            } else {
                // Without upload, only the first photo is returned, as
                // {"ext":".jpg","data":<base64 file contents>}.
                val path = it.first()
                callback?.onCallBack(
                    GsonUtil.toJson(
                        hashMapOf(
                            "ext" to ".jpg",
                            "data" to FileUtils2.encodeBase64File(path)
                        )
                    )
                )
            }
        }
    }

    /**
     * Same capture, upload and reply flow as onCameraRequest, registered under the "dateducamera"
     * name.
     */
    private fun onDateduCameraRequest(data: String?, callback: CallBackFunction) {
        val model = GsonUtil.fromJson(data, MKWebJsModel::class.java) ?: MKWebJsModel()
        val picker = CameraManager.get()
        picker.takePhoto(
            _mActivity,
            ImageRequest(
                AppPaths.getH5PhotoDir(),
                model.maxCount
            ), null
        ) {
            if (it.isEmpty()) {
                return@takePhoto
            }
            if (model.uploadtooss) {
                CommonLoadView.show("上传中...")
                viewLifecycleOwner.lifecycleScope.launchWithCatch({
                    val list = mutableListOf<Map<String, String>>()
                    it.forEach { path ->
                        val objectKey = model.objectDir + NumberUtils.generateId() + ".jpg"
                        val ext = ".jpg"
                        list.add(mapOf("objectKey" to objectKey, "ext" to ext))
                        OssHelper.uploadSuspend(objectKey, path, model.bucketname)
                    }
                    callback?.onCallBack(GsonUtil.toJson(list))
                    CommonLoadView.dismissAll()
                }, { throwable ->
                    handleError(throwable)
                    callback?.onCallBack(GsonUtil.toJson(emptyList<Map<String, String>>()))
                    CommonLoadView.dismissAll()
                })
            } else {
                val path = it.first()
                callback?.onCallBack(
                    GsonUtil.toJson(
                        hashMapOf(
                            "ext" to ".jpg",
                            "data" to FileUtils2.encodeBase64File(path)
                        )
                    )
                )
            }
        }
    }

    /**
     * Same flow as the camera handlers, but it picks existing photos from the library instead of
     * taking new ones.
     */
    private fun onPhotoLibraryRequest(data: String?, callback: CallBackFunction) {
        val model = GsonUtil.fromJson(data, MKWebJsModel::class.java) ?: MKWebJsModel()
        val picker = CameraManager.get()
        picker.pickPhoto(
            _mActivity,
            ImageRequest(
                AppPaths.getH5PhotoDir(),
                model.maxCount
            ), null
        ) {
            if (it.isEmpty()) {
                return@pickPhoto
            }
            if (model.uploadtooss) {
                CommonLoadView.show("上传中...")
                viewLifecycleOwner.lifecycleScope.launchWithCatch({
                    val list = mutableListOf<Map<String, String>>()
                    it.forEach { path ->
                        val objectKey = model.objectDir + NumberUtils.generateId() + ".jpg"
                        val ext = ".jpg"
                        list.add(mapOf("objectKey" to objectKey, "ext" to ext))
                        OssHelper.uploadSuspend(objectKey, path, model.bucketname)
                    }
                    callback?.onCallBack(GsonUtil.toJson(list))
                    CommonLoadView.dismissAll()
                }, { throwable ->
                    handleError(throwable)
                    callback?.onCallBack(GsonUtil.toJson(emptyList<Map<String, String>>()))
                    CommonLoadView.dismissAll()
                })
            } else {
                val path = it.first()
                callback?.onCallBack(
                    GsonUtil.toJson(
                        hashMapOf(
                            "ext" to ".jpg",
                            "data" to FileUtils2.encodeBase64File(path)
                        )
                    )
                )
            }
        }
    }

    /**
     * Overwrites any earlier stored callback, so only the latest start request can be answered.
     * The dialog is built once, and maxDuration is reapplied from each new payload.
     */
    private fun onRecordStart(data: String?, callback: CallBackFunction) {
        this@MKX5BrowserFragment.callback = callback
        val mkWebJsModel: MKWebJsModel =
            GsonUtil.fromJson(data, MKWebJsModel::class.java) ?: MKWebJsModel()
        if (recordDialog == null) {
            recordDialog =
                AudioRecordDialog(_mActivity, AudioRecordCallback(this@MKX5BrowserFragment))
        }
        recordDialog?.maxDuration = mkWebJsModel.maxDuration
        recordDialog?.showPopupWindow()
    }

    /**
     * Only stops a dialog that is showing. This handler never answers its own callback, so any
     * result goes through the callback stored by onRecordStart.
     */
    private fun onRecordEnd(data: String?, callback: CallBackFunction) {
        recordDialog?.apply {
            if (isShowing()) {
                stopRecord()
            }
        }
    }

    /**
     * A payload that does not parse shows a toast and sends no reply.
     */
    private fun onTakeOssVideo(data: String?, callback: CallBackFunction) {
        val model = GsonUtil.fromJson(data, TakeOssVideoModel::class.java)
        if (model == null) {
            ToastUtils.showShort("数据异常")
            return
        }
        LogUtils.dTag("MKBrowserFragment", "takeossvideo = $data")
        selectVideo(model, callback)
    }

    /**
     * source 0 records a new video and 1 picks an existing one. Both send the request's result
     * back as JSON. Any other value only shows a toast, so the page gets no reply.
     */
    private fun selectVideo(model: TakeOssVideoModel, callback: CallBackFunction?) {
        when (model.source) {
            0 -> {
                CameraManager.get().recordVideo(
                    _mActivity,
                    VideoRequest(model.maxDuration, model.objectkey, model.bucketname), null
                ) {
                    LogUtils.dTag("MKBrowserFragment", "takeossvideo rep = ${it.toJson()}")
                    callback?.onCallBack(it.toJson())
                }
            }
            1 -> {
                CameraManager.get().pickVideo(
                    _mActivity,
                    VideoRequest(model.maxDuration, model.objectkey, model.bucketname), null
                ) {
                    LogUtils.dTag("MKBrowserFragment", "takeossvideo rep = ${it.toJson()}")
                    callback?.onCallBack(it.toJson())
                }
            }
            else -> {
                ToastUtils.showShort("数据异常")
            }
        }
    }

    companion object {

        /**
         * Returns null for a null or empty path or on any read error. The buffer is sized from
         * available(), and Base64.NO_WRAP keeps the output on one line so it can be embedded in a
         * JSON string.
         */
        fun encodeFileToBase64(path: String?): String? {
            if (TextUtils.isEmpty(path)) return null
            var `in`: FileInputStream? = null
            var data: String? = null
            try {
                `in` = FileInputStream(path)
                val buffer = ByteArray(`in`.available())
                `in`.read(buffer)
                data = Base64.encodeToString(buffer, Base64.NO_WRAP)
            } catch (e: Exception) {
                LogUtils.eTag("MKBrowserFragment", "转码失败1" + e.message)
                e.printStackTrace()
            } finally {
                // Closing is attempted whether or not reading failed. A close error is only logged
                // and does not change the returned value.
                try {
                    if (`in` != null) {
                        `in`.close()
                    }
                } catch (e: IOException) {
                    LogUtils.eTag("MKBrowserFragment", "转码失败2" + e.message)
                    e.printStackTrace()
                }
            }
            return data
        }

        /**
         * Stores the config as JSON under the "config" argument key of a fragment built with the
         * default layout.
         */
        fun newInstance(webConfig: MKWebConfig): MKX5BrowserFragment {
            val args = Bundle()
            args.putString("config", GsonUtil.toJson(webConfig))
            val fragment = MKX5BrowserFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
