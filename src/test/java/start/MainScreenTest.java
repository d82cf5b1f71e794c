/*
 * Robolectric tests that drive MainActivity against a StubServer that each test starts fresh. The
 * @Before points the app at the server, then signs in over HTTP and stores the result as a cached
 * login, so MainActivity opens already signed in. The theme and counts arrive from the server
 * asynchronously, so tests poll the visible texts while idling the main looper. Taps find a
 * visible TextView by its exact text and click its nearest ancestor that has a click listener.
 * Started intents are then read from the application's shadow queue. The @After stops the server
 * and clears state that would otherwise carry into the next test.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.brasavia.camera.TakePhotoActivity;
import com.brasavia.pptAssistant.R;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.lib_schoolmessage.push.PushMessageReceiver;
import com.brasavia.pptAssistant.main.MainActivity;
import com.brasavia.pptAssistant.themeapp.AppThemeHelper;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.SpUtils;
import com.drabelia.tchlogin.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import start.AppStart.StartSupport;

/** The main screen after login: its three tabs, the home tab's tiles from the server's theme, the Me tab and the kick-out. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;
    private Application app;

    /**
     * pointAtServer also gives the host a camera and runs the Application's queued jobs. The login
     * must be cached before any test builds MainActivity, or the activity opens signed out.
     */
    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        cacheLogin(server.baseUrl(), "teacher01", "123456");
    }

    @After
    public void stop() {
        server.stop();
        // the theme's hourly throttle outlives the test
        AppThemeHelper.INSTANCE.cancelUpdate();
        // MainActivity.onResume showed the server's tip; its shown-time sits in SpUtils' cached preferences
        SpUtils.getInstance("TipDialogHelper").getSharedPreferences().edit().clear().commit();
    }

    /** MainActivity after a cached login, once the texts hold what is awaited (the theme comes from the server). */
    private MainActivity openMain(List<String> awaited) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The theme is requested on the connectivity broadcast, so the network is raised only
        // after the activity's receiver is registered.
        StartSupport.networkUp(app);
        await(activity, awaited);
        return activity;
    }

    /**
     * Polls at most 50 times, sleeping 200 ms and idling the looper each time, so it gives up
     * after about 10 s of sleep. It returns the last texts even when some awaited text never
     * appeared, and the caller asserts on them.
     */
    private static List<String> await(Activity activity, List<String> awaited) throws InterruptedException {
        List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 50 && !texts.containsAll(awaited); i++) {
            Thread.sleep(200);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    @Test
    public void mainActivityShowsTabsAndTheHomeTilesOfTheTheme() throws Exception {
        List<String> tiles = Arrays.asList("评价", "消息", "更多应用", "微课");
        MainActivity activity = openMain(tiles);
        List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        StartSupport.printScreen(activity);
        // The message shows every visible text, so a failure reveals what the screen held instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "上课", "我的")));
        assertTrue(texts.toString(), texts.containsAll(tiles));
    }

    /** The Me tab shows the teacher and the theme's entries; its logout ends the session. */
    @Test
    public void meTabShowsTheTeacherAndLogsOut() throws Exception {
        MainActivity activity = openMain(Arrays.asList("我的"));
        // Switches to the Me tab by tapping its title, then waits for its entries, which render
        // asynchronously.
        tap(activity.getWindow().getDecorView(), "我的");
        List<String> entries = Arrays.asList("王老师", "我的班级", "修改密码", "退出登录");
        List<String> texts = await(activity, entries);
        assertTrue(texts.toString(), texts.containsAll(entries));

        tap(activity.getWindow().getDecorView(), "退出登录");
        StartSupport.idle();
        // Logout clears the stored login flag.
        assertFalse(AppPrefs.getLoginUser().isLogin);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A "tokenExpired" push (logged in on another device) ends the session and says why. */
    @Test
    public void tokenExpiredPushLogsOut() throws Exception {
        openMain(Arrays.asList("我的"));
        // The push arrives straight at the receiver's onMessage with a JSON body whose type is
        // tokenExpired; no push service is involved.
        CPushMessage message = new CPushMessage();
        message.setContent("{\"type\":\"tokenExpired\"}");
        new PushMessageReceiver().onMessage(app, message);
        // The toast is posted asynchronously, so this polls up to 20 times at 100 ms until one is
        // shown.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        assertEquals("在其他设备登录教师端，请勿重复登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.getLoginUser().isLogin);
    }

    /** The home's 消息 tile counts the students' unread messages; once 张小明's chat is read and the teacher is back, none. */
    @Test
    public void messageTileCountsTheUnreadMessagesUntilTheirChatIsRead() throws Exception {
        // Kept as a controller, not through openMain, because the test later drives MainActivity's
        // own lifecycle (pause, stop, restart, resume).
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        StartSupport.networkUp(app);
        List<String> texts = await(main.get(), Arrays.asList("1 条消息待查看 >"));
        assertTrue(texts.toString(), texts.contains("1 条消息待查看 >"));

        assertTrue(tapTile(main.get().getWindow().getDecorView(), "1 条消息待查看 >"));
        StartSupport.idle();
        // One hop starts only the intent that the tile queued and returns that activity.
        Activity centre = StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1);
        // Covers MainActivity as Android would, so that restart().resume() later runs its onResume
        // again.
        main.pause().stop();
        ((ViewPager) centre.findViewById(R.id.vp_fragment)).setCurrentItem(2);
        await(centre, Arrays.asList("张小明"));
        tap(centre.getWindow().getDecorView(), "张小明");
        assertTrue(await(centre, Arrays.asList("12-11 19:30")).contains("老师，第三题怎么做？"));
        // back to the message list, back home
        centre.onBackPressed();
        StartSupport.idle();
        centre.onBackPressed();
        assertTrue(centre.isFinishing());
        main.restart().resume();
        // texts still holds the unread label from the earlier await, so this loop runs at least
        // once and stops when the label is gone or after 50 tries.
        for (int i = 0; i < 50 && texts.contains("1 条消息待查看 >"); i++) {
            Thread.sleep(200);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(main.get().getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("消息") && !texts.contains("1 条消息待查看 >"));
    }

    /**
     * Every entry that the home and Me tiles dispatch opens its screen from its tile; the photo search's camera
     * screen opens on the host's camera with its controls.
     */
    @Test
    public void eachTileOfTheThemeOpensItsJob() throws Exception {
        // Granted up front so that the camera and album flows do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String web = "com.brasavia.pptAssistant.main.web.LearningWebActivity";
        String browser = "com.brasavia.browser.MKBrowserActivity";
        String homework = "com.brasavia.pptAssistant.homework.HomeWorkActivity";
        // Each row pairs a tile title with the class it should open. A row may instead hold an
        // intent action, which opened returns when the intent names no component.
        String[][] home = {
            {"云考试", homework}, {"精准教学", homework},
            {"智能笔", "com.brasavia.pptAssistant.paperpen.PaperPenActivity"},
            {"我的课件", "com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity"},
            {"测评", "com.brasavia.pptAssistant.evaluation.EvaluationWebActivity"}, {"课课练", web}, {"学习墙", web},
            {"班级学情", web}, {"单词听写", web}, {"拍照批改", browser}, {"作文", browser},
            {"一起阅卷", "com.brasavia.pptAssistant.main.yiqikaoyue.YiqiKaoyueActivity"},
            // the partner app, by its link
            {"一起教师", Intent.ACTION_VIEW},
        };
        String[][] me = {
            {"我的小组", "com.brasavia.pptAssistant.groupmanager.GroupManagerActivity"},
            {"关于", "com.brasavia.pptAssistant.main.user.about.AboutActivity"},
            {"意见反馈", "com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity"},
        };
        MainActivity activity = openMain(Arrays.asList("评价"));
        // Drains the intents queued while MainActivity opened, so each later read sees only what a
        // tap started.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // the photo search: the camera screen's photo is searched in the teacher's subject
        assertTrue(tapTile(activity.getWindow().getDecorView(), "拍照搜题"));
        StartSupport.idle();
        // TakePhotoActivity is started for a result, so it is read from the activity's shadow and
        // not the application's queue.
        Intent taking = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), taking.getComponent().getClassName());
        ArrayList<String> photo = new ArrayList<>(Arrays.asList(app.getCacheDir() + "/question.jpg"));
        // Answers the camera screen with one image path under the key that the tile's result
        // handler reads.
        shadowOf(activity).receiveResult(taking, Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_IMAGE_LIST", photo));
        StartSupport.idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        while (search != null && !homework.equals(search.getComponent().getClassName())) search = shadowOf(app).getNextStartedActivity();
        assertNotNull("the photo search opens", search);
        assertEquals(photo.get(0), search.getStringExtra("HOMEWORK_PHOTO_SEARCH_PATH"));
        // The tile title doubles as the assertion message, so a failure names the tile.
        for (String[] tile : home) assertEquals(tile[0], tile[1], opened(activity, tile[0]));
        tap(activity.getWindow().getDecorView(), "我的");
        await(activity, Arrays.asList("退出登录"));
        for (String[] tile : me) assertEquals(tile[0], tile[1], opened(activity, tile[0]));

        // Built directly in photo-search mode. It depends on the back camera that pointAtServer
        // registered through cameraUp, and the assertion checks that no toast with that text
        // appeared.
        Intent camera = new Intent(app, TakePhotoActivity.class).putExtra("KEY_MODE", "MODE_PHOTO_SEARCH").putExtra("KEY_ALBUM_COUNT", 1);
        Activity cameraScreen = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        StartSupport.idle();
        assertEquals(View.VISIBLE, cameraScreen.findViewById(R.id.fl_take_photo).getVisibility());
        assertFalse(ShadowToast.showedToast("未找到摄像头"));
    }

    /** Taps the tile that shows the title, scrolling its list as the user would, and gives the screen (or action) it started. */
    private String opened(MainActivity activity, String title) throws InterruptedException {
        // Polls up to 50 times at 100 ms for the first started intent, then drains the rest so the
        // next tile starts from an empty queue.
        assertTrue(title, tapTile(activity.getWindow().getDecorView(), title));
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // Gives the class name for an explicit intent, the action for one with no component (such
        // as ACTION_VIEW), and null when nothing started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * A RecyclerView only holds views for the rows laid out. So it scrolls to each position and
     * forces a 1080x1920 measure and layout, which binds that row before its children are
     * searched. A RecyclerView that lacks the title returns false without further descent.
     */
    private static boolean tapTile(View root, String title) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (tap(list.getChildAt(i), title)) return true;
                }
            }
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapTile(((ViewGroup) root).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    /** Clicks the nearest clickable view that holds the visible text. */
    private static boolean tap(View view, String text) {
        // Invisible subtrees are skipped. On a text match it walks up through the parents and
        // returns performClick of the first that has a listener. If none has one, it falls
        // through, and a TextView then yields false.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Signs in to the stub server and stores the user as the login code does after a successful login. */
    private static void cacheLogin(String baseUrl, String account, String password) throws Exception {
        // Posts the account and password as a form to the stub server's login path and reads the
        // response's data object as a UserBean.
        Request request = new Request.Builder().url(baseUrl + "/base/baselogin/login")
                .post(new FormBody.Builder().add("account", account).add("passWord", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            UserBean bean = GsonUtil.fromJson(data.toString(), UserBean.class);
            // Stores the login with its flag set to true and the bean's id, then passes the bean
            // to session2.UserInfo.setUser.
            AppPrefs.setLoginUser(new LoginUserBean(account, password, true, bean.getId()));
            session2.UserInfo.setUser(bean);
        }
    }
}
