/*
 * Connects a bridged web page to native features such as the camera, the photo album, QR scanning,
 * audio and video recording with OSS upload, file download, sharing and picking, device and login
 * data, and speech. registerJsHandlers binds each named bridge handler to a flow: parse the JSON
 * argument, ask for permissions, start a media or download service, and reply through the
 * CallBackFunction that came with the call, usually as a JSON string. Two plain
 * JavascriptInterface objects are also injected, as "Android" and, when configured, as "external";
 * their methods post work to the main thread. The recording handlers keep their dialogs and the
 * latest callback in fields, so a dialog built once answers whichever request came last. onDestroy
 * releases speech, deletes the H5 photo directory and stops any running recording.
 */
package com.brasavia.browser

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.annotation.LayoutRes
import com.brasavia.browser.model.FileUploadModel
import com.brasavia.browser.model.MKBrowserHelper
import com.brasavia.browser.model.OssUpLoadRecordModel
import com.brasavia.browser.model.TakeOssRecordModel
import com.brasavia.browser.model.TakeOssVideoModel
import com.brasavia.common.audio.record.MediaRecordDialog
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.utils.FileManger
import com.brasavia.utils.TtsManager
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.camera.VideoRequest
import com.drabelia.mkbase.camera.VideoResponse
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.oss.UploadCallback as OssUploadCallback
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.FeatureFlags
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonProgressView
import com.drabelia.mkwebview.FixedBridgeWebView
import com.drabelia.mkwebview.MKWebViewFragment
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.MKWebJsModel
import com.weikaiyun.fragmentation.SupportActivity
import kotlin.jvm.internal.Ref
import java.io.FileInputStream
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import media.MediaServices
import okhttp3.OkHttpClient
import org.json.JSONObject
import app.config.AppPaths
import session2.UserInfo

/**
 * Browser screen built on MKWebViewFragment; the layout defaults to fragment_mkwebview, and
 * newInstance passes the page configuration as JSON in the arguments.
 */
open class MKBrowserFragment(
    @LayoutRes layoutId: Int = R.layout.fragment_mkwebview
) : MKWebViewFragment(layoutId) {

    //**********************************************
    // 初始化
    //**********************************************
    private var ossRecordDialog: MediaRecordDialog? = null
    /**
     * Built on the first datedurecord call and reused afterwards; its listener reads recordConfig
     * and jsCallback only when a recording finishes, so each new request must overwrite those
     * fields first.
     */
    private var videoRecordDialog: MediaRecordDialog? = null

    internal var progressView: CommonProgressView? = null

    //**********************************************
    // 通用初始化
    //**********************************************

    internal val scope: CoroutineScope = AppContextHolder.getApp().lifecycleScopeOf()

    /**
     * Takes the base class settings and changes only the cache mode.
     */
    override fun configureWebSettings(webSettings: WebSettings): WebSettings {
        val settings = super.configureWebSettings(webSettings)
        // LOAD_NO_CACHE makes every load go to the network and skip the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        return settings
    }

    /**
     * Builds an OkHttp client whose TLS checks rely on the platform's default trust store.
     */
    fun createOkHttpClient(): OkHttpClient {
        // 使用系统默认的证书校验
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory use the system's installed CA certificates.
        trustManagerFactory.init(null as KeyStore?)
        // The default factory provides an X509TrustManager first; OkHttp's sslSocketFactory needs
        // that same instance as its second argument.
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered during the handshake.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        // Redirects are followed, including between http and https, and a failed connection is
        // retried.
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .build()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The base class sets up the view first; bridgeWebView is used right after this.
        super.initView()

        // Registers the named handlers before the plain JS interfaces are added.
        registerJsHandlers()

        bridgeWebView.apply {

            // Exposes openCamera to page scripts as window.Android.
            addJavascriptInterface(
                AndroidInterface(
                    _mActivity,
                    this
                )
                , "Android"
            )
            // The "external" interface is injected only when the page config asks for it.
            if (config.add17external) {
                addJavascriptInterface(
                    YiQiAndroidInterface(
                        _mActivity, this@MKBrowserFragment, this, config
                    ), "external"
                )
            }
        }
    }

    //**********************************************

    override fun onDestroy() {
        super.onDestroy()
        // The speech engine is released here, so any speech still playing when the fragment is
        // destroyed stops.
        TtsManager.getInstance().release()
        // Deletes the directory that every ImageRequest here writes photos into, so photos taken
        // on this page do not outlive it.
        FileUtils2.delete(AppPaths.getH5PhotoDir())
        // Stops a voice recording that is still running when the page is destroyed.
        if (videoRecordDialog?.isShowing == true) videoRecordDialog?.stopRecording()
        // Posts a "refresh" notice through MKBrowserHelper when this page is destroyed.
        MKBrowserHelper.notifyRefresh("refresh")
    }

    //**********************************************
    // js回调初始化
    //**********************************************

    private var jsCallback: CallBackFunction? = null

    /**
     * Options of the latest datedurecord request; mediaRecordListener falls back to defaults when
     * this is null.
     */
    private var recordConfig: MKWebJsModel? = null

    /**
     * Callback of the latest takeossrecord request; upload results are sent to whatever value it
     * holds when the upload ends.
     */
    internal var ossRecordCallback: CallBackFunction? = null

    /**
     * Plain JavaScript interface exposed as "Android"; it sends its photo result by calling a JS
     * handler instead of replying to a bridge callback.
     */
    class AndroidInterface(
        private val activity: SupportActivity,
        val webView: FixedBridgeWebView
    ) {
        /**
         * WebView calls JavascriptInterface methods on a background thread, so work that touches
         * the activity is posted to the main looper.
         */
        private val handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun openCamera(imageNum: String) {
            // Camera capture is started from the main thread.
            handler.post {
                LogUtils.i("MKBrowserFragment", "AndroidInterface = openCamera() imageNum = $imageNum")
                // A default model supplies the photo count; imageNum is only written to the log.
                val config = MKWebJsModel()
                MediaServices.get().takePhoto(
                    activity,
                    ImageRequest(
                        AppPaths.getH5PhotoDir(),
                        config.maxCount
                    ), null, callback = openCameraCallback()
                )
            }
        }

        /**
         * On success, sends only the first photo path to the page's takePhotoCallBack handler; a
         * null list sends nothing, and a failure is only logged.
         */
        private fun openCameraCallback(): (Boolean, List<String>?) -> Unit = { b: Boolean, result: List<String>? ->
            if (b) {
                result?.let {
                    // getOrNull(0) turns an empty list into a null argument instead of an index
                    // error.
                    webView.callHandler("takePhotoCallBack", it.getOrNull(0)) {}
                }
            } else {
                LogUtils.i("MKBrowserFragment", "AndroidInterface = openCamera fail")
            }
        }
    }

    /**
     * Declares no members.
     */
    interface MediaRecordListener

    /**
     * Registers every named handler the page can call through the bridge; each lambda gets the raw
     * JSON argument and the callback for that single call.
     */
    private fun registerJsHandlers() {

        // 扫描二维码
        bridgeWebView.registerHandler("scanQRCode") { _, jsCallbackFunction ->
            if (FeatureFlags.isEnabled("camera")) {
                // 权限判断
                PermissionUtils.requestWithRationale(
                    _mActivity, true,
                    { scanQrCodeCallback(jsCallbackFunction)(true) }, null
                    , permissions = *arrayOf(Manifest.permission.CAMERA)
                )
            }
        }

        // 扫描二维码
        bridgeWebView.registerHandler("scan") { _, jsCallbackFunction ->
            if (FeatureFlags.isEnabled("camera")) {
                // 权限判断
                PermissionUtils.requestWithRationale(
                    _mActivity, true,
                    { scanCallback(jsCallbackFunction)(true) }, null
                    , permissions = *arrayOf(Manifest.permission.CAMERA)
                )
            }
        }

        // 下载文件
        bridgeWebView.registerHandler("downLoadFile") { jsonObj, jsCallbackFunction ->
            val map = GsonUtil.jsonToMap(jsonObj)
            // An empty map means the JSON held no fields, so the user is shown an error toast
            // instead of a download.
            if (map.isNotEmpty()) {
                // A missing "url" key gives null, and savePic still asks for permission.
                val url = map["url"] as String?
                savePic(url)
            } else {
                // The downLoadFile handler never replies to its own callback; results go through
                // the downLoadFilecallBack JS handler in savePicCallback.
                ToastUtils.showShort("保存图片数据异常")
            }
        }

        // 打开相机
        bridgeWebView.registerHandler("camera") { jsonObj, jsCallbackFunction ->
            val config =
                GsonUtil.fromJson(jsonObj, MKWebJsModel::class.java) ?: MKWebJsModel()
            // 权限判断
            PermissionUtils.requestWithRationale(
                _mActivity, true,
                { cameraCallback(config, jsCallbackFunction)(true) }, null
                , permissions = *arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

        // 打开相机
        bridgeWebView.registerHandler("dateducamera") { jsonObj, jsCallbackFunction ->
            val config =
                GsonUtil.fromJson(jsonObj, MKWebJsModel::class.java) ?: MKWebJsModel()
            // Unlike "camera", this handler shows a toast when permission is refused.
            PermissionUtils.requestWithRationale(
                _mActivity, true,
                { dateduCameraCallback(config, jsCallbackFunction)(true) },
                dateduCameraDenied(),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // 打开相册
        bridgeWebView.registerHandler("dateduphotoLibrary") { jsonObj, jsCallbackFunction ->
            val config =
                GsonUtil.fromJson(jsonObj, MKWebJsModel::class.java) ?: MKWebJsModel()
            // The album picker needs no permission request here; maxCount from the JSON caps the
            // number of images selected.
            MediaServices.get().selectImage(
                _mActivity, ImageRequest(AppPaths.getH5PhotoDir(), config.maxCount)
                , null, photoLibraryCallback(config, jsCallbackFunction)
            )
        }

        // 录音开始
        bridgeWebView.registerHandler("datedurecord") { jsonObj, jsCallbackFunction ->
            this@MKBrowserFragment.jsCallback = jsCallbackFunction
            // Invalid or null JSON falls back to a default model, so recording still starts.
            val config = GsonUtil.fromJson(jsonObj, MKWebJsModel::class.java) ?: MKWebJsModel()
            // Stored so the shared listener knows, once recording ends, whether to Base64 encode
            // the result.
            recordConfig = config
            // The listener reads fields rather than captured values, so one dialog can serve every
            // later request.
            if (videoRecordDialog == null) {
                videoRecordDialog = MediaRecordDialog(_mActivity, mediaRecordListener())
            }
            // Duration and pause support are set again on each request, because the dialog is
            // reused.
            videoRecordDialog?.recordDuration = config.maxDuration
            videoRecordDialog?.paused = config.isSupportPause
            videoRecordDialog?.showPopupWindow()
        }

        // 录音结束
        bridgeWebView.registerHandler("dateduendRecord") { jsonObj, jsCallbackFunction ->
            if (videoRecordDialog?.isShowing == true) videoRecordDialog?.stopRecording()
        }

        // Records or picks a video for OSS; the JSON is parsed into TakeOssVideoModel and handed
        // to takeOssVideo.
        bridgeWebView.registerHandler("takeossvideo") { jsonObj, jsCallbackFunction ->

            val data =
                GsonUtil.fromJson(jsonObj, TakeOssVideoModel::class.java)?.apply {
                    // A non-empty bucketType replaces bucketname; for example bucketType "b2" with
                    // bucketname "b1" uploads to "b2", while an empty bucketType leaves "b1".
                    if (bucketType?.isNotEmpty() == true) {
                        bucketname = bucketType
                    }
                }
            // Unparsable JSON shows a toast and sends no reply to the page.
            if (data == null) {
                ToastUtils.showShort("数据异常")
                return@registerHandler
            }
            LogUtils.i("MKBrowserFragment", "takeossvideo = $jsonObj")

            // The source field then chooses between camera and album.
            takeOssVideo(data, jsCallbackFunction)
        }

        // Replies with the device model and OS version as a JSON object of strings.
        bridgeWebView.registerHandler("getDeviceData") { _, jsCallbackFunction ->
            val jsCallback = jsCallbackFunction
            val map = HashMap<String, String>().apply {
                // Manufacturer and product joined by one space; for example "Acme" and "x1" give
                // "Acme x1".
                this["phoneModel"] = Build.MANUFACTURER + " " + Build.PRODUCT
                this["phoneVersion"] = DeviceUtils.getSDKVersionName()
            }
            if (jsCallback != null) {
                LogUtils.i("getDeviceData", GsonUtil.toJson(map))
                jsCallback?.onCallBack(GsonUtil.toJson(map))
            }
        }

        // Replies with the signed-in user's profile and token; when no user is stored, every value
        // is null.
        bridgeWebView.registerHandler("getLoginInfo") { _, jsCallbackFunction ->
            val jsCallback = jsCallbackFunction
            val map = HashMap<String, String?>().apply {
                val user = UserInfo.getUser()
                this["userId"] = user?.id
                this["userName"] = user?.user_name
                this["realName"] = user?.realname
                this["avatar"] = user?.avatar
                this["schoolId"] = user?.schoolid
                // The numeric user type is sent as a string.
                this["userType"] = user?.user_type?.toString()
                this["token"] = user?.token
            }
            if (jsCallback != null) {
                // 日志中不输出 token
                LogUtils.i("getLoginInfo", GsonUtil.toJson(map - "token"))
                jsCallback?.onCallBack(GsonUtil.toJson(map))
            }
        }

        // Takes a single photo and replies with its path only.
        bridgeWebView.registerHandler("takePhotos") { _, jsCallbackFunction ->
            PermissionUtils.requestWithRationale(
                _mActivity, true,
                { takePhotosCallback(jsCallbackFunction)(true) }, null
                , permissions = *arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            )
        }

        // A mutable holder shared by every takeossrecord call and by the one listener built for
        // ossRecordDialog, so that listener always sees the request made last.
        val ossRecordBean = Ref.ObjectRef<TakeOssRecordModel?>()
        bridgeWebView.registerHandler("takeossrecord") { jsonObj, jsCallbackFunction ->
            this@MKBrowserFragment.ossRecordCallback = jsCallbackFunction
            // Cleared first, so a failed parse leaves null behind rather than the previous
            // request.
            ossRecordBean.element = null
            ossRecordBean.element = GsonUtil.fromJson(jsonObj, TakeOssRecordModel::class.java)
            if (ossRecordBean.element == null) {
                ToastUtils.showShort("数据异常")
                return@registerHandler
            }
            // The dialog and its listener are created once; later calls only refresh the holder
            // and the dialog settings.
            if (ossRecordDialog == null) {
                ossRecordDialog = MediaRecordDialog(
                    _mActivity, ossRecordListener(ossRecordBean)
                )
            }
            // Safe to dereference here because the null case returned above.
            ossRecordDialog?.recordDuration = ossRecordBean.element!!.maxDuration
            ossRecordDialog?.paused = ossRecordBean.element!!.isSupportPause
            ossRecordDialog?.showPopupWindow()
        }

        // Opens a new browser fragment for the given URL using this page's configuration object.
        bridgeWebView.registerHandler("pushFrom") { jsonObj, jsCallbackFunction ->
            val map = GsonUtil.jsonToMap(jsonObj)
            val config = this@MKBrowserFragment.config
            // The URL is written into this fragment's own config, and newInstance serializes it
            // for the new page.
            config.url = map["url"] as String
            _mActivity.start(newInstance(config))
        }

        // Downloads a file and replies once the download ends.
        bridgeWebView.registerHandler("shareFile") { jsonObj, jsCallbackFunction ->
            val map = GsonUtil.jsonToMap(jsonObj)
            // Both "url" and "name" must be present, or the call is dropped with no reply.
            if (!map.containsKey("url") || !map.containsKey("name")) return@registerHandler
            downloadAndShare(
                map["url"] as String,
                map["name"] as String,
                jsCallbackFunction
            )
        }

        // Lets the page pick a local file and replies with its name, size and the page's object
        // key.
        bridgeWebView.registerHandler("selectFile") { jsonObj, jsCallbackFunction ->
            LogUtils.i("MKBrowserFragment", "selectFile", jsonObj)
            // Starts with failure values, so every path that replies always sends all five fields.
            val resultMap = HashMap<String, String>()
            resultMap["success"] = "0"
            resultMap["msg"] = ""
            resultMap["objectkey"] = ""
            resultMap["filename"] = ""
            resultMap["filesize"] = "0"
            // The permission prompt uses the top activity rather than _mActivity.
            PermissionUtils.requestWithRationale(
                ActivityHolder.getTopActivity(),
                true,
                selectFileGranted(
                    jsonObj, resultMap, jsCallbackFunction
                ),
                selectFileDenied(resultMap, jsCallbackFunction),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // The raw message string is spoken as is; the completion listener only logs and nothing is
        // sent back to the page.
        bridgeWebView.registerHandler("ttsSpeech") { s, jsCallbackFunction ->
            TtsManager.getInstance().speak(s) { isSuccess: Int, msg: String ->
                LogUtils.e("MKBrowserFragment mTtsListener ttsSpeechCallback", "msg=$msg")
            }
        }

    }

    /**
     * Starts the QR scanner once permission is granted; the first result string goes back to the
     * page.
     */
    private fun scanQrCodeCallback(jsCallbackFunction: CallBackFunction?) = { granted: Boolean ->
        if (granted) {
            MediaServices.get().scanQrCode(
                _mActivity, null,
                callback = jsInterfaceCallback(jsCallbackFunction)
            )
        }
    }

    /**
     * Same flow as scanQrCodeCallback, used by the "scan" handler.
     */
    private fun scanCallback(jsCallbackFunction: CallBackFunction?) = { granted: Boolean ->
        if (granted) {
            MediaServices.get().scanQrCode(
                _mActivity, null,
                callback = jsInterfaceCallback(jsCallbackFunction)
            )
        }
    }

    /**
     * Takes up to config.maxCount photos into the H5 photo directory and replies with the first
     * path.
     */
    private fun cameraCallback(config: MKWebJsModel, jsCallbackFunction: CallBackFunction?) = { granted: Boolean ->
        if (granted) MediaServices.get().takePhoto(
            _mActivity, ImageRequest(
                AppPaths.getH5PhotoDir(),
                config.maxCount
            ), null, callback = jsInterfaceCallback(jsCallbackFunction)
        )
    }

    /**
     * Same capture as cameraCallback, used by the dateducamera handler.
     */
    private fun dateduCameraCallback(config: MKWebJsModel, jsCallbackFunction: CallBackFunction?) =
        { granted: Boolean ->
            if (granted) {
                MediaServices.get().takePhoto(
                    _mActivity, ImageRequest(AppPaths.getH5PhotoDir(), config.maxCount), null,
                    callback = jsInterfaceCallback(jsCallbackFunction)
                )
            }
        }

    /**
     * Ignores the denial code and only shows a toast.
     */
    private fun dateduCameraDenied() = { _: Int ->
        ToastUtils.showShort("权限申请失败")
    }

    /**
     * Adapts a media result to a bridge reply: sends result[0] only on success with a non-null
     * first entry, and otherwise sends nothing.
     */
    private fun jsInterfaceCallback(jsCallbackFunction: CallBackFunction?) =
        { b: Boolean, result: List<String>? ->
            if (b && result?.getOrNull(0) != null) {
                jsCallbackFunction?.onCallBack(result[0])
            }
        }

    /**
     * Replies with every selected path, either as a JSON array of paths or, when encodeBase64 is
     * set, as a JSON array of Base64 strings in the same order.
     */
    private fun photoLibraryCallback(config: MKWebJsModel, jsCallbackFunction: CallBackFunction?) =
        { b: Boolean, result: List<String?>? ->
            if (b && result?.getOrNull(0) != null) {
                // The model's maxCount is set to the number of images actually returned.
                config.maxCount = result.size
                if (config.encodeBase64) {
                    val list = ArrayList<String?>()
                    for (i in result.indices) {
                        // A file that cannot be read yields null at its position, so the list
                        // keeps its length; for example three paths with one unreadable give a
                        // three-item array with one null.
                        list.add(encodeFileToBase64(result[i]))
                    }
                    jsCallbackFunction?.onCallBack(list.toJson())
                } else {
                    jsCallbackFunction?.onCallBack(result.toJson())
                }
            }
        }

    /**
     * Uses an ImageRequest with no count, so the request's default count applies; only the first
     * path is sent back.
     */
    private fun takePhotosCallback(jsCallbackFunction: CallBackFunction?) = { granted: Boolean ->
        if (granted) {
            MediaServices.get().takePhoto(
                _mActivity, ImageRequest(
                    AppPaths.getH5PhotoDir()
                ), null
            ) { b: Boolean, result: List<String?>? ->
                if (b && result?.getOrNull(0) != null) {
                    jsCallbackFunction?.onCallBack(result[0])
                }
            }
        }
    }

    /**
     * Uploads each finished recording to OSS using the object key and bucket from the latest
     * takeossrecord request.
     */
    private fun ossRecordListener(ossRecordBean: Ref.ObjectRef<TakeOssRecordModel?>) =
        object : MediaRecordDialog.DialogRecordListener {
            override fun onRecordComplete(time: Int, mp3Path: String) {
                if (!TextUtils.isEmpty(mp3Path) && mp3Path != null) {
                    // Without an object key the recording is not uploaded and no reply is sent.
                    val key = ossRecordBean.element?.objectkey ?: return
                    // Upload success and failure each send an OssUpLoadRecordModel JSON to
                    // ossRecordCallback; progress is ignored.
                    OssHelper.upload(key, mp3Path, ossRecordBean.element?.bucketname, null, object : OssUploadCallback {
                        override fun onSuccess() {
                            val data = OssUpLoadRecordModel().apply {
                                objectkey = key
                                success = "1"
                                // On success the reply also carries the audio file name taken from
                                // the local path.
                                audioname = DownLoadFile.getFileName(mp3Path)
                            }
                            ossRecordCallback?.onCallBack(data.toJson())
                        }
                        // On failure the reply carries the object key with success "0" and no file
                        // name.
                        override fun onFailure(data: String) {
                            val result = OssUpLoadRecordModel().apply {
                                objectkey = key
                                success = "0"
                            }
                            ossRecordCallback?.onCallBack(result.toJson())
                        }
                        override fun onProgress(progress: Float) {}
                    })
                }
            }
        }

    /**
     * Answers the latest datedurecord request with either the file path or a Base64 data URL, as
     * recordConfig asks.
     */
    private fun mediaRecordListener() =
        object : MediaRecordDialog.DialogRecordListener {
            override fun onRecordComplete(time: Int, mp3Path: String) {
                // A recording that ends without a stored config is handled with defaults.
                val config = recordConfig ?: MKWebJsModel()
                if (!TextUtils.isEmpty(mp3Path) && mp3Path != null) {
                    if (config.encodeBase64) {
                        // The data URL prefix lets the page use the string directly as an audio
                        // source; an unreadable file gives the text "null" after the prefix.
                        jsCallback?.onCallBack("data:audio/mp3;base64," + encodeFileToBase64(mp3Path))
                    } else {
                        jsCallback?.onCallBack(mp3Path)
                    }
                }
            }
        }

    /**
     * source 0 records with the camera and 1 picks from the album; both pass duration, object key
     * and bucket in the VideoRequest.
     */
    @SuppressLint("CheckResult")
    private fun takeOssVideo(data: TakeOssVideoModel, jsCallbackFunction: CallBackFunction?) {
        when (data.source) {
            // Any error thrown while starting the camera is logged and the realname log is
            // uploaded; the page gets no reply.
            0 -> {
                try {
                    MediaServices.get().recordVideo(
                        _mActivity,
                        VideoRequest(
                            data.maxDuration,
                            data.objectkey,
                            data.bucketname
                        ), null, selectVideoCameraCallback(data, jsCallbackFunction)
                    )
                } catch (throwable: Throwable) {
                    LogUtils.i("MKBrowserFragment", "takeossvideo video= ${throwable.message}")
                    logRealname()
                }
            }

            // Album selection follows the same error handling as the camera path.
            1 -> {
                try {
                    MediaServices.get().selectVideoFromAlbum(
                        _mActivity,
                        VideoRequest(
                            data.maxDuration,
                            data.objectkey,
                            data.bucketname
                        ), null, selectVideoAlbumCallback(data, jsCallbackFunction)
                    )
                } catch (throwable: Throwable) {
                    LogUtils.i("MKBrowserFragment", "takeossvideo albumVideo= ${throwable.message}")
                    logRealname()
                }
            }

            else -> {
                // Any other source value only shows a toast.
                ToastUtils.showShort("数据异常")
            }
        }
    }

    /**
     * On success replies with a VideoResponse of "1", the first path (null if none) and the
     * request's object key; on failure nothing is sent.
     */
    private fun selectVideoAlbumCallback(data: TakeOssVideoModel, jsCallbackFunction: CallBackFunction?) =
        { b: Boolean, result: List<String?>? ->
            if (b) {
                jsCallbackFunction?.onCallBack(
                    VideoResponse(
                        "1", result?.getOrNull(0),
                        objectkey = data.objectkey
                    ).toJson()
                )
            }
        }

    /**
     * Same reply shape as the album callback, used after recording with the camera.
     */
    private fun selectVideoCameraCallback(data: TakeOssVideoModel, jsCallbackFunction: CallBackFunction?) =
        { b: Boolean, result: List<String?>? ->
            if (b) {
                jsCallbackFunction?.onCallBack(
                    VideoResponse(
                        "1", result?.getOrNull(0),
                        objectkey = data.objectkey
                    ).toJson()
                )
            }
        }

    /**
     * Uploads the log with the value from UserInfoHelper.getRealname2, called after video start
     * failures.
     */
    private fun logRealname() {
        val user = UserInfoHelper.getRealname2()
        LogUtils.uploadLog(user)
    }

    /**
     * Asks for write permission and then downloads the image.
     */
    private fun savePic(imgUrl: String?) {
        PermissionUtils.requestWithRationale(
            _mActivity,
            true,
            savePicCallback(imgUrl),
            savePicDenied(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Watches the download with the view's lifecycle and reports the result to the page's
     * downLoadFilecallBack handler.
     */
    private fun savePicCallback(imgUrl: String?) = {
        DownLoadFile(this).saveImageByUrl(imgUrl)
            .observe(
                viewLifecycleOwner,
                { fileDownLoadData ->
                    val map: MutableMap<String, Any?> = HashMap()
                    // Any state other than SUCCESS is reported as failure, with success "0" and an
                    // empty message.
                    if (fileDownLoadData.state === DownState.SUCCESS) {
                        map["success"] = "1"
                        map["msg"] = ""
                        bridgeWebView.callHandler("downLoadFilecallBack", map.toJson()) {}
                    } else {
                        map["success"] = "0"
                        map["msg"] = ""
                        bridgeWebView.callHandler("downLoadFilecallBack", map.toJson()) {}
                    }
                })
    }

    /**
     * Ignores the denial code and only shows a toast; the page gets no reply.
     */
    private fun savePicDenied() = { _: Int ->
        ToastUtils.showShort("权限申请失败")
    }

    /**
     * Overwrites every field with failure values plus the no-permission message and replies at
     * once.
     */
    private fun selectFileDenied(
        resultMap: MutableMap<String, String>,
        jsCallbackFunction: CallBackFunction?
    ) = { _: Int ->
        resultMap["success"] = "0"
        resultMap["msg"] = "无权限"
        resultMap["objectkey"] = ""
        resultMap["filename"] = ""
        resultMap["filesize"] = "0"
        replyJson(resultMap, jsCallbackFunction)
    }

    /**
     * Parses the JSON only after permission is granted; a null model is handled inside
     * openFileChooser.
     */
    private fun selectFileGranted(
        jsonObj: String,
        resultMap: MutableMap<String, String>,
        jsCallbackFunction: CallBackFunction?
    ) = {
        openFileChooser(
            GsonUtil.fromJson(jsonObj, FileUploadModel::class.java),
            resultMap, jsCallbackFunction
        )
    }

    /**
     * Opens the system document picker and fills resultMap from the chosen file.
     */
    internal fun openFileChooser(model: FileUploadModel?, resultMap: MutableMap<String, String>, jsCallbackFunction: CallBackFunction?) {
        // Bad JSON replies with the defaults from the caller plus an error message, then shows the
        // same message as a toast.
        if (model == null) {
            resultMap["msg"] = "参数格式错误"
            replyJson(resultMap, jsCallbackFunction)
            ToastUtils.showShort("参数格式错误")
            return
        }
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        // A cancelled picker or a missing result sends no reply.
        DLauncher.from(this).launch(Intent.createChooser(intent, "选择要导入的文件")) { resultCode, resultData ->
            if (resultCode == Activity.RESULT_OK && resultData != null) {
                // If the intent cannot be turned into a path, item is null and the reply holds an
                // empty name and size "0".
                val item = FileManger.parseIntent(resultData)?.let { java.io.File(it.path) }
                LogUtils.i("MKBrowserFragment", "selectFile", item?.toJson())
                // The reply is built in a coroutine; replyJson moves the callback back to the UI
                // thread.
                Coroutine.launch {
                    resultMap["success"] = "1"
                    resultMap["msg"] = ""
                    resultMap["objectkey"] = model.objectkey ?: ""
                    resultMap["filename"] = item?.name ?: ""
                    // The size is the file length in bytes as text; for example a 2048-byte file
                    // gives "2048".
                    resultMap["filesize"] = "${item?.length() ?: 0}"
                    replyJson(resultMap, jsCallbackFunction)
                }
            }
        }
    }

    /**
     * Every JSON reply from this path goes through the UI thread, whichever thread built it.
     */
    internal fun replyJson(resultMap: Map<String, String>, jsCallbackFunction: CallBackFunction?) {
        AppContextHolder.runOnUiThread {
            jsCallbackFunction?.onCallBack(resultMap.toJson())
        }
    }

    /**
     * Asks for storage permissions, then downloads the file and replies with its outcome.
     */
    private fun downloadAndShare(url: String?, name: String?, jsCallbackFunction: CallBackFunction?) {
        // A null URL returns at once with no reply.
        url ?: return
        PermissionHelper.requestWithRationale(
            getActivity(), true,
            downloadAndShareCallback(name, url, jsCallbackFunction),
            downloadAndShareDenied(),
            *arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,  //读取权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写入权限
            )
        )
    }

    /**
     * Observes the download with this fragment as lifecycle owner and replies once the state is
     * known.
     */
    private fun downloadAndShareCallback(name: String?, url: String, jsCallbackFunction: CallBackFunction?) =
        {
            DownLoadHelper.getInstance().download(name, url).observe(this) { downLoadResult ->
                if (downLoadResult.state == DownState.SUCCESS) {
                    // A success with no file path only shows a toast; the page gets no reply.
                    if (TextUtils.isEmpty(downLoadResult.path)) {
                        ToastUtils.showShort("无文件数据")
                    } else {
                        replyJson(
                            mutableMapOf(
                                "success" to "1"
                                , "msg" to ""
                            ), jsCallbackFunction
                        )
                    }
                } else {
                    // States other than SUCCESS reply with "0": FAILED gives the download failed
                    // message and any other state gives the cancel message.
                    replyJson(
                        mutableMapOf(
                            "success" to "0"
                            , "msg" to if (downLoadResult.state == DownState.FAILED) "下载失败" else "取消下载"
                        ), jsCallbackFunction
                    )
                }
            }
        }

    /**
     * Ignores the denial code and only shows a toast.
     */
    private fun downloadAndShareDenied() = { _: Int ->
        ToastUtils.showShort("权限申请失败")
    }

    companion object {

        /**
         * Reads a whole file and returns it as single-line Base64, or null for an empty or null
         * path.
         */
        fun encodeFileToBase64(path: String?): String? {
            // TextUtils.isEmpty covers both null and "" here.
            if (TextUtils.isEmpty(path)) return null
            var fis: FileInputStream? = null
            var result: String? = null
            try {
                fis = FileInputStream(path)
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                // NO_WRAP keeps the output on one line, with no line breaks every 76 characters.
                result = Base64.encodeToString(buffer, Base64.NO_WRAP)
            } catch (e: Exception) {
                LogUtils.e("MKBrowserFragment", "转码失败1" + e.message)
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: IOException) {
                    LogUtils.e("MKBrowserFragment", "转码失败2" + e.message)
                    e.printStackTrace()
                }
            }
            // Still null if opening or reading threw; the error is logged and the stream is closed
            // in finally.
            return result
        }

        /**
         * Builds a browser fragment whose arguments hold the serialized config.
         */
        fun newInstance(config: MKWebConfig): MKBrowserFragment {
            val args = Bundle()
            // The config travels as a JSON string under the "config" key.
            args.putString("config", GsonUtil.toJson(config))
            val fragment = MKBrowserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 注入为 external 的 JS 接口
     */
    class YiQiAndroidInterface(
        private val activity: SupportActivity,
        private val fragment: MKBrowserFragment,
        private val webView: FixedBridgeWebView,
        val config: MKWebConfig
    ) {

        private val handler = Handler(Looper.getMainLooper())

        /**
         * Finishes the host activity on the UI thread.
         */
        @JavascriptInterface
        fun disMissView() {
            AppContextHolder.runOnUiThread { activity.finish() }
        }

        /**
         * Opens a new browser activity for the "url" in the JSON argument; null or bad JSON is
         * caught and only printed.
         */
        @JavascriptInterface
        fun forwardPage(data: String?) {
            AppContextHolder.runOnUiThread {
                try {
                    val obj = JSONObject(data)
                    val url = obj.optString("url")
                    // A missing "full_screen" reads as false, and a missing "url" reads as an
                    // empty string.
                    val isFullScreen = obj.optBoolean("full_screen")
                    // Asks the page to resize only when the opened screen reports success and full
                    // screen was requested.
                    val callback = fun(b: Boolean, result: List<String?>?) {
                        if (b && isFullScreen) {
                            webView.callHandler("updateWebViewSize", "") { }
                        }
                    }
                    // The isYiqikaoyue flag picks MKBrowserYIQIActivity, which gets no callback,
                    // over MKBrowserActivity.
                    if (config.isYiqikaoyue) MKBrowserYIQIActivity.start(activity, url, null)
                    else MKBrowserActivity.start(activity, url, callback = callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Switches the activity between a landscape lock and the system's choice.
         */
        @JavascriptInterface
        fun setScreenOrientation(orientation: String) {
            AppContextHolder.runOnUiThread {
                // 设置屏幕方向
                if ("landscape" == orientation) {
                    // Only the exact string "landscape" locks orientation; any other value,
                    // including "portrait", sets UNSPECIFIED.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        /**
         * Shows or hides the title bar from the "show" field of a JSON argument.
         */
        @JavascriptInterface
        fun setTopBarInfo(data: String?) {
            AppContextHolder.runOnUiThread {
                try {
                    val obj = JSONObject(data)
                    // A missing "show" reads as 0, which hides the bar; any non-zero value shows
                    // it.
                    val show = obj.optInt("show")
                    fragment.setTitleBarVisible(show != 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Sets the fragment title on the UI thread; data and token are not used.
         */
        @JavascriptInterface
        fun updateTitle(title: String, data: String?, token: String?) {
            AppContextHolder.runOnUiThread { fragment.setTitle(title) }
        }
    }
}
