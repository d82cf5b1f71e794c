/*
 * Robolectric tests that start MKBrowserActivity against a local StubServer with a signed-in
 * teacher and then act as the web page: they call a bridge handler through the __nativeBridge
 * interface and read the reply from the last script the WebView evaluated. Handlers that open
 * another screen are answered through the shadow activity's result. Replies that come from a
 * background thread are awaited by polling. The setup points the app's server settings at the stub
 * and signs in; the teardown resets upload credentials and the fake microphone before stopping the
 * server.
 */
package com.brasavia.browser

import android.app.Activity
import android.os.Looper
import com.brasavia.common.user.tchuser.UserBean
import com.drabelia.mkbase.utils.GsonUtil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.king.zxing.CameraScan
import org.json.JSONArray
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import com.drabelia.mkbase.oss.OssHelper
import server.StubServer
import start.AppStart.StartSupport

/** The in-app browser opened by MKBrowserActivity.start, and its JS bridge answering the page. */
@RunWith(RobolectricTestRunner::class)
class MKBrowserActivityTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, so baseUrl must be read from the server.
        server = StubServer.start(0)
        StartSupport.pointAtServer(server.baseUrl())
        // the app's statics outlive one test: point the loaded setting at this test's server
        environment.ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        // The stub issues a token for the login, and its user JSON is mapped to UserBean and
        // stored as the current user, which getLoginInfo later reports.
        val token = server.state.login("teacher01", "123456")
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
    }

    @After
    fun stop() {
        // Default credentials replace any endpoint a test set, so uploads in the next test do not
        // go to an old stub.
        OssHelper.init(OssHelper.StsCredentials())
        // Removes the fake microphone that startOssRecord installs.
        ShadowAudioRecord.clearSource()
        server.stop()
    }

    /**
     * Starting through a host activity means the intent built by MKBrowserActivity.start is the
     * one under test; replaceUserParameter is off, so the page URL is loaded unchanged.
     */
    private fun open(url: String): Pair<MKBrowserActivity, MKBrowserFragment> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MKBrowserActivity.start(host, url) { it.replaceUserParameter = false }
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MKBrowserActivity::class.java, intent).setup().get()
        // Runs the queued main-thread work so the fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MKBrowserFragment>().first()
        // the page has loaded: its side of the bridge is in place
        val webView = fragment.bridgeWebView
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        return activity to fragment
    }

    /** The page's WebViewJavascriptBridge.callHandler(handler, data, callback); returns what the callback gets. */
    private fun pageCalls(fragment: MKBrowserFragment, handler: String, data: String): String {
        send(fragment, handler, data)
        return answer(fragment)
    }

    private fun send(fragment: MKBrowserFragment, handler: String, data: String, callbackId: String = "cb_1") {
        // The interface object's type is not known here, so its send method is found and called by
        // reflection.
        val native = shadowOf(fragment.bridgeWebView).getJavascriptInterface("__nativeBridge")
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId).toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the page's callback got last; waits for answers that come from a background thread. */
    private fun answer(fragment: MKBrowserFragment): String {
        var js: String? = null
        // Up to 100 rounds; each advances the main looper by 100 ms and sleeps 30 ms of real time
        // so background threads can post their reply.
        for (i in 0 until 100) {
            js = shadowOf(fragment.bridgeWebView).lastEvaluatedJavascript
            // Only a reply carries responseId; scripts in which the native side calls a page
            // handler do not stop the wait.
            if (js != null && js.contains("_handleMessageFromNative(") && js.contains("responseId")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        // From "x._handleMessageFromNative({...});" the text between the call's opening and its
        // last ");" is the JSON message.
        val message = JSONObject(js!!.substringAfter("_handleMessageFromNative(").substringBeforeLast(");"))
        // answer only fits calls made with send's default id cb_1.
        assertEquals("cb_1", message.getString("responseId"))
        return message.getString("responseData")
    }

    @Test
    fun opensThePageAndGetLoginInfoAnswersTheSignedInTeacher() {
        val url = server.baseUrl() + "/h5/index.html"
        val (_, fragment) = open(url)
        // The loaded URL equals the one passed in because the user parameters are not added.
        assertEquals(url, shadowOf(fragment.bridgeWebView).lastLoadedUrl)

        val info = JSONObject(pageCalls(fragment, "getLoginInfo", ""))
        // The reply carries the stub's teacher id and the token stored at setup.
        assertEquals(server.state.teacherId(), info.getString("userId"))
        assertEquals(session2.UserInfo.getToken(), info.getString("token"))
    }

    /**
     * The first engine finishes starting only after release; the next speech must still reach a
     * fresh engine.
     */
    @Test
    fun ttsSpeechSpeaksAfterAPageClosedWhileTheEngineWasStarting() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        send(fragment, "ttsSpeech", "你好")
        val first = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()
        // the page closes before the engine answers
        com.brasavia.utils.TtsManager.getInstance().release()
        // The late init of the released engine must not spoil the next request.
        shadowOf(first).onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        send(fragment, "ttsSpeech", "再见")
        // The second call creates its own engine instance, which must speak the new text.
        val second = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(second).onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        assertEquals("再见", shadowOf(second).lastSpokenText)
        // Released so no engine is left over for other tests.
        com.brasavia.utils.TtsManager.getInstance().release()
    }

    @Test
    fun getDeviceDataAnswersTheModelAndVersion() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        val device = JSONObject(pageCalls(fragment, "getDeviceData", ""))
        // Only the presence of the model is checked, while the version must be non-empty.
        assertTrue(device.has("phoneModel"))
        assertTrue(device.getString("phoneVersion").isNotEmpty())
    }

    @Test
    fun pushFromOpensTheNewUrlInAnotherBrowserPage() {
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        val native = shadowOf(fragment.bridgeWebView).getJavascriptInterface("__nativeBridge")
        val next = server.baseUrl() + "/h5/next.html"
        // pushFrom is sent with no callbackId because the page expects no reply.
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, JSONObject().put("handlerName", "pushFrom").put("data", JSONObject().put("url", next).toString()).toString())
        shadowOf(Looper.getMainLooper()).idle()
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<MKBrowserFragment>()
        // The new page is the last browser fragment, and its config carries the pushed URL.
        assertEquals(next, pages.last().config.url)
    }

    /**
     * Opens a page that starts takeossrecord, uploading to [endpoint], and taps the dialog's start;
     * the microphone hears a full buffer every 5 ms.
     */
    private fun startOssRecord(endpoint: String): Pair<MKBrowserFragment, android.view.View> {
        // Permissions are granted up front, so the handlers do not stop to ask for them.
        grant()
        OssHelper.init(OssHelper.StsCredentials(endpoint = endpoint))
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read reports the whole requested size after 5 ms, so the recorder always gets
            // full buffers.
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(5) }
        })
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        send(fragment, "takeossrecord", JSONObject().put("maxDuration", 60).put("objectkey", "audio/a.mp3").put("bucketname", "b1").toString())
        // takeossrecord shows its recording dialog as a popup window, found as the latest one.
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        dialog.findViewById<android.view.View>(com.brasavia.common.R.id.img_audio_start).performClick()
        // Two seconds of looper time let the recording run before the caller stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return fragment to dialog
    }

    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE
    )

    /** The screen the bridge call opened answers [data]; returns what it was asked with. */
    private fun screenAnswers(activity: Activity, data: Intent): Intent {
        // Delivers RESULT_OK with data to the activity as if the screen it opened had finished,
        // and returns the asking intent so tests can check its action or target.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
        return asked.intent
    }

    private fun content(name: String, bytes: ByteArray): Uri {
        // Whoever opens this URI through the content resolver reads exactly these bytes:
        // content("a.jpg", {1,2,3}) yields a 3-byte file later.
        val uri = Uri.parse("content://test.media/$name")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        return uri
    }

    @Test
    fun cameraCallsAnswerThePhotoTaken() {
        grant()
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        // All three handlers take the camera path: each round answers with a 4 by 4 bitmap in the
        // data extra and expects a non-empty .jpg path.
        for (handler in listOf("camera", "dateducamera", "takePhotos")) {
            send(fragment, handler, JSONObject().put("maxCount", 1).toString())
            val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, screenAnswers(activity, Intent().putExtra("data", photo)).action)
            val path = answer(fragment)
            assertTrue(path.endsWith(".jpg") && File(path).length() > 0)
            File(path).delete()
        }
    }

    @Test
    fun anX5PagesCameraIsAnsweredWhenTheUploadFails() {
        grant()
        // an upload server that answers 404
        OssHelper.init(OssHelper.StsCredentials(endpoint = server.baseUrl() + "/none"))
        val url = server.baseUrl() + "/h5/index.html"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openTencentX5 makes the activity host an MKX5BrowserFragment, whose bridge sits on an
        // android.webkit.WebView.
        MKBrowserActivity.start(host, url) { it.replaceUserParameter = false; it.openTencentX5 = true }
        val activity = Robolectric.buildActivity(MKBrowserActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.supportFragmentManager.fragments.filterIsInstance<MKX5BrowserFragment>().first().bridgeWebView.view as android.webkit.WebView
        shadowOf(web).webViewClient.onPageFinished(web, url)
        val native = shadowOf(web).getJavascriptInterface("__nativeBridge")
        // uploadtooss with a directory and bucket makes the handler upload the photo before
        // replying.
        val data = JSONObject().put("maxCount", 1).put("uploadtooss", true).put("objectDir", "photo/").put("bucketname", "b1")
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, JSONObject().put("handlerName", "camera").put("data", data.toString()).put("callbackId", "cb_1").toString())
        shadowOf(Looper.getMainLooper()).idle()
        screenAnswers(activity, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // Same polling as answer, repeated here because this test talks to a different web view.
        var js: String? = null
        for (i in 0 until 100) {
            js = shadowOf(web).lastEvaluatedJavascript
            if (js != null && js.contains("_handleMessageFromNative(") && js.contains("responseId")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        assertTrue("the page got no answer", js!!.contains("_handleMessageFromNative("))
        val message = JSONObject(js.substringAfter("_handleMessageFromNative(").substringBeforeLast(");"))
        assertEquals("cb_1", message.getString("responseId"))
        // A failed upload still answers the page, with an empty JSON array.
        assertEquals("[]", message.getString("responseData"))
    }

    @Test
    fun photoLibraryAnswersThePickedImages() {
        grant()
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        send(fragment, "dateduphotoLibrary", JSONObject().put("maxCount", 3).toString())
        screenAnswers(activity, Intent().setData(content("a.jpg", byteArrayOf(1, 2, 3))))
        val paths = JSONArray(answer(fragment))
        // maxCount 3 only caps the choice; one picked image gives one path, a copy of its 3 bytes.
        assertEquals(1, paths.length())
        assertEquals(3L, File(paths.getString(0)).length())
    }

    @Test
    fun scanCallsAnswerTheScannedText() {
        grant()
        // The shadow package manager reports a camera, so the scan handlers can open their screen.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        for (handler in listOf("scanQRCode", "scan")) {
            send(fragment, handler, "")
            // Both handlers open ScanActivity and answer with the text found in its SCAN_RESULT
            // extra.
            val asked = screenAnswers(activity, Intent().putExtra(CameraScan.SCAN_RESULT, "class-42"))
            assertEquals(com.brasavia.common.sacn.ScanActivity::class.java.name, asked.component!!.className)
            assertEquals("class-42", answer(fragment))
        }
    }

    @Test
    fun takeOssVideoAnswersTheRecordedVideo() {
        grant()
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        // source 0 asks for the video camera, as the action check shows; source 5 is rejected by a
        // later test.
        val ask = JSONObject().put("source", 0).put("maxDuration", 30).put("objectkey", "video/a.mp4").put("bucketname", "b1")
        send(fragment, "takeossvideo", ask.toString())
        val asked = screenAnswers(activity, Intent().setData(content("v.mp4", ByteArray(16))))
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.action)
        val video = JSONObject(answer(fragment))
        assertEquals("1", video.getString("state"))
        assertEquals("video/a.mp4", video.getString("objectkey"))
        // url points at a local copy holding the 16 bytes of the picked video.
        assertEquals(16L, File(video.getString("url")).length())
    }

    @Test
    fun downLoadFileSavesTheImageAndShareFileFetchesTheFile() {
        grant()
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        val image = server.baseUrl() + "/oss/static/pixel.png"
        send(fragment, "downLoadFile", JSONObject().put("url", image).toString())
        var js = ""
        for (i in 0 until 100) {
            js = shadowOf(fragment.bridgeWebView).lastEvaluatedJavascript ?: ""
            // downLoadFile does not answer a callback: the native side calls the page handler
            // downLoadFilecallBack, so the wait matches that name instead of responseId.
            if (js.contains("downLoadFilecallBack")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        val message = JSONObject(js.substringAfter("_handleMessageFromNative(").substringBeforeLast(");"))
        assertEquals("downLoadFilecallBack", message.getString("handlerName"))
        // success is "1" inside the data, which is itself a JSON string.
        assertEquals("1", JSONObject(message.getString("data")).getString("success"))

        send(fragment, "shareFile", JSONObject().put("url", image).put("name", "pixel.png").toString())
        assertEquals("1", JSONObject(answer(fragment)).getString("success"))
        // shareFile stores the fetched file in the download directory under the given name.
        assertTrue(File(app.config.AppPaths.getDownloadResDir(), "pixel.png").exists())
    }

    @Test
    fun selectFileAnswersTheChosenFilesNameAndSize() {
        grant()
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        // A real 5-byte file, passed to the handler as a file URI.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "plan.pdf").apply { writeBytes(ByteArray(5)) }
        send(fragment, "selectFile", JSONObject().put("objectkey", "doc/plan.pdf").toString())
        val asked = screenAnswers(activity, Intent().setData(Uri.fromFile(file)))
        assertEquals(Intent.ACTION_CHOOSER, asked.action)
        val chosen = JSONObject(answer(fragment))
        assertEquals("1", chosen.getString("success"))
        assertEquals("plan.pdf", chosen.getString("filename"))
        // The size comes back as the string "5", and the objectkey is echoed from the request.
        assertEquals("5", chosen.getString("filesize"))
        assertEquals("doc/plan.pdf", chosen.getString("objectkey"))
    }

    @Test
    fun selectFileOfAProviderWithNoRowsStillAnswersThePage() {
        grant()
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        val uri = content("plan.pdf", ByteArray(5))
        // the provider knows no row for the file
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).setCursor(uri, object : org.robolectric.fakes.BaseCursor() {
            // With no row the cursor holds no name, yet the reply still has plan.pdf, the URI's
            // last segment.
            override fun moveToFirst() = false
            override fun close() {}
        })
        send(fragment, "selectFile", JSONObject().put("objectkey", "doc/plan.pdf").toString())
        screenAnswers(activity, Intent().setData(uri))
        assertEquals("plan.pdf", JSONObject(answer(fragment)).getString("filename"))
    }

    @Test
    fun badBridgeDataIsToldToTheUser() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        // Empty data to downLoadFile and source 5 to takeossvideo each end in a toast rather than
        // a reply.
        send(fragment, "downLoadFile", "")
        assertEquals("保存图片数据异常", ShadowToast.getTextOfLatestToast())
        send(fragment, "takeossvideo", JSONObject().put("source", 5).put("maxDuration", 1).put("objectkey", "k").put("bucketname", "b").toString())
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recordCallsAnswerTheRecordedAudio() {
        grant()
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        // datedurecord opens the recording dialog; after start is tapped and two seconds pass,
        // dateduendRecord stops it and the reply is a path in the record directory.
        send(fragment, "datedurecord", JSONObject().put("maxDuration", 60).toString())
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        dialog.findViewById<android.view.View>(com.brasavia.common.R.id.img_audio_start).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        send(fragment, "dateduendRecord", "")
        val audio = answer(fragment)
        assertTrue(audio, audio.startsWith(app.config.AppPaths.getRecordAudioDir()) && audio.endsWith(".mp3"))
    }

    @Test
    fun recordAnswersItsOwnCallbackInBase64WhenAsked() {
        grant()
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        send(fragment, "datedurecord", JSONObject().put("maxDuration", 60).put("encodeBase64", true).toString())
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        dialog.findViewById<android.view.View>(com.brasavia.common.R.id.img_audio_start).performClick()
        // the page asks for the device data while recording
        send(fragment, "getDeviceData", "", "cb_2")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val device = shadowOf(fragment.bridgeWebView).lastEvaluatedJavascript
        send(fragment, "dateduendRecord", "")
        for (i in 0 until 100) {
            if (shadowOf(fragment.bridgeWebView).lastEvaluatedJavascript != device) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        val audio = answer(fragment)
        // With encodeBase64 the reply is a data URI of the audio instead of a file path.
        assertTrue(audio, audio.startsWith("data:audio/mp3;base64,"))
    }

    @Test
    fun takeOssRecordAnswersTheUploadedRecording() {
        val (fragment, dialog) = startOssRecord(server.baseUrl())
        // Tapping stop ends the recording and uploads it to the endpoint set in startOssRecord.
        dialog.findViewById<android.view.View>(com.brasavia.common.R.id.cpv_stop).performClick()
        val audio = JSONObject(answer(fragment))
        assertEquals("1", audio.getString("success"))
        assertEquals("audio/a.mp3", audio.getString("objectkey"))
        val recorded = File(app.config.AppPaths.getRecordAudioDir(), audio.getString("audioname")).readBytes()
        // The bytes the stub stored under objectkey must equal the local file named by audioname.
        assertArrayEquals(recorded, java.net.URL(server.state.fileUrl(audio.getString("objectkey"))).readBytes())
    }

    @Test
    fun takeOssRecordTellsThePageWhenTheUploadFails() {
        // an upload server that answers 404
        val (fragment, dialog) = startOssRecord(server.baseUrl() + "/none")
        dialog.findViewById<android.view.View>(com.brasavia.common.R.id.cpv_stop).performClick()
        val audio = JSONObject(answer(fragment))
        // On failure success is "0", while objectkey is still echoed.
        assertEquals("0", audio.getString("success"))
        assertEquals("audio/a.mp3", audio.getString("objectkey"))
    }

    @Test
    fun aPhoneCallDuringTakeOssRecordEndsTheRecordingAndAnswersIt() {
        val (fragment, _) = startOssRecord(server.baseUrl())
        // A phone-state broadcast ends the recording like the stop button, and the page still gets
        // a successful reply.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        val audio = JSONObject(answer(fragment))
        assertEquals("1", audio.getString("success"))
        assertEquals("audio/a.mp3", audio.getString("objectkey"))
    }
}
