/*
 * Drives the web view screen under Robolectric against a stub server started for each test. open()
 * launches the screen from a plain host, builds the activity from the recorded intent and pulls
 * out its MKWebViewFragment. pageCalls() plays the page's JavaScript by calling send on the
 * "__nativeBridge" interface registered on the fragment's web view. The tests check what those
 * calls do to orientation, finishing, toasts, the stored login and the point database. They also
 * cover the URL guard, the X5 fragment's mixed-content mode and a launch without a config.
 */
package com.drabelia.mkwebview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import com.brasavia.common.user.tchuser.LoginUserBean
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkwebview.x5webview.MKX5WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import start.AppStart.StartSupport

@RunWith(RobolectricTestRunner::class)
class MKWebViewActivityTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(url: String): Pair<MKWebViewActivity, MKWebViewFragment> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MKWebViewActivity.launch(host, url) { config ->
            config.title = "学习中心"
            config.showNav = true
            config.replaceUserParameter = false
        }
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MKWebViewActivity::class.java, intent).setup().get()
        // Idling runs whatever setup posted to the main looper before the fragment is looked up.
        // first() throws if there is no MKWebViewFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MKWebViewFragment>().first()
        return activity to fragment
    }

    /** What the page's WebViewJavascriptBridge.callHandler sends to the app. */
    private fun pageCalls(fragment: MKWebViewFragment, handler: String, data: String) {
        val native = shadowOf(fragment.bridgeWebView).getJavascriptInterface("__nativeBridge")
        // send is looked up by name with one String parameter and made accessible. The message is
        // JSON with handlerName and data, for example {"handlerName":"back","data":""}. The idle
        // after it lets anything the handler posted run before the test checks the effect.
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, org.json.JSONObject().put("handlerName", handler).put("data", data).toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensTheUrlAndThePagesBridgeCallsReachTheScreen() {
        val url = server.baseUrl() + "/h5/index.html"
        val (activity, fragment) = open(url)

        assertEquals(url, shadowOf(fragment.bridgeWebView).lastLoadedUrl)
        assertEquals("学习中心", fragment.titleView!!.text.toString())

        pageCalls(fragment, "orientation", "landscape")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        pageCalls(fragment, "back", "")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageThatMayOpenNoOtherAddressShowsTheErrorPageInstead() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        // The flag is set on the live config after the first page is open, so only the later
        // navigation meets it. Returning true means the web view does not load other.html itself;
        // the asset error page is loaded in its place.
        fragment.config.forbidOpenUrl = true
        val webView = fragment.bridgeWebView
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, server.baseUrl() + "/h5/other.html"))
        assertEquals("file:///android_asset/network_error.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun thePagesPortraitCallTurnsTheScreenUpright() {
        val (activity, fragment) = open(server.baseUrl() + "/h5/index.html")
        pageCalls(fragment, "orientation", "landscape")
        pageCalls(fragment, "orientation", "portrait")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun thePagesLogoutCallTellsTheUserTheLoginExpired() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        pageCalls(fragment, "applogout", "")
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePagesLogoutCallEndsTheSession() {
        // The stored user is read into loggedIn before setLoginUser(null). That way it is cleared
        // for the next test even when the assertion then fails.
        StartSupport.pointAtServer(server.baseUrl())
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "123456", true, "t1"))
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        pageCalls(fragment, "applogout", "")
        val loggedIn = AppPrefs.getLoginUser().isLogin
        AppPrefs.setLoginUser(null)
        assertFalse(loggedIn)
    }

    @Test
    fun thePagesPointsAreKeptForUpload() {
        val (_, fragment) = open(server.baseUrl() + "/h5/index.html")
        pageCalls(fragment, "savepoint", org.json.JSONObject().put("cls", "0301").put("operationId", "op-7").put("data", "{}").toString())
        pageCalls(fragment, "saveinteractpoint", org.json.JSONObject().put("cls", "0302").put("type", "vote-7").put("category", "normal_interact").toString())
        val dao = com.drabelia.mkbase.pointreport.data.PointDatabase.getInstance().getPointDao()
        // Each call reads the current rows of one type from the DAO and checks whether any row's
        // data contains the text. savepoint is looked for under type 2 and saveinteractpoint under
        // type 1.
        val kept = { type: Int, text: String -> dao.queryByType(type).blockingFirst().any { it.data.contains(text) } }
        // Polls up to 50 times with a 50 ms sleep, as the rows may land later. The assertions
        // after the loop report a timeout.
        for (i in 0 until 50) {
            if (kept(2, "op-7") && kept(1, "vote-7")) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(kept(2, "op-7"))
        assertTrue(kept(1, "vote-7"))
    }

    @Test
    fun anX5PageLoadsNoHttpContentIntoAnHttpsPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MKWebViewActivity.launch(host, server.baseUrl() + "/h5/index.html") { config ->
            config.openTencentX5 = true
            config.replaceUserParameter = false
        }
        val activity = Robolectric.buildActivity(MKWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MKX5WebViewFragment>().first()
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, fragment.bridgeWebView.settings.mixedContentMode)
    }

    @Test
    fun anIntentWithoutAConfigClosesTheScreen() {
        // The intent carries no config, so the activity finishes during setup and no
        // MKWebViewFragment is added.
        val activity = Robolectric.buildActivity(
            MKWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MKWebViewActivity::class.java)
        ).setup().get()

        assertTrue(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MKWebViewFragment>().isEmpty())
    }
}
