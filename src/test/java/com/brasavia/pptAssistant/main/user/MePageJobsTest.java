/*
 * Drives the Me-page screens under Robolectric against a local stub server. Each test builds an
 * activity from its intent, waits on the main looper until a text or toast appears, then checks
 * both the screen and the state the server recorded. start() must run first: it enters teacher
 * mode, starts the server, points the app and the persisted debug URL at it, and logs a teacher in
 * so the session user is set. stop() shuts the server down and resets the global flags. Helpers
 * read the visible texts, tap the clickable view around a word, and poll until a condition holds.
 */
package com.brasavia.pptAssistant.main.user;

import static start.AppStart.StartSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.groupmanager.GroupManagerActivity;
import com.brasavia.pptAssistant.main.tipdialog.TipDialogHelper;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.main.user.about.AboutActivity;
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity;
import com.brasavia.pptAssistant.main.user.modifypwd.ModifyPasswordActivity;
import com.brasavia.pptAssistant.main.user.myclass.ClassActivity;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkwebview.MKWebViewActivity;
import com.drabelia.mkwebview.model.MKWebConfig;
import com.google.gson.JsonArray;
import environment.ConnectivityHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import server.StubResponse;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * My classes, the group manager, change password, about, feedback and the server tip popup of the Me page, each started by its screen's
 * intent or, for the tip, on a screen as MainActivity.onResume runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {

    /**
     * A fresh stub for each test; its state holds the login, classes, groups and feedback that the
     * assertions read back.
     */
    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // the teacher app runs in teacher mode (its session and token come from the teacher's login)
        ConfigFlags.TeacherFlags.enterTeacherMode(false);
        // baseUrl() is read only after start, so every later call uses the address this server
        // actually bound.
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the loaded setting outlives one test: point it at this test's server
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        // The login token picks the user JSON that becomes the session's UserBean, so screens see
        // teacher01 without passing through a login screen.
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
    }

    @After
    public void stop() {
        // The server stops before the flags reset, so nothing still in flight sees a half-reset
        // mode.
        server.stop();
        leaveTeacherMode();
    }

    /** ConfigFlags outlives the test; later tests start from the default mode again. */
    static void leaveTeacherMode() {
        // Every field enterTeacherMode could have changed is set back by hand, because ConfigFlags
        // is static and a later test would otherwise start in teacher mode.
        ConfigFlags.defaultOn = true;
        ConfigFlags.INSTANCE.setActive(false);
        ConfigFlags.TeacherFlags.isApp = false;
        ConfigFlags.TeacherFlags.isWg = false;
        ConfigFlags.TeacherFlags.isNotWg = false;
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds. Each advances the looper by 100 ms of virtual time and sleeps
        // 50 ms of real time so request threads can finish, which is about 5 s real and 10 s
        // virtual in all. On timeout it returns without error, and the caller's assertion reports
        // the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static List<String> texts(Activity activity) {
        return StartSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps the shown word as the user would: the nearest view around it that takes clicks. */
    private static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is used; if no view shows the word, get(0) throws
        // IndexOutOfBoundsException.
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The climb stops at the decor view, whose parent is not a View, so this click may land on
        // a view with no listener and then does nothing.
        view.performClick();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so any
        // load it starts on resume has already begun.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    @Test
    public void myClassesListsTheTeachersClasses() throws Exception {
        ClassActivity activity = open(ClassActivity.class);
        // The list loads asynchronously, so the test waits for one class name and then reads the
        // texts again; the full list goes into the message if an assertion fails.
        await(() -> texts(activity).contains("三年级1班"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("行政班", "三年级1班", "4人", "三年级2班")));
    }

    @Test
    public void groupManagerShowsTheGroupsOfTheFirstClass() throws Exception {
        GroupManagerActivity activity = Robolectric.buildActivity(GroupManagerActivity.class,
                GroupManagerActivity.Companion.createIntent(app, true)).setup().get();
        await(() -> texts(activity).contains("共2组"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("三年级1班", "共2组", "第一组")));
    }

    @Test
    public void groupManagerCreatesAGroupThatTheServerKeeps() throws Exception {
        GroupManagerActivity activity = Robolectric.buildActivity(GroupManagerActivity.class,
                GroupManagerActivity.Companion.createIntent(app, true)).setup().get();
        // The list must show the two seeded groups before the create button is tapped.
        await(() -> texts(activity).contains("共2组"));
        tap(activity, "创建分组");
        await(() -> texts(activity).contains("保存"));
        tap(activity, "保存");
        await(() -> texts(activity).contains("共3组"));
        assertTrue(texts(activity).toString(), texts(activity).contains("共3组"));
        // The new group must be the third entry of the first class on the server, appended after
        // the two seeded groups.
        JsonArray groups = server.state.classes().get(0).getAsJsonObject().getAsJsonArray("groups");
        assertEquals("第三组", groups.get(2).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aGroupTheServerFailsToSaveStaysOpenWithTheError() throws Exception {
        // The save endpoint is overridden before the screen opens, so the first save it sends gets
        // a 500.
        server.route("/userMgr/group/saveGroupList", (req, state) -> StubResponse.status(500, "down"));
        GroupManagerActivity activity = Robolectric.buildActivity(GroupManagerActivity.class,
                GroupManagerActivity.Companion.createIntent(app, true)).setup().get();
        await(() -> texts(activity).contains("共2组"));
        tap(activity, "创建分组");
        await(() -> texts(activity).contains("保存"));
        // Clearing earlier toasts lets the null check below see only a toast caused by this save.
        ShadowToast.reset();
        tap(activity, "保存");
        // The wait ends on either outcome, a toast or a return to the list, so the assertions
        // below can tell which one happened.
        await(() -> ShadowToast.getTextOfLatestToast() != null || texts(activity).contains("共2组"));
        assertTrue(texts(activity).toString(), texts(activity).contains("保存"));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aboutShowsTheServersSupportPhoneAndOpensTheUserAgreement() throws Exception {
        AboutActivity activity = open(AboutActivity.class);
        await(() -> texts(activity).contains("400-000-0001"));
        assertTrue(texts(activity).toString(), texts(activity).contains("400-000-0001"));

        // 用户协议 opens the agreement page that the environment's file host serves
        withText(activity.getWindow().getDecorView(), "用户协议").performClick();
        // The click only records the intent it would start; the web page is not launched.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MKWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web screen's settings travel as JSON in the config extra, so the URL is parsed back
        // out of it.
        String url = GsonUtil.fromJson(page.getStringExtra("config"), MKWebConfig.class).getUrl();
        assertEquals(server.state.fileUrl("aliba/privacyAgreeHtml/teacherAppServiceAgree.html"), url);
        // A plain Java stream fetches the URL to prove the stub really serves a page containing
        // that word.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    private ModifyPasswordActivity changePassword(String old, String now, String again) {
        // The network is marked up and a saved login with the teacher's id is stored, so the test
        // can later check that the saved password changed.
        StartSupport.networkUp(app);
        AppPrefs.setLoginUser(new LoginUserBean("teacher01", "123456", true, server.state.teacherId()));
        ModifyPasswordActivity activity = open(ModifyPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.ll_Password_Old)).setText(old);
        ((EditText) activity.findViewById(R.id.ll_Password_One)).setText(now);
        ((EditText) activity.findViewById(R.id.ll_Password_Two)).setText(again);
        // Returns right after the click without waiting, so each caller chooses how to wait.
        activity.findViewById(R.id.tv_Sure).performClick();
        return activity;
    }

    @Test
    public void changePasswordReachesTheServerAndIsKeptForTheNextLogin() throws Exception {
        ModifyPasswordActivity activity = changePassword("123456", "654321", "654321");
        // The screen finishing is the signal that the reply has been handled.
        await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.state.teacher().get("password").getAsString());
        assertEquals("654321", AppPrefs.getLoginUser().getPassword());
    }

    @Test
    public void changePasswordRefusesAMismatchAndShowsTheServersError() throws Exception {
        changePassword("123456", "654321", "654320");
        // A single idle is used here with no polling, and the mismatch toast is already expected
        // after it.
        StartSupport.idle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A second, fresh screen sends a wrong old password. The server's error toast must appear,
        // the screen must stay open, and the stored password must stay 123456.
        ModifyPasswordActivity activity = changePassword("000000", "654321", "654321");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing() && "123456".equals(server.state.teacher().get("password").getAsString()));
    }

    @Test
    public void myClassesTellsTheUserWhenTheServerCannotBeReached() throws Exception {
        // nothing listens on port 1
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl("http://127.0.0.1:1/");
        // The activity is not kept, because only the toast matters here.
        open(ClassActivity.class);
        await(() -> "网络错误，请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络错误，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        FeedbackActivity activity = open(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_opinion)).setText("  批改页希望能放大图片  ");
        // The text is padded with spaces, and the server's description must come back trimmed.
        tap(activity, "提交");
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The seed's feedback array collects posted entries, so exactly one means one request was
        // sent.
        JsonArray feedback = server.state.seed.getAsJsonArray("feedback");
        assertEquals(1, feedback.size());
        assertEquals("批改页希望能放大图片", feedback.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(server.state.teacherId(), feedback.get(0).getAsJsonObject().get("creatorId").getAsString());
        assertEquals("感谢反馈！您的支持是我们前进最大的动力~", ShadowToast.getTextOfLatestToast());
    }

    /** Eight album pictures leave the add tile for the ninth that the count allows. */
    @Test
    public void feedbackKeepsRoomForANinthPicture() throws Exception {
        FeedbackActivity activity = open(FeedbackActivity.class);
        androidx.recyclerview.widget.RecyclerView images = activity.findViewById(R.id.mRecyclerView);
        // Child 0 is the add tile; clicking it opens the picker dialog.
        images.getChildAt(0).performClick();
        StartSupport.idle();
        // The option is found inside the dialog's own window, not the activity's.
        View album = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        while (!album.hasOnClickListeners()) album = (View) album.getParent();
        album.performClick();
        StartSupport.idle();
        android.content.ClipData picked = null;
        // Registers eight content URIs, each with a one-byte stream, so the resolver can open
        // every picked image.
        for (int i = 0; i < 8; i++) {
            android.net.Uri uri = android.net.Uri.parse("content://test.media/p" + i + ".jpg");
            shadowOf(app.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(new byte[] {1}));
            // A ClipData is created from the first URI and the rest are added as items.
            if (picked == null) picked = android.content.ClipData.newRawUri("", uri);
            else picked.addItem(new android.content.ClipData.Item(uri));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // The picked images are delivered as the result of the request the album option started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        StartSupport.idle();
        assertEquals("8/9", ((android.widget.TextView) activity.findViewById(R.id.tv_image_count)).getText().toString());
        // Nine items means eight pictures plus the add tile still shown.
        assertEquals(9, images.getAdapter().getItemCount());
    }

    /** A teacher whose id is only part of the leader's id does not lead the class. */
    @Test
    public void onlyTheLeadersOwnIdLeadsTheClass() {
        com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity cls = new com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity();
        cls.setLeader_ids("tch0012");
        // tch001 is a prefix of the leader id, not equal to it, so only the full id counts.
        assertTrue(!cls.isLeader("tch001") && cls.isLeader("tch0012"));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyRequest() throws Exception {
        FeedbackActivity activity = open(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_opinion)).setText("   ");
        // The text is whitespace only, so trimmed it is empty.
        tap(activity, "提交");
        StartSupport.idle();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // The seed having no feedback key at all shows that no post reached the server.
        assertTrue(!activity.isFinishing() && !server.state.seed.has("feedback"));
    }

    @Test
    public void serverTipShowsOnceWithinItsInterval() throws Exception {
        FeedbackActivity host = open(FeedbackActivity.class);
        // testTip shows the server tip on any host activity, here the feedback screen, the way
        // MainActivity.onResume does.
        new TipDialogHelper().testTip(host);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the seeded tip waits a day (disShowDuration) before it shows again
        ShadowDialog.reset();
        // After the reset, a second tip within the interval must not create a dialog.
        new TipDialogHelper().testTip(host);
        // A fixed 20 rounds, about 2 s of virtual time, replaces await because nothing is expected
        // to appear.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Null after the reset means the second call opened no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
