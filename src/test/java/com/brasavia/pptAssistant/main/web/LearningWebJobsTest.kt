/*
 * Robolectric tests that start a stub server, log a teacher in against it and store the returned
 * user as the session. They then open learning, resource, partner, about and theme-tile screens
 * from a bare host activity and check the intents, loaded URLs, tokens and toasts that result.
 * `next` and `openedConfig` both read the host's most recent started intent and assert its target
 * class. `next` builds and runs that activity, while `openedConfig` only parses the intent's
 * `config` extra as an MKWebConfig. `await` covers results that arrive after network calls, and
 * the server and session set in `start` are torn down in `stop`.
 */
package com.brasavia.pptAssistant.main.web

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.browser.MKBrowserYIQIActivity
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.main.user.about.AboutActivity
import com.brasavia.pptAssistant.main.yiqikaoyue.YiqiKaoyueActivity
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.model.MKWebConfig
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeOpenApp
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import org.junit.Assert.assertNull
import com.brasavia.pptAssistant.utils.OpenYiQiAppUtil
import com.drabelia.mkwebview.MKWebViewActivity
import kotlinx.coroutines.runBlocking
import java.net.URLDecoder
import server.StubServer
import start.AppStart.StartSupport
import java.time.Duration

/** The H5 learning apps and the partner app, and the about page. */
@RunWith(RobolectricTestRunner::class)
class LearningWebJobsTest {

    /**
     * Stub backend recreated for every test; its `state` holds the issued tokens, teacher id and
     * stored data that the assertions compare against.
     */
    private lateinit var server: StubServer
    /**
     * Plain activity used only as a launcher, so its shadow's next started intent is what each
     * test inspects.
     */
    private lateinit var host: Activity

    @Before
    fun start() {
        server = StubServer.start(0)
        // Both the app's start support and the debug custom URL point at the stub (the latter with
        // a trailing slash), so requests made by the screens reach it.
        StartSupport.pointAtServer(server.baseUrl())
        environment.ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        // The login token is needed to fetch the matching user bean; once stored as the session,
        // it supplies the ids and tokens the tests rebuild through getUserId and getToken.
        val token = server.state.login("teacher01", "123456")
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        // The download-page test turns activity checking on, so it is switched back off before the
        // server stops.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        server.stop()
    }

    /**
     * Polls up to 100 times, each time running main-looper tasks due within 100 ms and sleeping 50
     * ms of real time so background threads can deliver, for about 5 s of real waiting. It returns
     * silently on timeout, leaving the caller's next assertion to report the failure.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Asserts the intent targets cls, then creates, starts and resumes that activity with it and
     * drains the main looper so posted fragment work has run; with no started intent it fails on
     * the null intent.
     */
    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * First MKBrowserFragment attached to the activity; throws NoSuchElementException when none is
     * attached.
     */
    private fun page(activity: MKBrowserActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MKBrowserFragment>().first()

    @Test
    fun learningAppOpensItsUrlWithTheTeachersToken() {
        // Built from the session's id and token so the last assertion can check that the token
        // inside the URL actually loaded is one the server issued.
        val url = server.baseUrl() + "/h5/dictationHome?userId=" + session2.UserInfo.getUserId() + "&token=" + session2.UserInfo.getToken()
        LearningWebActivity.start(host, url, false, true, false)
        val fragment = page(next(LearningWebActivity::class.java))
        assertTrue(fragment is LearningWebFragment)
        val loaded = shadowOf(fragment.bridgeWebView).lastLoadedUrl
        assertEquals(url, loaded)
        // substringAfter takes everything after the first token=, which is the whole token because
        // it is the last parameter.
        assertTrue(server.state.isValidToken(loaded.substringAfter("token=")))
    }

    @Test
    fun theLearningAppsBackCallClosesIt() {
        LearningWebActivity.start(host, server.baseUrl() + "/h5/index.html", false, true, false)
        val activity = next(LearningWebActivity::class.java)
        val webView = page(activity).bridgeWebView
        // The shadow web view loads nothing, so the page-finished callback a real load would
        // produce is fired by hand.
        shadowOf(webView).webViewClient.onPageFinished(webView, server.baseUrl() + "/h5/index.html")
        // The interface registered as __nativeBridge is invoked by reflection the way page script
        // would call it; send takes a JSON message whose handlerName picks the native handler,
        // here back with empty data.
        val native = shadowOf(webView).getJavascriptInterface("__nativeBridge")
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(native, JSONObject().put("handlerName", "back").put("data", "").toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resourcePageOpensInItsOwnBrowser() {
        val url = server.baseUrl() + "/h5/resource.html"
        ResourceWebActivity.launch(host, url, 1, false)
        val fragment = page(next(ResourceWebActivity::class.java))
        assertTrue(fragment is ResourceWebFragment)
        assertEquals(url, fragment.config.url)
    }

    @Test
    fun partnerMarkingOpensWithThePartnerToken() {
        YiqiKaoyueActivity.start(host)
        val activity = next(YiqiKaoyueActivity::class.java)
        // The partner token is fetched after the activity opens, so the test waits until it is
        // non-empty; the stub's token is yq- followed by the teacher id.
        await { activity.token.isNotEmpty() }
        assertEquals("yq-" + server.state.teacherId(), activity.token)
        // The marking entry must start MKBrowserYIQIActivity with a serialized config whose URL
        // carries that partner token.
        activity.findViewById<android.view.View>(app.res3.ViewIds.cl_yuejuan).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MKBrowserYIQIActivity::class.java.name, intent.component!!.className)
        val config = GsonUtil.fromJson(intent.getStringExtra("config"), MKWebConfig::class.java)
        assertEquals("考试阅卷", config.title)
        assertTrue(config.url.contains("token=yq-" + server.state.teacherId()))
    }

    @Test
    fun aboutPageShowsTheSupportHotlineFromTheServer() {
        AboutActivity.start(host)
        val activity = next(AboutActivity::class.java)
        val phone = activity.findViewById<TextView>(app.res3.ViewIds.tv_phone)
        // The hotline text is filled in from the stub's response, so the view is polled until it
        // shows the stub's number.
        await { phone.text.toString() == "400-000-0001" }
        assertEquals("400-000-0001", phone.text.toString())
    }

    @Test
    fun partnerAppOpensWithThePartnerToken() {
        // open is a suspending function; runBlocking finishes it on the test thread before the
        // started intent is read.
        runBlocking { OpenYiQiAppUtil.open() }
        val uri = shadowOf(host).nextStartedActivity.data!!
        // Either URI scheme is accepted, with the actual scheme as the failure message; the url
        // parameter is URL-decoded before its tail is compared.
        assertTrue(uri.scheme, uri.scheme == "a17teacher" || uri.scheme == "a17zuoye")
        assertTrue(URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8").endsWith("token=yq-" + server.state.teacherId()))
    }

    @Test
    fun withoutThePartnerAppItsDownloadPageOpens() {
        // With checking on, starting an intent no installed activity resolves throws, so the
        // partner app counts as absent and the fallback download page must open instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        runBlocking { OpenYiQiAppUtil.open() }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MKWebViewActivity::class.java.name, intent.component!!.className)
        val config = GsonUtil.fromJson(intent.getStringExtra("config"), MKWebConfig::class.java)
        assertTrue(config.title.startsWith("请安装一起"))
        assertTrue(config.url.contains("app_download"))
    }

    /**
     * H5 theme tile for a package and link; tests that need another type overwrite appType
     * afterwards.
     */
    private fun tile(pkg: String, link: String = "") = ThemeAppModel().apply {
        appType = "H5"
        appPackageName = pkg
        linkUrl = link
        appName = "测试应用"
    }

    private fun openedConfig(cls: Class<*>): MKWebConfig {
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return GsonUtil.fromJson(intent.getStringExtra("config"), MKWebConfig::class.java)
    }

    @Test
    fun aServerH5TileOpensInTheBrowserWithTheToken() {
        ThemeOpenApp.open(host, tile("datedu.teacher.h5.essay", server.baseUrl() + "/h5/app.html"))
        val url = openedConfig(MKBrowserActivity::class.java).url
        // The link has no query, so userid is appended as the first parameter; the token sits
        // between other parameters, hence the ampersand on both sides.
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/app.html?userid=" + session2.UserInfo.getUserId()))
        assertTrue(url, url.contains("&token=" + session2.UserInfo.getToken() + "&"))
    }

    @Test
    fun theWordTileOpensTheLearningAppWithTheToken() {
        // The word tile gets an empty link here, yet the learning app's URL still ends with the
        // session token.
        ThemeOpenApp.open(host, tile(ThemeAppId.word.id))
        val url = openedConfig(LearningWebActivity::class.java).url
        assertTrue(url, url.endsWith("&token=" + session2.UserInfo.getToken()))
    }

    @Test
    fun classLearningWithoutALeaderClassTellsTheUser() {
        ThemeOpenApp.open(host, tile(ThemeAppId.classlearning.id))
        // Opening the class-learning tile must start nothing and only show the toast.
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(ShadowToast.showedToast("未获取到班级信息"))
    }

    @Test
    fun aTileOfAnUnknownTypeTellsTheUser() {
        // An appType other than H5 is reported in a toast that includes the tile's app name.
        ThemeOpenApp.open(host, tile("x").apply { appType = "mini" })
        assertEquals("(1)未知应用类型:测试应用", ShadowToast.getTextOfLatestToast())
    }
}
