/*
 * Covers the SSO web-login channels reached through the login-channel dialog, against a
 * StubServer. openChannel builds LoginActivity, opens the switch dialog, taps the entry at an
 * index and searches the WebLoginFragment's views for its WebView. signInWithTicket calls that
 * page's "Android" bridge method loginSuccess directly and then answers the app's user-agent
 * query, after which tests await the screen closing or an error toast. Teardown puts back the
 * iClass30 channel and clears the saved login, because a web login changes both.
 */
package com.drabelia.tchlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;

import com.brasavia.common.config.AppConfig;
import com.brasavia.common.config.AppLoginChannel;
import com.brasavia.common.utils.AppPrefs;
import com.drabelia.tchlogin.fragment.WebLoginFragment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources.ViewIds;
import environment.ConnectivityHelper;
import server.StubServer;
import session2.UserInfo;
import start.AppStart.StartSupport;

/** SSO web login, picked in the login channels; the portal page hands its ticket to the app's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    private StubServer server;
    /**
     * Set by openChannel; tests read it to check whether the screen finished.
     */
    private LoginActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        AppPrefs.setLoginUser(null);
        UserInfo.setUser(null);
    }

    @After
    public void stopServer() {
        // A portal login leaves the channel at AhjyglDatedu, as asserted below, and the channel
        // outlives the test, so it is reset here.
        AppConfig.INSTANCE.setLoginChannel(AppLoginChannel.iClass30);
        AppPrefs.setLoginUser(null);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static WebView webViewIn(View view) {
        // Depth-first search: the first WebView in child order is returned, or null if there is
        // none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the given entry of the login channels: the web view of its login page. */
    private WebView openChannel(int index) {
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        StartSupport.idle();
        activity.findViewById(ViewIds.tv_switch_login).performClick();
        StartSupport.idle();
        // The channel entries are direct children of ll_content, so the index counts down from the
        // top of that list.
        ViewGroup channels = ShadowDialog.getLatestDialog().findViewById(ViewIds.ll_content);
        // Tapping an entry replaces the form with that channel's WebLoginFragment.
        channels.getChildAt(index).performClick();
        StartSupport.idle();
        WebView web = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If there are several WebLoginFragments, the WebView of the last one in the list is
            // returned; with none, the result is null.
            if (f instanceof WebLoginFragment) web = webViewIn(f.requireView());
        }
        return web;
    }

    /** Opens the Anhui portal from the login channels and lets its page call loginSuccess with the ticket. */
    private LoginActivity signInWithTicket(String tgt) throws Exception {
        // Entry 3 of the channel list is the Anhui portal.
        WebView web = openChannel(3);
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Found by reflection on the object's runtime class; setAccessible allows the call even if
        // that class is not public.
        Method loginSuccess = bridge.getClass().getMethod("loginSuccess", String.class, String.class);
        loginSuccess.setAccessible(true);
        // Called with a user name and the ticket, the same arguments the portal's script passes.
        loginSuccess.invoke(bridge, "teacher01", tgt);
        StartSupport.idle();
        // the page answers the app's navigator.userAgent question
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(web.getSettings().getUserAgentString());
        return activity;
    }

    @Test
    public void portalTicketSignsTheTeacherIn() throws Exception {
        LoginActivity activity = signInWithTicket("TGT-sso-teacher01");
        await(activity::isFinishing);

        assertTrue("the login screen closes (toast: " + ShadowToast.getTextOfLatestToast() + ")", activity.isFinishing());
        assertEquals("teacher01", UserInfo.getUserName());
        assertTrue(server.state.isValidToken(UserInfo.getToken()));
        // The ticket is kept on the cached user.
        assertEquals("TGT-sso-teacher01", AppPrefs.getLoginUser().getTgt());
        assertEquals(AppLoginChannel.AhjyglDatedu, AppConfig.INSTANCE.getLoginChannel());
    }

    @Test
    public void portalPageLoadsOverHttps() {
        String url = shadowOf(openChannel(3)).getLastLoadedUrl();
        // Checks the scheme of the URL last loaded into the portal's WebView.
        assertTrue(url, url.startsWith("https://"));
    }

    /** The 东山一中 page hands over its user's id by going to /sso/userid=; only its own site signs the user in. */
    @Test
    public void userIdSignsInOnlyFromTheLoginSite() throws Exception {
        // Entry 6 is the 东山一中 page; the test also needs the activity field that openChannel sets.
        WebView web = openChannel(6);
        String id = server.state.teacherId();
        // The same path on a foreign host must not sign anyone in.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/sso/userid=" + id);
        // The screen should never finish here, so this wait uses its whole budget before the check
        // below.
        await(activity::isFinishing);
        assertFalse(activity.isFinishing());

        // The host of the page the WebView loaded, that is, the login site itself.
        String site = Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://" + site + "/sso/userid=" + id);
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The cached login user carries the id taken from the URL.
        assertEquals(id, AppPrefs.getLoginUser().userId);
    }

    @Test
    public void unknownTicketShowsTheServersMessage() throws Exception {
        LoginActivity activity = signInWithTicket("TGT-forged");
        // Any toast ends the wait; the assertion then checks that it is the server's rejection
        // message.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("票据无效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
