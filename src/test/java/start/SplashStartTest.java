package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.main.SplashActivity;
import com.drabelia.tchlogin.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import start.AppStart.StartSupport;

/** The launcher activity on a fresh install: no cached login, so the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void freshInstallOpensTheLoginScreen() throws Exception {
        Class<SplashActivity> splash = SplashActivity.class;
        StubServer server = StubServer.start(0);
        try {
            StartSupport.pointAtServer(server.baseUrl());
            AppPrefs.setLoginUser(null);
            session2.UserInfo.setUser(null);
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(splash, new Intent(app, splash).setAction(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            StartSupport.idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
