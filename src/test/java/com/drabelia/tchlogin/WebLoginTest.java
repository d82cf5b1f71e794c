package com.drabelia.tchlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the Anhui portal from the login channels and lets its page call loginSuccess with the ticket. */
    private LoginActivity signInWithTicket(String tgt) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        StartSupport.idle();
        activity.findViewById(ViewIds.tv_switch_login).performClick();
        StartSupport.idle();
        ViewGroup channels = ShadowDialog.getLatestDialog().findViewById(ViewIds.ll_content);
        channels.getChildAt(3).performClick();
        StartSupport.idle();
        WebView web = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebLoginFragment) web = webViewIn(f.requireView());
        }
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method loginSuccess = bridge.getClass().getMethod("loginSuccess", String.class, String.class);
        loginSuccess.setAccessible(true);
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
        assertEquals("TGT-sso-teacher01", AppPrefs.getLoginUser().getTgt());
        assertEquals(AppLoginChannel.AhjyglDatedu, AppConfig.INSTANCE.getLoginChannel());
    }

    @Test
    public void unknownTicketShowsTheServersMessage() throws Exception {
        LoginActivity activity = signInWithTicket("TGT-forged");
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("票据无效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
