/*
 * Walks the teacher registration reached from LoginActivity's register link, against a StubServer,
 * step by visible step. passwordStep builds the screen, enters a phone number, waits for an auth
 * id, taps get-code, answers the captcha through the WebView bridge, enters the SMS code and
 * returns the password step. register continues from there through password, name, city, district,
 * school and subject to completion. page and find locate the visible fragment of a given type, and
 * tapRow waits for a list to fill before clicking one of its rows. The activity field is shared by
 * these helpers, so it must be set before find runs; answerCaptcha is package-visible, so
 * LoginActivityTest's forgot-password flow reuses it.
 */
package com.drabelia.tchlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.AppPrefs;
import com.drabelia.tchlogin.auth.AuthDialogFragment;
import com.drabelia.tchlogin.auth.AuthHelper;
import com.drabelia.tchlogin.register.RegisterCitySelectFragment;
import com.drabelia.tchlogin.register.RegisterDistrictFragment;
import com.drabelia.tchlogin.register.RegisterMainFragment;
import com.drabelia.tchlogin.register.RegisterPasswordFragment;
import com.drabelia.tchlogin.register.RegisterSchoolFragment;
import com.drabelia.tchlogin.register.RegisterSubjectFragment;
import com.drabelia.tchlogin.register.RegisterUserNameFragment;
import com.drabelia.tchlogin.view.InputView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resources.ViewIds;
import environment.ConnectivityHelper;
import server.StubResponse;
import server.StubServer;
import session2.UserInfo;
import start.AppStart.StartSupport;

/** Register from the login screen's register link, through the SMS code (with the captcha) and the school and subject steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;
    /**
     * Set by passwordStep or by the test itself; find reads its fragment manager.
     */
    private LoginActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; baseUrl() gives the real address for both settings below.
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        // Starting with no saved login or session user keeps users from earlier tests out of this
        // one.
        AppPrefs.setLoginUser(null);
        UserInfo.setUser(null);
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so no server outlives its test.
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms of looper time plus 50 ms of sleep, about 5 s of wall time,
        // then it returns silently.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The view of the shown register step of the given type, once it is there. */
    private View page(Class<? extends Fragment> type) throws InterruptedException {
        // Waits for a visible instance, not just an added one, so a step that is still hidden does
        // not match.
        await(() -> find(type) != null);
        // If the wait ran out, find returns null here and the call throws, which ends the test at
        // the step that never appeared.
        return find(type).requireView();
    }

    private Fragment find(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first visible match wins; hidden instances of the same type are skipped.
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        return null;
    }

    private void tapRow(View page, int listId, int position) throws InterruptedException {
        RecyclerView list = page.findViewById(listId);
        // Waits until the adapter holds more items than the position; for example, position 1
        // needs at least two rows.
        await(() -> list.getAdapter().getItemCount() > position);
        // An idle pass lets the RecyclerView lay out its rows, so the holder for the position
        // exists to be clicked.
        StartSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Phone, captcha (its page hands back the ticket through the bridge, as its script does) and SMS code: the password step. */
    private View passwordStep(String phone) throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        StartSupport.idle();
        activity.findViewById(ViewIds.tv_register).performClick();
        View main = page(RegisterMainFragment.class);
        ((InputView) main.findViewById(ViewIds.ll_PhoneNum)).setText(phone);
        // Get-code is tapped only once AuthHelper holds a non-empty auth id.
        await(() -> !AuthHelper.INSTANCE.getAuthId().isEmpty());
        main.findViewById(ViewIds.tv_Get_CheckCode).performClick();
        StartSupport.idle();
        // The tap opened the captcha; this bridge message delivers the ticket the app waits for
        // before sending the SMS.
        answerCaptcha();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the check, so a timed-out wait fails here and shows the actual latest toast.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(ViewIds.edt_CheckCode)).setText("123456");
        main.findViewById(ViewIds.tv_Next).performClick();
        // Returns only once the password step is visible.
        return page(RegisterPasswordFragment.class);
    }

    /** The steps from the phone number to 完成, with the password abc12345, the name 新老师 and the first city, district and school. */
    private void register(String phone) throws Exception {
        View password = passwordStep(phone);
        ((InputView) password.findViewById(ViewIds.ll_Password_One)).setText("abc12345");
        ((InputView) password.findViewById(ViewIds.ll_Password_Two)).setText("abc12345");
        password.findViewById(ViewIds.tv_Next).performClick();
        View name = page(RegisterUserNameFragment.class);
        ((InputView) name.findViewById(ViewIds.ll_user_name)).setText("新老师");
        name.findViewById(ViewIds.rl_select_school).performClick();
        // Each list takes its first row; choosing a school goes back to the name step, which the
        // next page() call waits for.
        tapRow(page(RegisterCitySelectFragment.class), ViewIds.rl_city_list, 0);
        tapRow(page(RegisterDistrictFragment.class), ViewIds.rl_district_list, 0);
        tapRow(page(RegisterSchoolFragment.class), ViewIds.rl_school_list, 0);
        page(RegisterUserNameFragment.class).findViewById(ViewIds.rl_select_subject).performClick();
        // Picks row 1, the second subject; the first test below expects sub02 to be saved.
        tapRow(page(RegisterSubjectFragment.class), ViewIds.rl_subject_list, 1);
        page(RegisterUserNameFragment.class).findViewById(ViewIds.tv_Complete).performClick();
        // The success toast closes the flow; tests read the server's record afterwards.
        await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newAccountReachesTheServer() throws Exception {
        register("13900000002");

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stub keeps each registration in its seed under "registered", so a size of one means
        // one submit.
        JsonArray registered = server.state.seed.getAsJsonArray("registered");
        assertEquals(1, registered.size());
        JsonObject account = registered.get(0).getAsJsonObject();
        // The five fields are joined with "|", so one assertion checks all of them and a mismatch
        // prints every value.
        assertEquals("13900000002|abc12345|新老师|sch001|sub02", account.get("mobile").getAsString() + "|" + account.get("password").getAsString()
                + "|" + account.get("realName").getAsString() + "|" + account.get("schoolId").getAsString() + "|" + account.get("subjectId").getAsString());
    }

    /** The password goes in the form body of a POST, not in the URL. */
    @Test
    public void registrationPostsThePassword() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        server.route("/base/register/registByMobile", (req, state) -> {
            // Both password fields are recorded, so the check covers the repeat field too.
            sent.add(req.method + " " + req.param("password") + " " + req.param("repassword"));
            return StubResponse.ok(null);
        });
        register("13900000004");

        // Exactly one POST, carrying the same password in both fields.
        assertEquals(Arrays.asList("POST abc12345 abc12345"), sent);
    }

    @Test
    public void differentPasswordsStayOnThePasswordStep() throws Exception {
        View password = passwordStep("13900000003");
        ((InputView) password.findViewById(ViewIds.ll_Password_One)).setText("abc12345");
        ((InputView) password.findViewById(ViewIds.ll_Password_Two)).setText("abc54321");
        password.findViewById(ViewIds.tv_Next).performClick();
        // No request is expected, so a single idle pass is enough for the mismatch toast.
        StartSupport.idle();

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Still on the password step, and the name step never became visible.
        assertTrue(find(RegisterPasswordFragment.class) != null && find(RegisterUserNameFragment.class) == null);
    }

    /** The screen rebuilt (a turn) while the captcha shows: the captcha dialog comes back. */
    @Test
    public void captchaDialogComesBackWhenTheScreenIsRebuilt() throws Exception {
        // The controller is kept so that recreate() can rebuild this activity the way a
        // configuration change would.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        activity = screen.get();
        StartSupport.idle();
        activity.findViewById(ViewIds.tv_register).performClick();
        View main = page(RegisterMainFragment.class);
        ((InputView) main.findViewById(ViewIds.ll_PhoneNum)).setText("13900000005");
        await(() -> !AuthHelper.INSTANCE.getAuthId().isEmpty());
        main.findViewById(ViewIds.tv_Get_CheckCode).performClick();
        StartSupport.idle();
        // recreate() swaps in a new activity instance, so the field is reassigned before the
        // fragment lookup.
        activity = screen.recreate().get();
        StartSupport.idle();
        // Found again by tag, so the fragment manager restored the dialog with the new activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AuthDialogFragment") instanceof AuthDialogFragment);
    }

    /** The captcha page hands back its ticket through the bridge, as its script does. */
    static void answerCaptcha() throws Exception {
        // Takes the JavaScript interface registered as "__nativeBridge" on AuthHelper's fixed
        // WebView.
        Object bridge = shadowOf(AuthHelper.INSTANCE.getMFixedBridgeWebView()).getJavascriptInterface("__nativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // The method is found on the runtime class by reflection; setAccessible lets the call
        // through even if that class is not public.
        send.setAccessible(true);
        // The data field is itself a JSON string, hence the double escaping; handlerName routes it
        // to onCodeGet with ret 0, ticket t1 and randstr r1.
        send.invoke(bridge, "{\"handlerName\":\"onCodeGet\",\"data\":\"{\\\"ret\\\":0,\\\"ticket\\\":\\\"t1\\\",\\\"randstr\\\":\\\"r1\\\"}\"}");
    }
}
