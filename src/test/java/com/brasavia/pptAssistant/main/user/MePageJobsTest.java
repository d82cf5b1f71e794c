package com.brasavia.pptAssistant.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.main.tipdialog.TipDialogHelper;
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity;
import com.drabelia.mkbase.utils.GsonUtil;
import com.google.gson.JsonArray;
import environment.ConnectivityHelper;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Jobs 58 (my classes), 63 (feedback) and 65 (the server tip popup) of the Me page, each started by its screen's
 * intent or, for the tip, on a screen as MainActivity.onResume runs it. ClassActivity is
 * named by string: its class list leads to the group screens, which wait on the evaluation part's
 * EvaluationHomeFragment, so its tests are skipped while it is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // the teacher app runs in teacher mode (its session and token come from the teacher's login)
        ConfigFlags.TeacherFlags.enterTeacherMode(false);
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the loaded setting outlives one test: point it at this test's server
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
    }

    @After
    public void stop() {
        server.stop();
        leaveTeacherMode();
    }

    /** ConfigFlags outlives the test; later tests start from the default mode again. */
    static void leaveTeacherMode() {
        ConfigFlags.defaultOn = true;
        ConfigFlags.INSTANCE.setActive(false);
        ConfigFlags.TeacherFlags.isApp = false;
        ConfigFlags.TeacherFlags.isWg = false;
        ConfigFlags.TeacherFlags.isNotWg = false;
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static List<String> texts(Activity activity) {
        return StartSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static final String CLASSES = "com.brasavia.pptAssistant.main.user.myclass.ClassActivity";

    private static Class<? extends Activity> classesScreen() {
        try {
            return Class.forName(CLASSES).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue(CLASSES + " is not in the build yet", false);
            return null;
        }
    }

    @Test
    public void myClassesTellsTheUserWhenTheServerCannotBeReached() throws Exception {
        // nothing listens on port 1
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl("http://127.0.0.1:1/");
        open(classesScreen());
        await(() -> "网络错误，请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络错误，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        FeedbackActivity activity = open(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_opinion)).setText("  批改页希望能放大图片  ");
        activity.findViewById(R.id.tv_submit).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JsonArray feedback = server.state.seed.getAsJsonArray("feedback");
        assertEquals(1, feedback.size());
        assertEquals("批改页希望能放大图片", feedback.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(server.state.teacherId(), feedback.get(0).getAsJsonObject().get("creatorId").getAsString());
        assertEquals("感谢反馈！您的支持是我们前进最大的动力~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyRequest() throws Exception {
        FeedbackActivity activity = open(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_opinion)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        StartSupport.idle();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing() && !server.state.seed.has("feedback"));
    }

    @Test
    public void serverTipShowsOnceWithinItsInterval() throws Exception {
        FeedbackActivity host = open(FeedbackActivity.class);
        new TipDialogHelper().testTip(host);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the seeded tip waits a day (disShowDuration) before it shows again
        ShadowDialog.reset();
        new TipDialogHelper().testTip(host);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
