package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import app.resources.ViewIds;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.main.MainActivity;
import com.drabelia.agreement.AgreementDialog;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkwebview.model.MKWebConfig;
import com.drabelia.tchlogin.LoginActivity;
import com.drabelia.tchlogin.helper.LoginHelper;
import com.drabelia.tchlogin.view.InputView;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;
import start.AppStart.StartSupport;

/** The launcher activity: on a fresh install the login screen opens, and a login from there opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /** The start, its privacy agreement and a login typed into its login screen open one main screen, and the login's loading window closes. */
    @Test
    public void aLoginFromTheStartOpensOneMainScreenAndNoLoadingWindowStays() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            StartSupport.pointAtServer(server.baseUrl());
            AppPrefs.setLoginUser(null);
            session2.UserInfo.setUser(null);
            Application app = RuntimeEnvironment.getApplication();
            Activity login = StartSupport.launch(app, StartSupport.startIntent(app, null, null), 2);
            assertTrue(String.valueOf(login), login instanceof LoginActivity);
            // a fresh install shows the privacy agreement over the login screen until 同意 is tapped
            Dialog agreement = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(agreement), agreement instanceof AgreementDialog && agreement.isShowing());
            // its 用户协议 opens the teacher agreement bundled with the app
            StartSupport.withText(agreement.getWindow().getDecorView(), "用户协议").performClick();
            String url = GsonUtil.fromJson(shadowOf(app).getNextStartedActivity().getStringExtra("config"), MKWebConfig.class).getUrl();
            assertEquals("file:///android_asset/teacherAppServiceAgree.html", url);
            assertTrue(new String(app.getAssets().open("teacherAppServiceAgree.html").readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
            StartSupport.withText(agreement.getWindow().getDecorView(), "同意").performClick();
            assertTrue(!agreement.isShowing() && AppPrefs.isAgreementConfirmed());
            ((InputView) login.findViewById(ViewIds.ll_NameInput)).setText("teacher01");
            ((InputView) login.findViewById(ViewIds.ll_PsdInput)).setText("123456");
            login.findViewById(ViewIds.tv_Login).performClick();
            await(login::isFinishing);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, next).setup();
            // MainActivity.onResume signs in again in the background on a new day, before Android ends the
            // finished launcher and login screens
            await(() -> !LoginHelper.isNewDayLogin(false));
            StartSupport.endFinished();
            for (next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                assertFalse("a second main screen started", MainActivity.class.getName().equals(next.getComponent().getClassName()));
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse("the login's loading window stays open", dialog instanceof ProgressDialog && dialog.isShowing());
            }
        } finally {
            server.stop();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartSupport.idle();
            Thread.sleep(50);
        }
    }
}
