package com.brasavia.browser

import android.app.Activity
import android.os.Looper
import com.brasavia.common.user.tchuser.UserBean
import com.drabelia.mkbase.utils.GsonUtil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import start.AppStart.StartSupport

/** Job 67: the in-app browser opened by MKBrowserActivity.start, and its JS bridge answering the page. */
@RunWith(RobolectricTestRunner::class)
class MKBrowserActivityTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        StartSupport.pointAtServer(server.baseUrl())
        // the app's statics outlive one test: point the loaded setting at this test's server
        environment.ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        val token = server.state.login("teacher01", "123456")
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(url: String): Pair<MKBrowserActivity, MKBrowserFragment> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MKBrowserActivity.start(host, url) { it.replaceUserParameter = false }
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MKBrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MKBrowserFragment>().first()
        // the page has loaded: its side of the bridge is in place
        val webView = fragment.bridgeWebView
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        return activity to fragment
    }

    /** The page's WebViewJavascriptBridge.callHandler(handler, data, callback); returns what the callback gets. */
    private fun pageCalls(fragment: MKBrowserFragment, handler: String, data: String): String {
        val native = shadowOf(fragment.bridgeWebView).getJavascriptInterface("__nativeBridge")
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1").toString())
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(fragment.bridgeWebView).lastEvaluatedJavascript
        val message = JSONObject(js.substringAfter("_handleMessageFromNative(").substringBeforeLast(");"))
        assertEquals("cb_1", message.getString("responseId"))
        return message.getString("responseData")
    }

    @Test
    fun opensThePageAndGetLoginInfoAnswersTheSignedInTeacher() {
        val url = server.baseUrl() + "/h5/index.html"
        val (_, fragment) = open(url)
        assertEquals(url, shadowOf(fragment.bridgeWebView).lastLoadedUrl)

        val info = JSONObject(pageCalls(fragment, "getLoginInfo", ""))
        assertEquals(server.state.teacherId(), info.getString("userId"))
        assertEquals(session2.UserInfo.getToken(), info.getString("token"))
    }

    @Test
    fun getDeviceDataAnswersTheModelAndVersion() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        val device = JSONObject(pageCalls(fragment, "getDeviceData", ""))
        assertTrue(device.has("phoneModel"))
        assertTrue(device.getString("phoneVersion").isNotEmpty())
    }

    @Test
    fun pushFromOpensTheNewUrlInAnotherBrowserPage() {
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        val native = shadowOf(fragment.bridgeWebView).getJavascriptInterface("__nativeBridge")
        val next = server.baseUrl() + "/h5/next.html"
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, JSONObject().put("handlerName", "pushFrom").put("data", JSONObject().put("url", next).toString()).toString())
        shadowOf(Looper.getMainLooper()).idle()
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<MKBrowserFragment>()
        assertEquals(next, pages.last().config.url)
    }
}
