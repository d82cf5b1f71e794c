/*
 * Drives LoginActivity under Robolectric against a local StubServer, covering password login,
 * push-device binding, the Xhwl channel's request, the local refusal of an empty password, the
 * channel picker and the forgot-password flow. Before each test a fresh server starts on a free
 * port, and both the app's start support and the debug model's custom URL are pointed at it. The
 * saved login and the session user are cleared at the same time. typeAndLogin builds the screen,
 * fills both inputs and taps login, and await then pumps the main looper until the asserted
 * outcome appears or its retry budget runs out. Tests that override a server route register it
 * before the login, so the request reaches the override.
 */
package com.drabelia.tchlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.brasavia.common.config.AppConfig;
import com.brasavia.common.config.AppLoginChannel;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.utils.AppPrefs;
import com.drabelia.tchlogin.auth.AuthHelper;
import com.drabelia.tchlogin.find_password.FindPasswordFragment;
import com.drabelia.tchlogin.view.InputView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import server.StubResponse;
import server.StubServer;
import session2.UserInfo;
import start.AppStart.StartSupport;

/** The login screen: password login with the seeded account, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new server for every test; tests read its state, such as issued tokens and the seeded
     * teacher, to check what actually reached it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the real address is only known through
        // baseUrl() after start.
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the app's statics outlive one test: point the loaded setting at this test's server and
        // start with no cached user
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        // Clearing the saved login and the session user means that null checks later, as in the
        // refused logins, prove this test wrote nothing.
        AppPrefs.setLoginUser(null);
        UserInfo.setUser(null);
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test throws, so the server is stopped after failing
        // tests too.
        server.stop();
    }

    private LoginActivity typeAndLogin(String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // setup() takes the activity through create, start and resume, so its views can be looked
        // up right away.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Lets work posted to the main thread during startup run before the fields are typed into.
        StartSupport.idle();
        ((InputView) activity.findViewById(ViewIds.ll_NameInput)).setText(account);
        ((InputView) activity.findViewById(ViewIds.ll_PsdInput)).setText(password);
        // The click only starts the request, and the response arrives off the test thread, so
        // callers must await the outcome.
        activity.findViewById(ViewIds.tv_Login).performClick();
        return activity;
    }

    /** Runs the main looper until the condition holds (the request runs on OkHttp's threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms of looper time plus 50 ms of real sleep, so a condition
        // that never holds gives up after about 5 s of wall time and returns silently; the
        // assertions that follow then report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void seededAccountLogsInAndIsCached() throws Exception {
        LoginActivity activity = typeAndLogin("teacher01", "123456");
        await(activity::isFinishing);

        // The latest toast is put into the message so that a failed login shows the app's own
        // explanation.
        assertTrue("the login screen closes on LoginEvent (toast: " + ShadowToast.getTextOfLatestToast() + ")", activity.isFinishing());
        assertEquals("teacher01", UserInfo.getUserName());
        assertFalse(UserInfo.getToken().isEmpty());
        // A non-empty token is not enough; this checks that the token is one this server actually
        // issued.
        assertTrue("the server gave out the token the app holds", server.state.isValidToken(UserInfo.getToken()));
        LoginUserBean cached = AppPrefs.getLoginUser();
        assertNotNull(cached);
        assertEquals("teacher01", cached.getUsername());
        // The cached bean must be marked as logged in, not merely stored.
        assertTrue(cached.isLogin);
    }

    /** A login binds this device's push label to the account. */
    @Test
    public void loginBindsThisDeviceForPush() throws Exception {
        // A CopyOnWriteArrayList, because the route handler can run on a server thread while the
        // test thread polls the list.
        List<String> bound = new CopyOnWriteArrayList<>();
        server.route("/screen/Msg/bindDevice", (req, state) -> {
            // Missing params default to empty, so a bind without a deviceid records an entry
            // ending in "|", which the assertion below rejects.
            bound.add(req.param("userid", "") + "|" + req.param("deviceid", ""));
            return StubResponse.ok(null);
        });
        typeAndLogin("teacher01", "123456");
        // The wait ends on the first bind; any later ones are still checked by allMatch.
        await(() -> !bound.isEmpty());
        // screens of earlier tests still on the EventBus may bind again: each bind names this account and device
        assertTrue(bound.toString(), bound.stream().allMatch(b -> b.startsWith("teacher01|") && !b.endsWith("|")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = typeAndLogin("teacher01", "wrong");
        // The button is taken before waiting, so its enabled state can be read once the failed
        // response has been handled.
        TextView login = activity.findViewById(ViewIds.tv_Login);
        // Any toast ends the wait; the next line checks that it is the message from the stub's
        // failure response.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue("the button is usable again", login.isEnabled());
        // A failed login leaves nothing cached; this holds only because setup cleared any earlier
        // user.
        assertNull(AppPrefs.getLoginUser());
    }

    /** The Xhwl channel's login sends the password in the form body, not in the URL. */
    @Test
    public void xhwlLoginPostsThePassword() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        server.route("/userMgr/baselogin/xhwlLogin", (req, state) -> {
            // Records the HTTP method together with the password as the server parsed it from the
            // request.
            sent.add(req.method + " " + req.param("password"));
            // A failing answer keeps the app on the login screen; only the recorded request
            // matters here.
            return StubResponse.fail(0, "账号或密码错误");
        });
        // Switches the app-wide login channel so that the login goes to the xhwlLogin route; the
        // finally puts back iClass30, because the channel outlives this test.
        AppConfig.INSTANCE.setLoginChannel(AppLoginChannel.Xhwl);
        try {
            typeAndLogin("teacher01", "123456");
            await(() -> !sent.isEmpty());
        } finally {
            AppConfig.INSTANCE.setLoginChannel(AppLoginChannel.iClass30);
        }
        // Exactly one request, sent as a POST that carries the typed password.
        assertEquals(Arrays.asList("POST 123456"), sent);
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity activity = typeAndLogin("teacher01", "");
        // No await is needed: the refusal happens before any request, so one idle pass is enough
        // for its toast.
        StartSupport.idle();

        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A null session user shows that no login result reached the session.
        assertNull(UserInfo.getUserBean());
    }

    @Test
    public void switchShowsTheLoginChannels() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        StartSupport.idle();
        activity.findViewById(ViewIds.tv_switch_login).performClick();
        StartSupport.idle();
        // Collects the texts visible in the newest dialog, the one the switch tap opened;
        // containsAll allows further entries.
        List<String> texts = StartSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("默认的登录方式", "南京智慧教育云服务认证中心")));
    }

    /** A bad phone number is refused before any request; the right one, its code and 完成 on the new-password page set the password, and the login it fills in with the mobile signs in. */
    @Test
    public void forgotPasswordRefusesABadPhoneNumberThenLogsInWithTheNewPassword() throws Exception {
        // Reports the network as up before the screen is built, since this flow sends SMS and
        // reset requests.
        StartSupport.networkUp(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        StartSupport.idle();
        activity.findViewById(ViewIds.tv_forget_password).performClick();
        StartSupport.idle();
        View page = null;
        // The page is the view of the FindPasswordFragment in the manager's list; if there are
        // several, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindPasswordFragment) page = f.getView();
        }
        ((InputView) page.findViewById(ViewIds.ll_PhoneNum)).setText("1380000");
        page.findViewById(ViewIds.tv_Get_CheckCode).performClick();
        StartSupport.idle();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        ((InputView) page.findViewById(ViewIds.ll_PhoneNum)).setText("13800000001");
        // The get-code tap is made only once AuthHelper holds a non-empty auth id.
        await(() -> !AuthHelper.INSTANCE.getAuthId().isEmpty());
        page.findViewById(ViewIds.tv_Get_CheckCode).performClick();
        StartSupport.idle();
        // Reuses RegisterTest's bridge call to hand the open captcha a ticket.
        RegisterTest.answerCaptcha();
        // startsWith, because the sent-code toast may carry more text after that prefix.
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
        ((EditText) page.findViewById(ViewIds.edt_CheckCode)).setText("123456");
        page.findViewById(ViewIds.tv_Next).performClick();
        // The new-password page has no lookup by type here, so it is found by its button text once
        // that view appears in the window.
        await(() -> StartSupport.withText(activity.getWindow().getDecorView(), "完成") != null);
        ((InputView) activity.findViewById(ViewIds.ll_Password_One)).setText("abc12345");
        ((InputView) activity.findViewById(ViewIds.ll_Password_Two)).setText("abc12345");
        StartSupport.withText(activity.getWindow().getDecorView(), "完成").performClick();
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded teacher now holds the new password, so the reset reached the server.
        assertEquals("abc12345", server.state.teacher().get("password").getAsString());

        // After the reset, the login form's account field is prefilled with the mobile number.
        assertEquals("13800000001", ((InputView) activity.findViewById(ViewIds.ll_NameInput)).getText());
        EditText password = ((InputView) activity.findViewById(ViewIds.ll_PsdInput)).getEditText();
        assertTrue("the password shows as dots", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Logs in with the prefilled fields and no retyping, so success shows that the new
        // password was filled in as well.
        activity.findViewById(ViewIds.tv_Login).performClick();
        await(activity::isFinishing);
        assertTrue("signed in with the mobile (toast: " + ShadowToast.getTextOfLatestToast() + ")", activity.isFinishing());
    }
}
