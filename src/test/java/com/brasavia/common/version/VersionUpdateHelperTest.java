/*
 * Runs VersionUpdateHelper.checkVersion from a FeedbackActivity against a StubServer whose app
 * store entries decide what the check finds. start enters teacher mode, points the app and the
 * saved debug URL at the server, logs in for a user, and only then builds the activity. stop stops
 * the server and resets the config flags. check passes a callback that fills the two-slot result
 * array and polls until it answers. A newer entry must bring up the update dialog with its notes
 * and download a 64 KiB package handed to the installer. An entry equal to the installed version
 * must give the up-to-date toast on wifi and on a mobile network.
 */
package com.brasavia.common.version;

import static start.AppStart.StartSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity;
import com.drabelia.mkbase.utils.AppInfo;
import com.drabelia.mkbase.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import environment.ConnectivityHelper;
import java.io.File;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * The version check the Me page's "check version" entry runs (checkByUser), against the app store of the
 * server, and the update its dialog downloads. The check runs on one of the Me page's screens, the feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateHelperTest {

    private StubServer server;
    private Application app;
    private FeedbackActivity activity;
    /**
     * result[0] records that the callback ran, and result[1] holds the flag it was given; an array
     * lets the lambda write them, since captured Java locals must be effectively final.
     */
    private final boolean[] result = new boolean[2];

    @Before
    public void start() throws Exception {
        // the check runs in teacher mode only (ConfigFlags.defaultOn skips it)
        ConfigFlags.TeacherFlags.enterTeacherMode(false);
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the loaded setting outlives one test: point it at this test's server
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        // The token is used only to fetch that account's user record, which becomes the current
        // user before the activity is created.
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
        // The activity is built last, so it starts with teacher mode, the server address and the
        // user already set.
        activity = Robolectric.buildActivity(FeedbackActivity.class, new Intent(app, FeedbackActivity.class)).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        // The flags are set to fixed values rather than saved and restored, so every test starts
        // from the same point whatever the previous one changed.
        ConfigFlags.defaultOn = true;
        ConfigFlags.INSTANCE.setActive(false);
        ConfigFlags.TeacherFlags.isApp = false;
        ConfigFlags.TeacherFlags.isNotWg = false;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 100 ms and sleeps 50 ms for other threads. After
        // 100 rounds, about 10 s of looper time, it returns without failing and leaves the caller
        // to assert.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void check() throws InterruptedException {
        // Both boolean arguments are true in every case here; the callback's value is the answer
        // each test checks.
        new VersionUpdateHelper().checkVersion(activity, true, true, needed -> {
            result[0] = true;
            result[1] = needed;
        });
        await(() -> result[0]);
        // A final idle runs UI work posted after the callback, before the dialog or toast is read.
        StartSupport.idle();
        assertTrue("the check never answered", result[0]);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogWithItsNotesAndItsUpdateDownloads() throws Exception {
        // the stand-in's entry of the app is a version above the manifest's
        assertEquals(1, AppInfo.getAppVersionCode());
        // With the installed code pinned at 1, the server's entry is the higher version.
        check();
        assertTrue(result[1]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's string form is the failure message, so a failure shows which dialog, or
        // null, came up instead.
        assertTrue(String.valueOf(dialog), dialog instanceof VersionUpdateDialog && dialog.isShowing());
        assertTrue(StartSupport.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                StartSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("新增拍照搜题\n修复已知问题\n"));

        // 更新 downloads the package the entry names and hands it to the installer
        withText(dialog.getWindow().getDecorView(), "更新").performClick();
        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the intent it finds, because
        // getNextStartedActivity removes each intent from the queue as it returns it.
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // 64 * 1024 is 65536 bytes; a file of that length under files/apk shows the whole package
        // was written.
        assertEquals(64 * 1024, new File(app.getFilesDir(), "apk/combrasaviapptAssistant.apk").length());
    }

    @Test
    public void theInstalledVersionIsReportedAsUpToDate() throws Exception {
        // on wifi; the next case runs on a mobile network
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Setting capabilities on the active network makes wifi the transport the app sees.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // Only the entry whose packageName matches this app gets the installed code, so the server
        // offers nothing newer for it; the other entries keep their seeded values.
        for (JsonElement e : server.state.seed.getAsJsonArray("appStore")) {
            JsonObject entry = e.getAsJsonObject();
            if (app.getPackageName().equals(entry.get("packageName").getAsString())) {
                entry.addProperty("versioncode", AppInfo.getAppVersionCode());
            }
        }
        check();
        assertFalse(result[1]);
        assertEquals("没有检测到更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInstalledVersionIsUpToDateOnAMobileNetworkToo() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);
        for (JsonElement e : server.state.seed.getAsJsonArray("appStore")) {
            // Here every entry is set to the installed code, whatever its package name.
            e.getAsJsonObject().addProperty("versioncode", AppInfo.getAppVersionCode());
        }
        check();
        assertFalse(result[1]);
        // This is the same toast as on wifi, so the network type must not change the up-to-date
        // outcome.
        assertEquals("没有检测到更新", ShadowToast.getTextOfLatestToast());
    }
}
