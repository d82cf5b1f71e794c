/*
 * Runs the teacher's interaction centre, the school message centre, push handling, a badge service
 * and the notice web page under Robolectric against a StubServer that each test starts anew. Most
 * activities, receivers and services are found by class name. start() must come first: it points
 * the app at the server, signs in the seeded teacher and registers the test on the default
 * EventBus, so onEvent gathers the posted events into events. Tests then launch an activity, move
 * a ViewPager or tap views found by text or content description through find, row, clickText and
 * tapDescribed. They wait with await or bounded sleep-and-idle loops, then check shown texts,
 * toasts, started intents or the server's seeded JSON. The school message tests store a student
 * model carrying the teacher's token and clear it in finally.
 */
package com.brasavia.pptAssistant.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import app.media2.MediaFileManager;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.fenlelio.FenleLioManger;
import com.drabelia.mkbase.utils.GsonUtil;
import java.util.ArrayList;
import java.util.List;
import model.message.SendRecord;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubResponse;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Interaction and notice screens started where the program starts them: the interaction centre through its intent,
 * a push message through the app's receiver, a vendor notification's click through SupportPushActivity,
 * the school message centre as an outside launcher starts it.
 * The classes are named by string, as the manifest names them.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionJobsTest {

    private StubServer server;
    private Application app;
    /**
     * Every event posted on the default EventBus while the test is registered. onEvent subscribes
     * to Object, and EventBus's default event inheritance delivers posts of any type to it. JUnit
     * makes a new test instance per test, so the list starts empty each time.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * The token the server issued at login in start(). The school message tests put it into the
     * student model they save, and one test sends it as a query parameter.
     */
    private String token;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the helper keeps the address it loaded first, so each test's server is set on it too
        environment.ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        // signed in as the seeded teacher, with the token the server gave out
        token = server.state.login("teacher01", "123456");
        // The user bean is parsed from the server's own JSON for that token, and its id goes into
        // the LoginUserBean saved below.
        UserBean bean = GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class);
        session2.UserInfo.setUser(bean);
        // stored as the login code stores it: the teacher-mode screens read their session from here
        com.brasavia.common.utils.AppPrefs.setLoginUser(
                new com.brasavia.common.user.tchuser.LoginUserBean("teacher01", "123456", true, bean.getId()));
        // Registration comes last, after the session is set up. stop() unregisters it, since the
        // default bus is shared and would otherwise keep delivering to this finished instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Clears the saved login first, so no later test inherits the stored teacher session.
        com.brasavia.common.utils.AppPrefs.setLoginUser(null);
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Builds an explicit intent for a class named by string in this app's package; nothing checks
     * that the class exists until it is started.
     */
    private Intent intentFor(String activity) {
        return new Intent().setComponent(new ComponentName(app.getPackageName(), activity));
    }

    /**
     * Page 0 of vp_fragment is the class notice tab. The notice text is matched as a substring of
     * the joined texts, so a longer label holding it also passes.
     */
    @Test
    public void classNoticeTabShowsTheServersNotices() throws Exception {
        String name = "com.brasavia.pptAssistant.interactive.InteractiveActivity";
        Activity activity = StartSupport.launch(app, intentFor(name), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(0);
        StartSupport.idle();
        List<String> texts = await(activity, "周五下午三点召开家长会");
        assertTrue(texts.toString(), texts.contains("班级通知"));
        assertTrue(texts.toString(), texts.toString().contains("周五下午三点召开家长会"));
    }

    /**
     * Page 1 is the questions tab; the seeded student's name and message must both be shown as
     * whole texts.
     */
    @Test
    public void questionsTabListsTheStudentsMessages() throws Exception {
        Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(1);
        StartSupport.idle();
        List<String> texts = await(activity, "老师，第三题怎么做？");
        assertTrue(texts.toString(), texts.contains("张小明") && texts.contains("老师，第三题怎么做？"));
    }

    /** Without school notices the centre has two tabs; unread questions open the questions tab and show their count on it. */
    @Test
    public void unreadQuestionsShowTheirCountOnTheQuestionsTab() throws Exception {
        // The unread count is set on TeachOpenHelper's shared LiveData before launch, and the
        // centre opens on page 1 without any setCurrentItem call. The finally block resets it to 0
        // because that object outlives the test.
        com.brasavia.pptAssistant.main.teach.TeachOpenHelper.INSTANCE.getSecondaryLiveData().setValue(3);
        try {
            Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
            ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
            List<String> texts = await(activity, "老师，第三题怎么做？");
            assertEquals(1, pager.getCurrentItem());
            assertTrue(texts.toString(), !texts.contains("学校通知") && texts.contains("3"));
        } finally {
            com.brasavia.pptAssistant.main.teach.TeachOpenHelper.INSTANCE.getSecondaryLiveData().setValue(0);
        }
    }

    /**
     * The route override answers the teacher class list with status 500. The questions tab must
     * then show the network-failure text.
     */
    @Test
    public void questionsTabWhoseClassListFailsSaysTheNetworkFailed() throws Exception {
        server.route("/userMgr/baseclass/getTeacherClassList", (req, state) -> StubResponse.status(500, "down"));
        Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(1);
        StartSupport.idle();
        List<String> texts = await(activity, "网络异常，请检查网络后重试！");
        assertTrue(texts.toString(), texts.contains("网络异常，请检查网络后重试！"));
    }

    /** Texts of the interaction centre once they contain the given one (the pages load from the server). */
    private static List<String> await(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        // Runs at most 50 rounds of 100 ms real time plus StartSupport.idle(). The match is a
        // substring of the joined list, so text inside a longer label also ends the wait. The
        // texts come back even if the text never came, so callers' assertions print them.
        for (int i = 0; i < 50 && !texts.toString().contains(text); i++) {
            Thread.sleep(100);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    /** Opens the class notice editor from the notice tab's send button. */
    private Activity openNoticeEditor() throws Exception {
        Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(0);
        // the teacher's subjects, which the main screen loads after the login
        FenleLioManger.INSTANCE.requestSubject((androidx.lifecycle.LifecycleOwner) activity, null);
        // Waits up to 50 rounds of 100 ms for a selected subject, so the editor opens after the
        // subject request has answered. The loop ends quietly if it never does.
        for (int i = 0; i < 50 && FenleLioManger.INSTANCE.getSelectedSubjectLiveData().getValue() == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // 发布通知 is the notice tab's send button; clickText climbs to its clickable parent and idles
        // once.
        clickText(activity, "发布通知");
        return activity;
    }

    /**
     * The editor checks the text before the receivers: an empty editor gets the content toast, and
     * text without a class or student gets the receivers toast. The seed still holds its one
     * notice afterwards, so neither click stored a notice.
     */
    @Test
    public void classNoticeNeedsTextAndReceivers() throws Exception {
        Activity activity = openNoticeEditor();
        activity.findViewById(com.brasavia.pptAssistant.R.id.tv_send).performClick();
        assertEquals("请输入通知内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("明天春游");
        activity.findViewById(com.brasavia.pptAssistant.R.id.tv_send).performClick();
        assertEquals("请先选择班级或学生", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.seed.getAsJsonArray("classNotices").size());
    }

    /**
     * The receiver is built by reflection from its class name. The first push carries a chat JSON
     * and the second the bare word penConfig. The last SendRecord posted must carry the chat
     * JSON's sender and messageCount, stu101 and 3.
     */
    @Test
    public void chatPushReachesTheMessageListsAndPenConfigPushCuesTheWhiteboardsPen() throws Exception {
        String name = "com.brasavia.lib_schoolmessage.push.PushMessageReceiver";
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(name).getDeclaredConstructor().newInstance();
        receiver.onReceive(app, new Intent().putExtra("messageId", "m1")
                .putExtra("content", "{\"type\":\"chat\",\"messageCount\":3,\"sender\":\"stu101\"}"));
        receiver.onReceive(app, new Intent().putExtra("messageId", "m2").putExtra("content", "penConfig"));
        StartSupport.idle();

        SendRecord record = null;
        for (Object event : events) if (event instanceof SendRecord) record = (SendRecord) event;
        assertNotNull(events.toString(), record);
        assertEquals("stu101", record.getSendId());
        assertEquals(3, record.getCount());
        // the whiteboard's cue to send its current pen again
        assertTrue(events.toString(), events.stream().anyMatch(e -> e instanceof model.status.CursorClickMsg));
    }

    /**
     * onHandleWork is looked up on BadgeIntentService itself and made accessible, so the service's
     * work runs at once on this thread with badgeCount 3. The first posted notification must show
     * 3 in its text and number and open InteractiveActivity.
     */
    @Test
    public void badgeWorkPostsTheNewMessagesNotificationThatOpensTheInteractionCentre() throws Exception {
        // the work BadgeHelper enqueues for a chat push, run as the system runs it
        android.app.Service service = Robolectric.buildService(
                com.brasavia.pptAssistant.interactive.badge.BadgeIntentService.class).create().get();
        java.lang.reflect.Method work = service.getClass().getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent().putExtra("badgeCount", 3));
        android.app.Notification notification = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("共3条新消息", shadowOf(notification).getContentText().toString());
        assertEquals(3, notification.number);
        assertEquals(InteractiveActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * A click whose summary JSON has type homework must finish SupportPushActivity at once and
     * start SplashActivity, read from the application's started-activity queue.
     */
    @Test
    public void vendorNotificationOfAnotherTypeOpensTheSplash() throws Exception {
        String name = "com.brasavia.pptAssistant.pushlogin.SupportPushActivity";
        Intent click = intentFor(name).putExtra("title", "通知").putExtra("summary", "{\"type\":\"homework\"}");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), click).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brasavia.pptAssistant.main.SplashActivity", next.getComponent().getClassName());
    }

    /**
     * No student model is saved here, because the tests that save one clear it in finally.
     * TransitActivity must therefore show the not-logged-in toast and finish.
     */
    @Test
    public void schoolMessageCentreWithoutTheLaunchersLoginSaysSoAndCloses() throws Exception {
        String name = "com.brasavia.lib_schoolmessage.home.TransitActivity";
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://message?type=1"))
                .setComponent(new ComponentName(app.getPackageName(), name));
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("用户未登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schoolMessageCentreWithTheLaunchersLoginOpensTheMessagePages() throws Exception {
        String name = "com.brasavia.lib_schoolmessage.home.TransitActivity";
        // The saved model marks a logged-in user with an id, a name and the teacher's token from
        // start(). TransitActivity asks the server before starting anything, so the loop below
        // polls the started-activity queue up to 50 times.
        com.brasavia.common.user.stuuser.UserInfoHelper.saveUserModel(app, GsonUtil.fromJson(
                "{\"isLogin\":true,\"data\":{\"id\":\"stu101\",\"realname\":\"张小明\",\"token\":\"" + token + "\"}}",
                com.brasavia.common.user.stuuser.UserInfoModel.class));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://message?type=1"))
                    .setComponent(new ComponentName(app.getPackageName(), name));
            Activity transit = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            Intent next = null;
            // the ask-teacher setting (dictCode 114) comes from the server first
            for (int i = 0; i < 50 && next == null; i++) {
                StartSupport.idle();
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) Thread.sleep(100);
            }
            // When no activity started, the failure message shows the last toast and whether
            // TransitActivity finished.
            assertNotNull("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " finishing: " + transit.isFinishing(), next);
            assertTrue(transit.isFinishing());
            assertEquals("com.brasavia.lib_schoolmessage.home.MainActivity", next.getComponent().getClassName());
            // the seeded school has not turned ask-teacher off, so the page with the questions tab opens
            assertTrue(next.getBooleanExtra("showAskTea", false));
        } finally {
            com.brasavia.common.user.stuuser.UserInfoHelper.clear(app);
        }
    }

    /**
     * With showAskTea false, only the four notice tabs show, and their titles are checked at once.
     * The notice list then polls up to 50 rounds, since it loads from the server.
     */
    @Test
    public void schoolMessageCentreWithoutAskTeacherOpensTheNoticeTabs() throws Exception {
        String name = "com.brasavia.lib_schoolmessage.home.MainActivity";
        com.brasavia.common.user.stuuser.UserInfoHelper.saveUserModel(app, GsonUtil.fromJson(
                "{\"isLogin\":true,\"data\":{\"id\":\"stu101\",\"realname\":\"张小明\",\"token\":\"" + token + "\"}}",
                com.brasavia.common.user.stuuser.UserInfoModel.class));
        try {
            Intent intent = intentFor(name).putExtra("showAskTea", false);
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            StartSupport.idle();
            List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部", "通知", "作业", "分享")));
            // the "all" tab lists the server's school notices
            for (int i = 0; i < 50 && !texts.contains("寒假放假通知"); i++) {
                Thread.sleep(100);
                StartSupport.idle();
                texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
            }
            assertTrue("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + texts,
                    texts.contains("寒假放假通知"));
            // a school notice shows its text, not the JSON it comes in
            assertTrue(texts.toString(), texts.contains("学校定于1月20日开始放寒假。"));
        } finally {
            com.brasavia.common.user.stuuser.UserInfoHelper.clear(app);
        }
    }

    /**
     * The first seeded school notice loses its fileIds field before launch, and its title must
     * still be listed.
     */
    @Test
    public void schoolNoticeWithoutAFileIdsFieldIsListed() throws Exception {
        String name = "com.brasavia.lib_schoolmessage.home.MainActivity";
        // a notice without attachments, as a server that leaves out empty fields sends it
        server.state.seed.getAsJsonArray("schoolNotices").get(0).getAsJsonObject().remove("fileIds");
        com.brasavia.common.user.stuuser.UserInfoHelper.saveUserModel(app, GsonUtil.fromJson(
                "{\"isLogin\":true,\"data\":{\"id\":\"stu101\",\"realname\":\"张小明\",\"token\":\"" + token + "\"}}",
                com.brasavia.common.user.stuuser.UserInfoModel.class));
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    intentFor(name).putExtra("showAskTea", false)).setup().get();
            List<String> texts = await(activity, "寒假放假通知");
            assertTrue("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + texts, texts.contains("寒假放假通知"));
        } finally {
            com.brasavia.common.user.stuuser.UserInfoHelper.clear(app);
        }
    }

    /**
     * Extra type 1 opens the centre on pager page 1. recreate() destroys and rebuilds the activity
     * from the same intent, and the ask-teacher title must still show afterwards.
     */
    @Test
    public void schoolMessageCentreOpenedOnTheAskTeacherPageSurvivesTurningTheDevice() throws Exception {
        String name = "com.brasavia.lib_schoolmessage.home.MainActivity";
        com.brasavia.common.user.stuuser.UserInfoHelper.saveUserModel(app, GsonUtil.fromJson(
                "{\"isLogin\":true,\"data\":{\"id\":\"stu101\",\"realname\":\"张小明\",\"token\":\"" + token + "\"}}",
                com.brasavia.common.user.stuuser.UserInfoModel.class));
        try {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intentFor(name).putExtra("type", 1)).setup();
            StartSupport.idle();
            ViewPager pager = controller.get().findViewById(com.brasavia.pptAssistant.R.id.mViewPager);
            assertEquals(1, pager.getCurrentItem());
            // turning the device makes the screen anew from the same intent
            controller.recreate();
            StartSupport.idle();
            List<String> texts = StartSupport.visibleTexts(controller.get().getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("问老师"));
        } finally {
            com.brasavia.common.user.stuuser.UserInfoHelper.clear(app);
        }
    }

    /** A notice page's file upload goes to the app's server only: a page naming another host gets the user's token and file nowhere. */
    @Test
    public void noticePagesUploadToAnotherHostIsRefused() throws Exception {
        // The domain is the server's port under the host name localhost. The page must refuse it
        // as another host: the answer reports success 0, and the server stores nothing under
        // notice/ with the answered filename.
        org.json.JSONObject answer = noticePageUploadsPlanPdf("http://localhost:" + server.port());
        assertEquals(answer.toString(), "0", answer.getString("success"));
        assertEquals(null, server.state.getFile("notice/" + answer.getString("filename")));
    }

    /** A notice page's file upload to the app's server keeps the chosen file's name. */
    @Test
    public void noticePagesUploadKeepsTheFilesName() throws Exception {
        // With baseUrl as the domain, the answer reports success 1, keeps the picked name plan.pdf
        // and the server stores it under notice/.
        org.json.JSONObject answer = noticePageUploadsPlanPdf(server.baseUrl());
        assertEquals(answer.toString(), "1", answer.getString("success"));
        assertEquals("plan.pdf", answer.getString("filename"));
        assertNotNull(server.state.getFile("notice/plan.pdf"));
    }

    /** A notice page asks to upload a file to domain's notice/ folder and the user picks plan.pdf; returns the page's answer. */
    private org.json.JSONObject noticePageUploadsPlanPdf(String domain) throws Exception {
        // Storage permissions are granted first, so the file pick is not held up by a permission
        // request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Launcher.start needs an activity to start from. A plain one is set up, and the intent it
        // recorded then builds the NoticeWebActivity under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brasavia.lib_schoolmessage.home.notice.NoticeWebActivity.Launcher.start(host, server.baseUrl() + "/h5/index.html", null);
        Activity activity = Robolectric.buildActivity(com.brasavia.lib_schoolmessage.home.notice.NoticeWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        StartSupport.idle();
        android.webkit.WebView web = null;
        // Takes the bridge WebView from the NoticeWebFragment among the activity's fragments; web
        // stays null if there is none.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brasavia.lib_schoolmessage.home.notice.NoticeWebFragment) {
                web = ((com.brasavia.lib_schoolmessage.home.notice.NoticeWebFragment) f).bridgeWebView;
            }
        }
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand
        // for the index page before the bridge is used.
        shadowOf(web).getWebViewClient().onPageFinished(web, server.baseUrl() + "/h5/index.html");
        Object bridge = shadowOf(web).getJavascriptInterface("__nativeBridge");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message names the selectFile handler with callback id cb_1. Its data is itself a
        // JSON string holding domain and objectDir, so it is encoded twice.
        send.invoke(bridge, new org.json.JSONObject().put("handlerName", "selectFile").put("callbackId", "cb_1").put("data",
                new org.json.JSONObject().put("domain", domain).put("objectDir", "notice/").toString()).toString());
        StartSupport.idle();
        // The file the picker hands back: plan.pdf in the cache directory, written with five
        // bytes.
        java.io.File file = new java.io.File(app.getCacheDir(), "plan.pdf");
        java.nio.file.Files.write(file.toPath(), new byte[5]);
        // The pick is the activity started for result after selectFile. Answering it with
        // RESULT_OK and the file's Uri hands plan.pdf to the page.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        String js = null;
        // Polls up to 100 rounds of 50 ms until the last evaluated script is a
        // _handleMessageFromNative call that holds a responseId.
        for (int i = 0; i < 100 && (js == null || !js.contains("_handleMessageFromNative(") || !js.contains("responseId")); i++) {
            Thread.sleep(50);
            StartSupport.idle();
            js = shadowOf(web).getLastEvaluatedJavascript();
        }
        // The argument runs from just after _handleMessageFromNative(, 25 characters in, to the
        // last );. It is a JSON object whose responseData is again a JSON string, so a second
        // parse yields the page's answer with success and filename.
        return new org.json.JSONObject(new org.json.JSONObject(js.substring(
                js.indexOf("_handleMessageFromNative(") + 25, js.lastIndexOf(");"))).getString("responseData"));
    }

    /** The clickable view that shows text, or its nearest clickable parent. */
    private static android.view.View row(android.view.View root, String text) {
        android.view.View view = find(root, text);
        assertNotNull("no view shows " + text + ": " + StartSupport.visibleTexts(root), view);
        // Climbs while the view is not clickable and has a View parent, so the root comes back
        // when no ancestor is clickable.
        while (view.getParent() instanceof android.view.View && !view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        return view;
    }

    private static void clickText(Activity activity, String text) {
        row(activity.getWindow().getDecorView(), text).performClick();
        StartSupport.idle();
    }

    /**
     * Searches depth-first and the first match wins. A view that is not VISIBLE hides its whole
     * subtree, and contentEquals needs the exact text, so a longer label does not match.
     */
    private static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Sends the notice in the editor; the editor closes once the server took it, and the list loads again. */
    private static void sendNotice(Activity activity) throws InterruptedException {
        // Polls up to 50 rounds of 100 ms until edt_notice_input is gone from the activity. When
        // the server refuses, the editor stays open and the wait ends after about 5 s with it
        // still there.
        activity.findViewById(com.brasavia.pptAssistant.R.id.tv_send).performClick();
        for (int i = 0; i < 50 && activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input) != null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
    }

    /**
     * The seed holds one class notice, so each send appends: index 1 is the first one sent, and
     * the count reaches 3 after the second. Awaiting a class name makes sure the receiver list has
     * loaded before the taps.
     */
    @Test
    public void classNoticeToTwoClassesIsSentNowAndListedWithItsReadCount() throws Exception {
        Activity activity = openNoticeEditor();
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("明天春游");
        await(activity, "三年级2班");
        clickText(activity, "三年级1班");
        clickText(activity, "三年级2班");
        sendNotice(activity);
        List<String> texts = await(activity, "明天春游");
        com.google.gson.JsonObject sent = server.state.seed.getAsJsonArray("classNotices").get(1).getAsJsonObject();
        assertEquals("[\"cls001\",\"cls002\"]", sent.get("classes").toString());
        assertEquals("", sent.get("sendTime").getAsString());
        // read by none of the two classes' seven students
        assertTrue(texts.toString(), texts.contains("已读   0  /7"));

        // the list's send button lies on the screen below the notices and opens the editor again
        android.view.View send = row(activity.getWindow().getDecorView(), "发布通知");
        // at[1] is the button's top in window coordinates. Adding its height must not pass the
        // decor view's height, so the whole button lies inside the laid-out window.
        int[] at = new int[2];
        send.getLocationInWindow(at);
        assertTrue("发布通知 at " + at[1], at[1] + send.getHeight() <= activity.getWindow().getDecorView().getHeight());
        clickText(activity, "发布通知");
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("下周一升旗");
        await(activity, "三年级1班");
        clickText(activity, "三年级1班");
        sendNotice(activity);
        texts = await(activity, "下周一升旗");
        assertEquals(3, server.state.seed.getAsJsonArray("classNotices").size());
        assertTrue(texts.toString(), texts.contains("下周一升旗") && texts.contains("明天春游"));
    }

    @Test
    public void classNoticeAtAPickedTimeIsSentForThatTime() throws Exception {
        Activity activity = openNoticeEditor();
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("下周一升旗");
        await(activity, "三年级1班");
        clickText(activity, "三年级1班");
        // the send-time row opens the picker, which offers ten minutes from now
        clickText(activity, "立即发送");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.brasavia.pptAssistant.R.id.tv_confirm).performClick();
        String picked = ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.tv_send_time)).getText().toString();
        activity.findViewById(com.brasavia.pptAssistant.R.id.tv_send).performClick();
        for (int i = 0; i < 50 && server.state.seed.getAsJsonArray("classNotices").size() < 2; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        assertEquals(2, server.state.seed.getAsJsonArray("classNotices").size());
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(picked, server.state.seed.getAsJsonArray("classNotices").get(1).getAsJsonObject().get("sendTime").getAsString());
    }

    /** A photo, then an album picture: the album keeps the photo, a cancelled pick keeps both, and the notice goes with both. */
    @Test
    public void classNoticeWithAPhotoAndAnAlbumPictureIsSentWithBoth() throws Exception {
        // OssHelper is pointed at the server's base URL, so picture uploads reach it. Camera and
        // storage permissions are granted before the picture menu is used.
        com.drabelia.mkbase.oss.OssHelper.init(new com.drabelia.mkbase.oss.OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = openNoticeEditor();
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("春游照片");
        await(activity, "三年级1班");
        clickText(activity, "三年级1班");
        androidx.recyclerview.widget.RecyclerView images = activity.findViewById(com.brasavia.pptAssistant.R.id.rv_send_img);
        pickPicture(activity, "拍照", Activity.RESULT_OK);
        pickPicture(activity, "从相册选择", Activity.RESULT_OK);
        // Two pictures follow the photo and the album pick. A cancelled third pick must add
        // nothing, and the sent content JSON must list both images.
        assertEquals(2, images.getAdapter().getItemCount());
        pickPicture(activity, "从相册选择", Activity.RESULT_CANCELED);
        assertEquals(2, images.getAdapter().getItemCount());
        sendNotice(activity);
        String content = server.state.seed.getAsJsonArray("classNotices").get(1).getAsJsonObject().get("content").getAsString();
        assertEquals(content, 2, com.google.gson.JsonParser.parseString(content).getAsJsonObject().getAsJsonArray("images").size());
    }

    /** Backing out of a written notice and choosing 保存并退出 keeps it: the editor opens with it again. */
    @Test
    public void leavingANoticeWithSaveAndExitKeepsTheDraft() throws Exception {
        Activity activity = openNoticeEditor();
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("明天春游");
        activity.onBackPressed();
        StartSupport.idle();
        // Back on an edited notice opens a dialog. Its 保存并退出 row is searched in the dialog's own
        // window, which is not part of the activity's view tree.
        row(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存并退出").performClick();
        StartSupport.idle();
        clickText(activity, "发布通知");
        assertEquals("明天春游", ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).getText().toString());
    }

    /** A notice with a photo whose send the server refuses goes with its photo when sent again. */
    @Test
    public void classNoticeWithAPhotoRefusedOnceIsSentAgainWithIt() throws Exception {
        com.drabelia.mkbase.oss.OssHelper.init(new com.drabelia.mkbase.oss.OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> contents = new ArrayList<>();
        // The route records each send's content parameter and refuses only the first with status
        // 500. The refused sendNotice leaves the editor open, so the second call sends from it
        // again. The resend's first image key must name a file the server holds.
        server.route("/public/teaSendNotice", (req, state) -> {
            contents.add(req.param("content", ""));
            return contents.size() == 1 ? StubResponse.status(500, "down") : StubResponse.ok(null);
        });
        Activity activity = openNoticeEditor();
        ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_notice_input)).setText("春游照片");
        await(activity, "三年级1班");
        clickText(activity, "三年级1班");
        pickPicture(activity, "拍照", Activity.RESULT_OK);
        sendNotice(activity);
        assertEquals(1, contents.size());
        sendNotice(activity);
        assertEquals(contents.toString(), 2, contents.size());
        String key = com.google.gson.JsonParser.parseString(contents.get(1)).getAsJsonObject().getAsJsonArray("images").get(0).getAsString();
        assertNotNull(key, server.state.getFile(key));
    }

    /** The picture button and the source in its menu; the camera or the album answers with a picture of the media store. */
    private void pickPicture(Activity activity, String source, int resultCode) throws Exception {
        // The camera's intent carries an EXTRA_OUTPUT Uri to write to. The album's has none, so a
        // media store row named album.jpg is made instead. A few bytes go to the Uri, and the
        // result returns it as data with the given code, so RESULT_CANCELED hands back a picture
        // the editor must leave out.
        activity.findViewById(com.brasavia.pptAssistant.R.id.iv_picture).performClick();
        StartSupport.idle();
        row(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), source).performClick();
        StartSupport.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        android.net.Uri picture = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (picture == null) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
            picture = app.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(asked.intent, resultCode, new Intent().setData(picture));
        StartSupport.idle();
    }

    @Test
    public void noticeReadersListEachClassWithItsCount() throws Exception {
        // The seeded notice shows 1 of 4 read. Tapping that line opens its readers on the unread
        // tab, where the class counts 3 students and the one reader is absent.
        Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(0);
        StartSupport.idle();
        await(activity, "已读   1  /4");
        clickText(activity, "已读   1  /4");
        // the unread tab first: three of the class's four students have not read the notice
        List<String> texts = await(activity, "三年级1班 （3人）");
        assertTrue(texts.toString(), texts.contains("三年级1班 （3人）") && texts.contains("李小红"));
        assertTrue(texts.toString(), !texts.contains("张小明"));
    }

    @Test
    public void chatFromTheQuestionsTabShowsTheMessagesTimesAndSendsARecordedVoice() throws Exception {
        Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(1);
        StartSupport.idle();
        await(activity, "张小明");
        clickText(activity, "张小明");
        List<String> texts = await(activity, "12-11 19:30");
        assertTrue(texts.toString(), texts.contains("12-11 19:30") && texts.contains("老师，第三题怎么做？"));

        // the voice switch opens the recorder; Robolectric's MediaRecorder writes no sound, so it records into a file with some
        com.drabelia.mkbase.oss.OssHelper.init(new com.drabelia.mkbase.oss.OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File voice = new java.io.File(app.getCacheDir(), "voice.mp3");
        java.nio.file.Files.write(voice.toPath(), new byte[] {1, 2, 3, 4});
        // The provider gives the recorder the prewritten voice.mp3 as its output file and the
        // cache folder as its directory, so the sent recording holds those four bytes.
        MediaFileManager.setProvider(new MediaFileManager.FilePathProvider() {
            public String resolveName(String suffix) { return null; }
            public java.io.File getCacheDir() { return voice.getParentFile(); }
            public java.io.File getMp3File() { return voice; }
        });
        // The buttons are found by content description: the voice switch, then record. Stop comes
        // after 2 s of virtual time on the main looper, which the sent timeLength of at least 2
        // reflects.
        tapDescribed(activity, "语音");
        tapDescribed(activity, "录音");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tapDescribed(activity, "停止");
        // 发送 is searched only inside panel_audio, so the audio panel's own send button is the one
        // clicked.
        row(activity.findViewById(com.brasavia.pptAssistant.R.id.panel_audio), "发送").performClick();
        for (int i = 0; i < 50 && server.state.seed.getAsJsonArray("interactions").size() < 2; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // The seed holds one interaction, so the voice message is index 1. It has type 3, and its
        // content URL must serve back the same four bytes.
        com.google.gson.JsonObject sent = server.state.seed.getAsJsonArray("interactions").get(1).getAsJsonObject();
        assertEquals(3, sent.get("type").getAsInt());
        assertTrue(sent.toString(), sent.get("timeLength").getAsInt() >= 2);
        try (java.io.InputStream in = new java.net.URL(sent.get("content").getAsString()).openStream()) {
            assertTrue(java.util.Arrays.equals(new byte[] {1, 2, 3, 4}, in.readAllBytes()));
        }
    }

    @Test
    public void chatPushBringsTheNewestMessageIntoTheQuestionsRow() throws Exception {
        Activity activity = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.interactive.InteractiveActivity"), 1);
        ViewPager pager = activity.findViewById(com.brasavia.pptAssistant.R.id.vp_fragment);
        pager.setCurrentItem(1);
        StartSupport.idle();
        await(activity, "老师，第三题怎么做？");
        // the student writes again, and the push of it reaches the app's receiver
        okhttp3.Response saved = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/public/interact/saveInteractContent?token=" + token)
                .post(new okhttp3.FormBody.Builder().add("teaId", "tch001").add("stuId", "stu101").add("stuName", "张小明")
                        .add("type", "1").add("content", "我会了，谢谢老师").add("role", "2").build()).build()).execute();
        saved.close();
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName("com.brasavia.lib_schoolmessage.push.PushMessageReceiver")
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(app, new Intent().putExtra("messageId", "m1")
                .putExtra("content", "{\"type\":\"chat\",\"messageCount\":1,\"sender\":\"stu101\"}"));
        List<String> texts = await(activity, "我会了，谢谢老师");
        assertTrue(texts.toString(), texts.contains("我会了，谢谢老师"));
    }

    /**
     * Matches views by content description rather than text, and asserts exactly one matches, so
     * an ambiguous description fails the test instead of tapping some view.
     */
    private static void tapDescribed(Activity activity, String description) {
        ArrayList<android.view.View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, description, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(description + ": " + shown, 1, shown.size());
        shown.get(0).performClick();
        StartSupport.idle();
    }

    @Test
    public void askTeacherTabListsTheQuestionsAndOpensTheChatWithItsTimes() throws Exception {
        com.brasavia.common.user.stuuser.UserInfoHelper.saveUserModel(app, GsonUtil.fromJson(
                "{\"isLogin\":true,\"data\":{\"id\":\"stu101\",\"realname\":\"张小明\",\"token\":\"" + token + "\"}}",
                com.brasavia.common.user.stuuser.UserInfoModel.class));
        try {
            // The centre runs with the saved student model. Tapping the teacher row starts
            // InteractiveChatActivity, which is read from the started-activity queue and launched
            // separately.
            Activity centre = StartSupport.launch(app, intentFor("com.brasavia.lib_schoolmessage.home.MainActivity")
                    .putExtra("showAskTea", true), 1);
            clickText(centre, "问老师");
            List<String> texts = await(centre, "老师，第三题怎么做？");
            assertTrue(texts.toString(), texts.contains("王老师") && texts.contains("老师，第三题怎么做？"));
            clickText(centre, "王老师");
            Intent chat = shadowOf(app).getNextStartedActivity();
            assertEquals("com.brasavia.lib_schoolmessage.chat.InteractiveChatActivity", chat.getComponent().getClassName());
            Activity activity = StartSupport.launch(app, chat, 1);
            texts = await(activity, "12-11 19:30");
            assertTrue(texts.toString(), texts.contains("12-11 19:30") && texts.contains("老师，第三题怎么做？"));
            // the 拍照/图库 popup waits for the add button's tap
            android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup == null || !popup.isShowing());
            activity.findViewById(com.brasavia.pptAssistant.R.id.img_details_add).performClick();
            StartSupport.idle();
            texts = StartSupport.visibleTexts(shadowOf(app).getLatestPopupWindow().getContentView());
            assertTrue(texts.toString(), texts.contains("拍照") && texts.contains("图库"));

            // the student writes back: the server keeps the message and its row shows no failure mark
            ((android.widget.TextView) activity.findViewById(com.brasavia.pptAssistant.R.id.edt_details_input)).setText("老师我明白了");
            clickText(activity, "发送");
            android.view.View sent = find(activity.getWindow().getDecorView(), "老师我明白了");
            while (sent.findViewById(com.brasavia.pptAssistant.R.id.img_error) == null) sent = (android.view.View) sent.getParent();
            android.view.View failed = sent.findViewById(com.brasavia.pptAssistant.R.id.img_error);
            // Waits up to 50 rounds of 100 ms for the server to hold a second interaction; the
            // seed's one interaction puts the reply at index 1.
            for (int i = 0; i < 50 && server.state.seed.getAsJsonArray("interactions").size() < 2; i++) {
                Thread.sleep(100);
                StartSupport.idle();
            }
            assertEquals("老师我明白了", server.state.seed.getAsJsonArray("interactions").get(1).getAsJsonObject().get("content").getAsString());
            // the server's answer is read after it kept the message: a failure would show the mark then
            for (int i = 0; i < 20 && failed.getVisibility() != android.view.View.VISIBLE; i++) {
                Thread.sleep(100);
                StartSupport.idle();
            }
            assertTrue("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), failed.getVisibility() != android.view.View.VISIBLE);
        } finally {
            com.brasavia.common.user.stuuser.UserInfoHelper.clear(app);
        }
    }
}
