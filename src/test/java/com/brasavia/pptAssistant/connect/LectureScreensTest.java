package com.brasavia.pptAssistant.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.PointF;
import androidx.lifecycle.ViewModelProvider;
import com.brasavia.common.view.graffiti2.DPath;
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel;
import com.brasavia.camera.TakePhotoActivity;
import com.brasavia.launcher.LauncherDisplayTableActivity;
import com.drabelia.cameraview.CameraXView;
import com.brasavia.common.sacn.ScanActivity;
import com.brasavia.pptAssistant.compare.CompareActivity;
import com.brasavia.pptAssistant.main.haveclass.samescreen.SameScreenFragment;
import com.brasavia.rtsp.MediaRecorder;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.screenrecorder.dialog.RecordSaveDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import com.brasavia.screenrecorder.ScreenCaptureConsent;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiUrls;
import app.config.AppPaths;
import app.connect.multicast.MultiCastHelper;
import app.ppt.controller.PptController;
import classroompc.ClassroomPc;
import com.brasavia.browser.MKBrowserActivity;
import com.brasavia.launcher.theinteraction.TeaInteractionActivity;
import com.brasavia.launcher.theinteraction.exercise.ExerciseFragment;
import com.brasavia.launcher.theinteraction.analysis.StuSubmitHelper;
import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.main.haveclass.connect.model.PushBroadModel;
import com.brasavia.rtsp.service.RealCastService;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.func.FuncActivity;
import com.brasavia.pptAssistant.func.PPTSelectActivity;
import com.brasavia.pptAssistant.func.fragment.PPTControlFragment;
import com.brasavia.pptAssistant.func.fragment.WhiteBoardFragment;
import com.brasavia.pptAssistant.func.model.FuncStatus;
import com.brasavia.pptAssistant.main.LongPicActivity;
import com.brasavia.pptAssistant.main.MainActivity;
import com.brasavia.pptAssistant.main.haveclass.connect.ConnectFragment;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel;
import com.brasavia.pptAssistant.main.haveclass.function.FunctionConnectFragment;
import com.brasavia.pptAssistant.main.haveclass.function.QuickInputActivity;
import com.brasavia.pptAssistant.main.lecture.LectureFragment;
import com.brasavia.pptAssistant.main.photoExplanation.PhotoExplanationActivity;
import com.brasavia.pptAssistant.main.photoExplanation.TakeExplantaionActivity;
import com.drabelia.mkbase.oss.OssHelper;
import com.drabelia.mkbase.receiverlivedata.WiFiStateLiveData;
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity;
import com.brasavia.pptAssistant.themeapp.ThemeAppId;
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel;
import com.drabelia.mkbase.utils.GsonUtil;
import environment.ConnectivityHelper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Lecturing through the app's own screens: the connect tab of MainActivity, the function menu it
 * opens, and the screens that menu starts, against the stand-in classroom PC on 127.0.0.1. The
 * multicast search is marked as running so that no test joins the 233.0.0.1 group (the manual path).
 */
@RunWith(RobolectricTestRunner.class)
public class LectureScreensTest {

    private StubServer server;
    private ClassroomPc pc;
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ConfigFlags.TeacherFlags.enterTeacherMode(false);
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
        multicastStopped().set(false);
        lastToolClick().setLong(null, 0L);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device list shows while Wi-Fi is connected
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        pc = new ClassroomPc();
    }

    @After
    public void tearDown() throws Exception {
        // the screens a test opened end with it, so none stays subscribed to the next test's connect events
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that ended itself already
            }
        }
        opened.clear();
        NsConnectHelper.INSTANCE.disconnect(false, false);
        multicastStopped().set(true);
        MultiCastHelper.getInstance().devicesLiveData.setValue(Collections.emptyList());
        lastToolClick().setLong(null, 0L);
        pc.close();
        // What the PC's last answers posted to the main thread from the socket's thread is delivered now: Robolectric
        // empties the main queue after the test, and a dropped delivery of EventBus's main poster leaves it waiting
        // for good, so no later test of this class would hear "connected" (the menu never opened)
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        OssHelper.init(new OssHelper.StsCredentials());
        ConfigFlags.defaultOn = true;
        ConfigFlags.INSTANCE.setActive(false);
        ConfigFlags.TeacherFlags.isApp = false;
        ConfigFlags.TeacherFlags.isWg = false;
        ConfigFlags.TeacherFlags.isNotWg = false;
    }

    /** The connect tab lists a found big screen; tapping it connects and opens the function menu. */
    @Test
    public void tappingAFoundBigScreenConnectsAndOpensTheFunctionMenu() throws Exception {
        MainActivity main = openMain();
        ConnectFragment connect = connectFragment(main);
        RecyclerView list = connect.getView().findViewById(R.id.rv_device_list);
        // what the multicast thread posts for a big screen it heard, here the stand-in PC
        MultiCastHelper.getInstance().devicesLiveData.setValue(Collections.singletonList(device("初二(1)班")));
        idle();
        clickItem(list, "初二(1)班");
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("start", 3000));
        FunctionConnectFragment menu = await(() -> lecture(main).findChildFragment(FunctionConnectFragment.class));
        assertNotNull(menu);
        List<String> texts = StartSupport.visibleTexts(menu.getView());
        assertTrue(texts.toString(), texts.contains("当前连接： 初二(1)班"));
        assertTrue(texts.toString(), texts.contains("PPT遥控"));
        assertEquals(4, ((RecyclerView) menu.getView().findViewById(R.id.rv_connect_function)).getAdapter().getItemCount());
    }

    /** With the SSID hidden (no location), the connect tab names the saved network of the connection. */
    @Test
    public void connectTabNamesTheSavedNetworkWithoutQuotes() throws Exception {
        Field field = WiFiStateLiveData.class.getDeclaredField("wifiManager");
        field.setAccessible(true);
        WifiManager wifi = (WifiManager) field.get(null);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"School-5G\"";
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(wifi.addNetwork(saved));
        shadowOf(wifi).setConnectionInfo(info);
        TextView name = connectFragment(openMain()).getView().findViewById(R.id.tv_net_name);
        assertEquals("School-5G", name.getText().toString());
    }

    /** Wi-Fi that drops while the radio stays on: the connect tab stops naming a network. */
    @Test
    public void connectTabSeesTheWifiDropWhileTheRadioStaysOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        TextView name = connectFragment(openMain()).getView().findViewById(R.id.tv_net_name);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("无线未连接", name.getText().toString());
    }

    /** Backing out of the location question counts as a refusal, which the connect tab explains. */
    @Test
    public void backingOutOfTheLocationQuestionExplainsTheMissingNetworkName() throws Exception {
        openMain();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals("应用需要定位权限以显示无线网络名称", ShadowToast.getTextOfLatestToast());
    }

    /** Scan results of each kind the connect tab handles. */
    @Test
    public void scannedCodesConnectOpenThePageOrAreRefused() throws Exception {
        MainActivity main = openMain();
        ConnectFragment connect = connectFragment(main);

        scan(main, connect, "http://example.test/explain_photo/?id=7");
        Intent explain = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoExplanationActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals("http://example.test/explain_photo/?id=7", explain.getStringExtra("info"));

        scan(main, connect, "{\"type\":\"h5\",\"url\":\"http://example.test/h5\"}");
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(MKBrowserActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("config"), h5.getStringExtra("config").contains("example.test/h5"));

        scan(main, connect, server.baseUrl() + "/page");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MKBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("config").contains("token="));

        scan(main, connect, "hello");
        assertEquals("无效的二维码，格式错误", ShadowToast.getTextOfLatestToast());

        ShadowSettings.setCanDrawOverlays(true);
        scan(main, connect, "pc://cast?c=%5B%22127.0.0.1%22%5D&k=stream-2&r=8554&type=5");
        Intent cast = shadowOf(app).getNextStartedService();
        assertEquals(RealCastService.class.getName(), cast.getComponent().getClassName());
        assertEquals("stream-2", GsonUtil.fromJson(AppPrefs.getPushBroadModel(), PushBroadModel.class).getStreamid());

        int port = pc.getPort();
        scan(main, connect, "pc://connect?a=" + "初二(2)班" + "&c=%5B%22127.0.0.1%22%5D&f=" + port + "&g=" + port
                + "&i=" + port + "&type=1");
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("start", 3000));
        assertNotNull(await(() -> lecture(main).findChildFragment(FunctionConnectFragment.class)));
    }

    /** A scanned page of another host than the app's server opens as it is, without the user's ids and token. */
    @Test
    public void aScannedPageOfAnotherHostOpensWithoutTheUsersToken() throws Exception {
        MainActivity main = openMain();
        scan(main, connectFragment(main), "https://example.test/page");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MKBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("config"), page.getStringExtra("config").contains("https://example.test/page"));
        assertFalse(page.getStringExtra("config"), page.getStringExtra("config").contains("token="));
    }

    /** PPT remote in the menu opens the PC's PPT; its pages open in FuncActivity, whose next reaches the PC. */
    @Test
    public void pptRemoteOpensThePptAndTurnsItsPages() throws Exception {
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "PPT遥控");
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("openPPT", 3000));
        Intent intent = awaitStarted(FuncActivity.class);
        assertNotNull(intent);
        FuncActivity func = open(Robolectric.buildActivity(FuncActivity.class, intent));
        idle();
        func.findFragment(PPTControlFragment.class).getView().findViewById(R.id.iv_next).performClick();
        JSONObject next = pc.awaitCommand("next", 3000);
        assertNotNull(pc.getSortIds().toString(), next);
        assertEquals("ppt", next.getString("target"));

        // 白板 in the remote's bar (which ignores a tap within half a second of the last): the PC opens its whiteboard
        // and the phone's board shows; a stroke on it is drawn on the PC
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((View) findByText(func.findFragment(PPTControlFragment.class).getView(), "白板").getParent()).performClick();
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("gotoWB", 3000));
        WhiteBoardFragment board = func.findFragment(WhiteBoardFragment.class);
        assertNotNull(await(() -> board.isVisible() ? true : null));
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20L, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 300 + i * 100, 900 + i * 100, 0);
            func.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        JSONObject draw = pc.awaitCommand("draw", 3000);
        assertNotNull(pc.getSortIds().toString(), draw);
        assertEquals("wb", draw.getString("target"));
    }

    /** The PC switching to its whiteboard and back to the PPT (told on the socket's thread) switches the remote with it. */
    @Test
    public void theRemoteFollowsThePcBetweenWhiteboardAndPpt() throws Exception {
        MainActivity main = openMain();
        connectFromTab(main);
        FuncActivity func = open(Robolectric.buildActivity(FuncActivity.class,
                new Intent(app, FuncActivity.class).putExtra("KEY_FUN_STATUS", new FuncStatus("ppt", true, -1, -1))));
        idle();
        pc.push(new JSONObject().put("sortid", "gotoWB").put("index", 0).put("count", 1));
        assertNotNull(await(() -> func.findFragment(WhiteBoardFragment.class).isVisible() ? true : null));
        pc.push(new JSONObject().put("sortid", "gotoPPT"));
        assertNotNull(await(() -> func.findFragment(PPTControlFragment.class).isVisible() ? true : null));
    }

    /** PPT remote opens the picker when the PC, taking its time, cannot open the PPT (told on the socket's
     *  thread while the loading view is up); the picker retries the PC's PPT, a failure is told to the user and
     *  leaves the one picker. */
    @Test
    public void pickingThePptTellsWhenThePcCannotOpenIt() throws Exception {
        pc.holdOpen = true;
        pc.pptPages = 0;
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "PPT遥控");
        assertNotNull(pc.awaitCommand("openPPT", 3000));
        // the PC takes its time; meanwhile the screen is laid out with the loading view up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(StartSupport.visibleTexts(main.getWindow().getDecorView()).contains("加载中…"));
        pc.openDownloaded();
        Intent picker = awaitStarted(PPTSelectActivity.class);
        assertNotNull("the picker opens", picker);
        assertFalse(StartSupport.visibleTexts(main.getWindow().getDecorView()).contains("加载中…"));
        PPTSelectActivity select = open(Robolectric.buildActivity(PPTSelectActivity.class, picker));
        select.findViewById(R.id.retry).performClick();
        assertNotNull(await(() -> pc.getSortIds().stream().filter("openPPT"::equals).count() == 2 ? true : null));
        pc.openDownloaded();
        await(() -> "pc端打开ppt失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("pc端打开ppt失败", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("no second picker", null, shadowOf(app).peekNextStartedActivity());

        ((View) findByText(select.getWindow().getDecorView(), "打开白板").getParent()).performClick();
        assertNotNull(pc.awaitCommand("gotoWB", 3000));
        Intent wb = awaitStarted(FuncActivity.class);
        assertNotNull(wb);
    }

    /** Quick input from the menu sends the typed text to the PC's input box. */
    @Test
    public void quickInputSendsTheTypedText() throws Exception {
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "快捷输入");
        Intent intent = awaitStarted(QuickInputActivity.class);
        assertNotNull(intent);
        QuickInputActivity input = open(Robolectric.buildActivity(QuickInputActivity.class, intent));
        assertNotNull(pc.awaitCommand("inputstart", 3000));
        ((EditText) input.findViewById(R.id.edt_Input)).setText("勾股定理");
        input.findViewById(R.id.btn_Send).performClick();
        JSONObject text = pc.awaitCommand("inputstr", 3000);
        assertNotNull(pc.getSortIds().toString(), text);
        // the text travels URL-encoded, as ConnectManager.sendInput writes it
        assertEquals("勾股定理", java.net.URLDecoder.decode(text.getString("content"), "UTF-8"));
    }

    /** A cloud-drive PPT chosen on the push screen is downloaded by the PC, whose remote then opens; the next push is taken. */
    @Test
    public void aCloudPptIsPushedToThePcAndItsRemoteOpens() throws Exception {
        pc.holdOpen = true;
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "PPT推送");
        Intent intent = awaitStarted(ConnectResourceActivity.class);
        assertNotNull(intent);
        ConnectResourceActivity push = open(Robolectric.buildActivity(ConnectResourceActivity.class, intent));
        RecyclerView list = await(() -> {
            RecyclerView rv = push.findViewById(R.id.rlv_resource);
            // the rows, not the empty view or load-more footer the list shows before them
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty() ? null : rv;
        });
        assertNotNull("the cloud drive's PPTs are listed", list);
        clickItem(list, "分数的认识");
        JSONObject open = pc.awaitCommand("openPPT", 3000);
        assertNotNull(pc.getSortIds().toString(), open);
        assertTrue(open.toString(), open.getString("url").contains("fraction.pptx"));
        // the PC has downloaded the file and opens it
        assertNotNull(await(() -> StartSupport.visibleTexts(push.getWindow().getDecorView()).contains("正在打开ppt文件...") ? true : null));
        assertEquals(204800, pc.getDownloads().get(open.getString("url")).length);
        pc.openDownloaded();
        assertNotNull("the PPT remote opens", awaitStarted(FuncActivity.class));

        clickItem(list, "分数的认识");
        assertNotNull(await(() -> pc.getSortIds().stream().filter("openPPT"::equals).count() == 2 ? true : null));
        assertFalse("已有文件正在上传，请稍候".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(await(() -> PptController.getInstance().isTimerRunning() ? true : null));
        pc.openDownloaded();
        assertNotNull(awaitStarted(FuncActivity.class));
    }

    /** A PowerPoint found in the device's Download folder is listed once with its size on 本地资源 (a PDF beside
     *  it is not), also after a refresh; 推送 pushes the file to the PC, which opens it, and the remote opens. */
    @Test
    public void aPptFoundInDownloadIsListedOnceAndPushedToThePc() throws Exception {
        com.brasavia.common.utils.DatabaseHolder.INSTANCE.getDb().clearAllTables();
        File download = new File(android.os.Environment.getExternalStorageDirectory(), "Download");
        assertTrue(download.mkdirs() || download.isDirectory());
        java.nio.file.Files.write(new File(download, "勾股定理.pptx").toPath(), new byte[20480]);
        java.nio.file.Files.write(new File(download, "教学计划.pdf").toPath(), new byte[1024]);
        pc.holdOpen = true;
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "PPT推送");
        ConnectResourceActivity push = open(Robolectric.buildActivity(ConnectResourceActivity.class, awaitStarted(ConnectResourceActivity.class)));
        idle();
        for (View v = findByText(push.getWindow().getDecorView(), "本地资源"); v != null; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        androidx.fragment.app.Fragment local = push.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        RecyclerView list = local.getView().findViewById(R.id.rlv_resource);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = local.getView().findViewById(R.id.mSwipeRefreshLayout);
        for (int round = 0; round < 2; round++) {
            // what the list shows once the page's load has ended
            List<String> rows = await(() -> refresh.isRefreshing() ? null : rows(list));
            assertNotNull(rows);
            assertEquals(rows.toString(), 1, Collections.frequency(rows, "勾股定理.pptx"));
            assertTrue(rows.toString(), rows.contains("20.00KB") && !rows.contains("教学计划.pdf"));
            // the user pulls the list down
            refresh.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) local).onRefresh();
        }
        clickItem(list, "勾股定理.pptx");
        JSONObject finish = pc.awaitCommand("uploadFinish", 3000);
        assertNotNull(pc.getSortIds().toString(), finish);
        assertEquals("勾股定理.pptx", java.net.URLDecoder.decode(finish.getString("fileName"), "UTF-8"));
        assertEquals(20480, pc.getPushedFiles().get(finish.getString("md5") + ".pptx").length);
        assertNotNull(await(() -> StartSupport.visibleTexts(push.getWindow().getDecorView()).contains("正在打开ppt文件...") ? true : null));
        pc.openDownloaded();
        assertNotNull("the PPT remote opens", awaitStarted(FuncActivity.class));
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return StartSupport.visibleTexts(list);
    }

    /** Mirroring from the menu casts the screen to the PC's RTSP port once the capture is allowed; the mirror
     *  page shows the cast as up, and disconnecting there ends it on the PC. */
    @Test
    public void mirrorCastsToThePcUntilDisconnected() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "镜像同屏");
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(RealCastService.class.getName(), started.getComponent().getClassName());
        ServiceController<RealCastService> cast = Robolectric.buildService(RealCastService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(cast.get()).getLastForegroundNotification();
        assertEquals("同屏中...", shadowOf(notification).getContentText().toString());
        assertNotNull(await(() -> shadowOf(main).peekNextStartedActivityForResult()));
        ScreenCaptureConsent.allow();
        assertNotNull(pc.getRtspRequests().toString(), await(() -> pc.getRecording().get("/stream-1.sdp")));
        assertNotNull(pc.awaitRtsp("SET_PARAMETER", "start_cast", 3000));
        SameScreenFragment mirror = await(() -> {
            SameScreenFragment f = lecture(main).findChildFragment(SameScreenFragment.class);
            return f != null && f.getView() != null ? f : null;
        });
        assertNotNull("the mirror page shows", mirror);
        assertNotNull("the screen is being encoded", await(() -> MediaRecorder.getSession().isEncoding() ? true : null));
        assertTrue(StartSupport.visibleTexts(mirror.getView()).toString(),
                StartSupport.visibleTexts(mirror.getView()).contains("CPU加速中,点击切换"));
        mirror.getView().findViewById(R.id.tv_left).performClick();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我要断开").performClick();
        assertNotNull(await(() -> shadowOf(cast.get()).isStoppedBySelf() ? true : null));
        cast.destroy();
        idle();
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("pushEnd", 3000));
        assertNotNull(pc.awaitRtsp("SET_PARAMETER", "stop_cast", 3000));
        assertNotNull(pc.awaitRtsp("TEARDOWN", "", 3000));
        assertNotNull(await(() -> pc.getRecording().isEmpty() ? true : null));
    }

    /** Refusing the microphone that mirroring asks for ends the cast service. */
    @Test
    public void refusingTheMicrophoneEndsTheMirroring() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FunctionConnectFragment menu = connectFromTab(openMain());
        clickItem(menu.getView().findViewById(R.id.rv_connect_function), "镜像同屏");
        ServiceController<RealCastService> cast = Robolectric.buildService(RealCastService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        idle();
        assertTrue(shadowOf(cast.get()).isStoppedBySelf());
        cast.destroy();
    }

    /** Once the cast is up, the mirror page offers its tools; "back to desktop" goes to the home screen. */
    @Test
    public void theMirrorPageOffersItsToolsAndGoesHome() throws Exception {
        MainActivity main = openMain();
        SameScreenFragment mirror = openMirrorPage(main);
        RecyclerView tools = mirror.getView().findViewById(R.id.rl_mirror_function);
        assertEquals(4, tools.getAdapter().getItemCount());
        clickItem(tools, "回到桌面");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.toString(), home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** The mirror page's photo tool takes an explain photo with the camera's shutter, and the photo taken opens
     *  in the compare screen. */
    @Test
    public void anExplainPhotoOpensInTheCompareScreen() throws Exception {
        MainActivity main = openMain();
        SameScreenFragment mirror = openMirrorPage(main);
        clickItem(mirror.getView().findViewById(R.id.rl_mirror_function), "拍照");
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(TakePhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals("MODE_EXPLAIN", camera.intent.getStringExtra("KEY_MODE"));
        TakePhotoActivity taking = open(Robolectric.buildActivity(TakePhotoActivity.class, camera.intent));
        View cameraScreen = taking.getWindow().getDecorView();
        assertNotNull(await(() -> ((CameraXView) taking.findViewById(R.id.cameraView)).getCameraReady().getValue() ? true : null));
        taking.findViewById(R.id.fl_take_photo).performClick();
        assertNotNull(await(() -> StartSupport.visibleTexts(cameraScreen).contains("对比讲解") ? true : null));
        findByText(cameraScreen, "对比讲解").performClick();
        assertTrue(taking.isFinishing());
        ArrayList<String> taken = shadowOf(taking).getResultIntent().getStringArrayListExtra("KEY_IMAGE_LIST");
        assertEquals(1, taken.size());
        assertTrue(taken.get(0), new File(taken.get(0)).length() > 0);
        shadowOf(main).receiveResult(camera.intent, shadowOf(taking).getResultCode(), shadowOf(taking).getResultIntent());
        Intent compare = awaitStarted(CompareActivity.class);
        assertNotNull(compare);
        assertEquals(taken, compare.getStringArrayListExtra("PIC_LIST"));
        CompareActivity screen = open(Robolectric.buildActivity(CompareActivity.class, compare));
        idle();
        assertFalse(screen.isFinishing());
    }

    /** On a zoomed compare photo, a second finger ends the stroke at its last point as drawn. */
    @Test
    public void aSecondFingerEndsAStrokeOnAZoomedComparePhotoWhereItWasDrawn() throws Exception {
        ArrayList<String> pics = new ArrayList<>(Collections.singletonList(photo().getPath()));
        CompareActivity screen = open(Robolectric.buildActivity(CompareActivity.class,
                new Intent(app, CompareActivity.class).putStringArrayListExtra("PIC_LIST", pics)));
        idle();
        // 批注, then two fingers spread from 400 to 600 px apart: the photo zooms in 1.5 times
        screen.findViewById(R.id.stv_write_mode).performClick();
        View page = screen.findViewById(R.id.mMatrixView);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(page, MotionEvent.ACTION_DOWN, 400, 1000);
        touch(page, MotionEvent.ACTION_POINTER_DOWN | second, 400, 1000, 800, 1000);
        touch(page, MotionEvent.ACTION_MOVE, 300, 1000, 900, 1000);
        touch(page, MotionEvent.ACTION_POINTER_UP | second, 300, 1000, 900, 1000);
        // the first finger lifts a moment later
        Thread.sleep(250);
        touch(page, MotionEvent.ACTION_UP, 300, 1000);
        // a stroke, then a second finger lands
        touch(page, MotionEvent.ACTION_DOWN, 300, 500);
        touch(page, MotionEvent.ACTION_MOVE, 400, 600);
        touch(page, MotionEvent.ACTION_MOVE, 500, 700);
        DPath stroke = new ViewModelProvider(screen).get(CompareViewModel.class).getData().getValue().get(0).getWBPath().get(0);
        PointF end = new PointF(stroke.getLastX(), stroke.getLastY());
        touch(page, MotionEvent.ACTION_POINTER_DOWN | second, 500, 700, 900, 700);
        assertEquals(end, stroke.getLastPoint());
    }

    private static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, props.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The camera booth from its launcher entry: 录制 starts a recording in the camera screen, and 结束 ends it after three
     *  seconds and offers to save the recording. */
    @Test
    public void theBoothFromItsLauncherEntryRecords() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent launch = new Intent(app, LauncherDisplayTableActivity.class)
                .putExtra("LAUNCHER_LOGIN_MODEl", "{\"loginName\":\"teacher01\",\"userId\":\"" + session2.UserInfo.getUserId() + "\"}")
                .putExtra("LAUNCHER_USER_MODEL", GsonUtil.toJson(session2.UserInfo.getUser()))
                .putExtra("LAUNCHER_DEBUG_MODEL", "{\"customUrl\":\"" + server.baseUrl() + "/\"}");
        ActivityController<LauncherDisplayTableActivity> entry = Robolectric.buildActivity(LauncherDisplayTableActivity.class, launch).setup();
        assertTrue(entry.get().isFinishing());
        // the entry ends as Android ends a finished screen
        entry.pause().stop().destroy();
        Intent camera = awaitStarted(TakePhotoActivity.class);
        assertNotNull(camera);
        TakePhotoActivity booth = open(Robolectric.buildActivity(TakePhotoActivity.class, camera));
        View screen = booth.getWindow().getDecorView();
        // the camera starts
        com.google.common.util.concurrent.ListenableFuture<?> cameras = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(app);
        assertNotNull(await(() -> cameras.isDone() ? true : null));
        idle();
        findByText(screen, "录制").performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), StartSupport.visibleTexts(screen).contains("结束"));
        CameraXView cameraView = booth.findViewById(R.id.cameraView);
        assertTrue(cameraView.isRecording());
        // the camera records until the file holds its first frames, and for the three seconds the booth asks for
        File recordings = new File(AppPaths.classRecordPath);
        assertNotNull(await(() -> recordings.listFiles()[0].length() > 0 ? true : null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        findByText(screen, "结束").performClick();
        assertNotNull(await(() -> !cameraView.isRecording() && StartSupport.visibleTexts(screen).contains("录制") ? true : null));
        Dialog save = await(() -> ShadowDialog.getLatestDialog() instanceof RecordSaveDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(ShadowToast.getTextOfLatestToast(), save);
        assertTrue(save.isShowing());
        assertTrue(StartSupport.visibleTexts(save.getWindow().getDecorView()).contains("保存"));
    }

    /** The connect tab's help opens the connect tips, and getting the PC client copies its download address. */
    @Test
    public void helpShowsTheConnectTipsAndTheClientAddressIsCopied() throws Exception {
        MainActivity main = openMain();
        ConnectFragment connect = connectFragment(main);
        connect.getView().findViewById(R.id.tv_how_to_use).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(LongPicActivity.class.getName(), help.getComponent().getClassName());
        LongPicActivity tips = open(Robolectric.buildActivity(LongPicActivity.class, help));
        assertTrue(StartSupport.visibleTexts(tips.getWindow().getDecorView()).contains("连接提示"));

        connect.getView().findViewById(R.id.stv_get_big_screen).performClick();
        idle();
        View copy = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.stv_copy_download);
        assertNotNull("the get-the-client dialog shows", copy);
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(app.getString(R.string.connect_big_screen_download_url), copied);
        assertTrue(copied, copied.startsWith("https://"));
    }

    /** Error paths: a menu tap after the PC went away closes the menu; the disconnect button tells the PC. */
    @Test
    public void theMenuEndsTheLessonAndRefusesWhenThePcIsGone() throws Exception {
        MainActivity main = openMain();
        FunctionConnectFragment menu = connectFromTab(main);
        menu.getView().findViewById(R.id.tv_disconnect_link).performClick();
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("end", 3000));
        idle();
        assertFalse(ConnectManager.getInstance().isConnected());

        FunctionConnectFragment again = connectFromTab(main);
        pc.close();
        ConnectManager.getInstance().destroy();
        Thread.sleep(1100);
        clickItem(again.getView().findViewById(R.id.rv_connect_function), "快捷输入");
        assertEquals("连接已断开，请重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The random roll-call loads the class and refuses to pick while no big screen is connected. */
    @Test
    public void randomRollCallNeedsTheBigScreen() throws Exception {
        Intent intent = new Intent(app, TeaInteractionActivity.class)
                .putExtra(TeaInteractionActivity.KEY_TARGET, TeaInteractionActivity.TARGET_RANDOM)
                .putExtra("KEY_CLASS_ID", "cls001").putExtra("KEY_CLASS_NAME", "三年级1班");
        TeaInteractionActivity activity = open(Robolectric.buildActivity(TeaInteractionActivity.class, intent));
        String[] seen = {""};
        androidx.fragment.app.Fragment dialog = await(() -> {
            androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag("RandomDialog");
            RecyclerView students = f.getView().findViewById(R.id.rv_student_scroll);
            seen[0] = students.getAdapter().getItemCount() + " students, toast " + ShadowToast.getTextOfLatestToast();
            return students.getAdapter().getItemCount() > 0 ? f : null;
        });
        assertNotNull("the class's students are loaded: " + seen[0], dialog);
        dialog.getView().findViewById(R.id.stv_random_action).performClick();
        assertEquals("未连接大屏", ShadowToast.getTextOfLatestToast());
    }

    /** Without a target the host's entry opens the exercise page for the class in its container. */
    @Test
    public void theInteractionEntryOpensTheExercisePage() throws Exception {
        Intent intent = new Intent(app, TeaInteractionActivity.class)
                .putExtra("KEY_CLASS_ID", "cls001").putExtra("KEY_CLASS_NAME", "三年级1班");
        TeaInteractionActivity activity = open(Robolectric.buildActivity(TeaInteractionActivity.class, intent));
        idle();
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(String.valueOf(page), page instanceof ExerciseFragment);
        String url = shadowOf(((ExerciseFragment) page).getBridgeWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiUrls.getArrangeQuestionUrl() + "?") && url.contains("&classid=cls001&"));
    }

    /** A photo taken for a scanned explain code is uploaded and announced on the PC's screen socket. */
    @Test
    public void anExplainPhotoIsAnnouncedOnTheScreenSocket() throws Exception {
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        // the PC serves the screen socket at the service address the app is pointed at
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl("http://127.0.0.1:" + pc.getPort() + "/");
        PhotoExplanationActivity screen = open(Robolectric.buildActivity(PhotoExplanationActivity.class,
                new Intent(app, PhotoExplanationActivity.class).putExtra("info", "http://127.0.0.1/explain_photo/?userId=tea1&uniqueId=sid7")));
        idle();
        screen.findViewById(R.id.stv_photo).performClick();
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TakeExplantaionActivity.class.getName(), camera.intent.getComponent().getClassName());
        ArrayList<String> taken = new ArrayList<>(Collections.singletonList(photo().getPath()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_IMAGE_LIST", taken));
        JSONObject push = await(() -> pc.awaitScreenMessage("photoExplain", 20));
        assertNotNull(push);
        assertEquals("sid7", push.getString("to"));
        JSONObject data = push.getJSONObject("dataContent").getJSONObject("data");
        assertEquals("sid7", data.getString("id"));
        assertTrue(data.toString(), data.getString("lists").contains("photoexplantaion/") && data.getString("lists").endsWith("/explain.png"));
    }

    /** Connects to the PC stand-in as a device found on the network, until the PC has started the session. */
    private void connectToThePc() throws Exception {
        DeviceFindModel model = device("初二(1)班");
        model.qrCodeType = 0;
        model.connectType = "multicast";
        NsConnectHelper.INSTANCE.connect(model);
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("start", 3000));
        assertNotNull(await(() -> ConnectManager.getInstance().isConnected() ? true : null));
    }

    /** On a connected session, the random roll-call pushes its picture to the PC, picks a student, shows and sends the result. */
    @Test
    public void randomRollCallPicksAStudentShownOnScreenAndSentToThePc() throws Exception {
        connectToThePc();
        File picture = photo();
        Intent intent = new Intent(app, TeaInteractionActivity.class)
                .putExtra(TeaInteractionActivity.KEY_TARGET, TeaInteractionActivity.TARGET_RANDOM)
                .putExtra("KEY_CLASS_ID", "cls001").putExtra("KEY_CLASS_NAME", "三年级1班").putExtra("KEY_IMAGE_PATH", picture.getPath());
        TeaInteractionActivity activity = open(Robolectric.buildActivity(TeaInteractionActivity.class, intent));
        androidx.fragment.app.Fragment dialog = await(() -> {
            androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag("RandomDialog");
            return ((RecyclerView) f.getView().findViewById(R.id.rv_student_scroll)).getAdapter().getItemCount() > 0 ? f : null;
        });
        assertNotNull("the class's students are loaded", dialog);
        // the device plays the roll-call's sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        findByText(dialog.getView(), "开始点名").performClick();
        JSONObject end = awaitQuestion("randend", 1);
        JSONObject rand = awaitQuestion("rand", 1);
        assertNotNull(pc.getSortIds() + " " + pc.getPushedFiles().keySet(), rand);
        String pushed = rand.getJSONArray("imgpaths").getString(0);
        assertTrue(pc.getPushedFiles().keySet().toString(), pc.getPushedFiles().containsKey(pushed));
        assertEquals(picture.length(), pc.getPushedFiles().get(pushed).length);
        assertEquals("cls001", rand.getString("cid"));
        assertNotNull(pc.getSortIds().toString(), end);
        String picked = java.net.URLDecoder.decode(end.getJSONArray("randResult").getJSONObject(0).getString("uname"), "UTF-8");
        RecyclerView result = dialog.getView().findViewById(R.id.rv_student_result);
        assertNotNull(picked + " in " + StartSupport.visibleTexts(result), await(() -> StartSupport.visibleTexts(result).contains(picked) ? true : null));

        // a second round picks a student not picked yet; the close picture ends the roll-call on the PC
        View again = findByText(dialog.getView(), "再点一次");
        assertTrue(again.isShown());
        again.performClick();
        JSONObject second = awaitQuestion("randend", 2);
        assertNotNull(pc.getSortIds().toString(), second);
        String picked2 = java.net.URLDecoder.decode(second.getJSONArray("randResult").getJSONObject(0).getString("uname"), "UTF-8");
        assertFalse(picked, picked.equals(picked2));
        assertNotNull(picked2 + " in " + StartSupport.visibleTexts(result), await(() -> StartSupport.visibleTexts(result).contains(picked2) ? true : null));
        closeInteraction(dialog.getView(), activity, second.getString("topicid"));
    }

    /** The quick answer starts on entry, shows who answered first, runs a second round and closes on the PC. */
    @Test
    public void quickAnswerShowsWhoAnsweredForTwoRoundsAndCloses() throws Exception {
        connectToThePc();
        Intent intent = new Intent(app, TeaInteractionActivity.class)
                .putExtra(TeaInteractionActivity.KEY_TARGET, TeaInteractionActivity.TARGET_QUICK)
                .putExtra("KEY_CLASS_ID", "cls001").putExtra("KEY_CLASS_NAME", "三年级1班").putExtra("KEY_IMAGE_PATH", photo().getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TeaInteractionActivity activity = open(Robolectric.buildActivity(TeaInteractionActivity.class, intent));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("QuickDialog").getView();
        String[] students = {"张小明", "李小红"};
        JSONObject quick = null;
        for (int round = 1; round <= 2; round++) {
            quick = awaitQuestion("quick", round);
            assertNotNull(pc.getSortIds().toString(), quick);
            assertTrue(StartSupport.visibleTexts(dialog).contains("抢答中..."));
            // a student answers on the PC while the round runs
            pc.push(new JSONObject().put("sortid", "cls.save_topic_ans").put("topicid", quick.getString("topicid"))
                    .put("uid", "stu10" + round).put("uname", students[round - 1]));
            assertNotNull(await(() -> StuSubmitHelper.INSTANCE.getSubmitData().isEmpty() ? null : true));
            String answered = students[round - 1];
            assertNotNull(answered + " in " + StartSupport.visibleTexts(dialog), awaitClock(() -> StartSupport.visibleTexts(dialog).contains(answered) ? true : null));
            assertFalse(StartSupport.visibleTexts(dialog).toString(), StartSupport.visibleTexts(dialog).contains("抢答中..."));
            if (round == 1) {
                View again = findByText(dialog, "再次抢答");
                assertTrue(again.isShown());
                again.performClick();
            }
        }
        closeInteraction(dialog, activity, quick.getString("topicid"));
    }

    // ---- helpers

    /** Runs the test clock until the PC has had the count-th command of this question type (the upload and the PC answer on other threads). */
    private JSONObject awaitQuestion(String questype, int count) throws InterruptedException {
        return awaitClock(() -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject command : pc.getCommands()) {
                if (questype.equals(command.optString("questype"))) {
                    found.add(command);
                }
            }
            return found.size() >= count ? found.get(count - 1) : null;
        });
    }

    /** Runs the test clock in steps of 100 ms until the probe gives a value (an interaction's rounds take seconds). */
    private static <T> T awaitClock(Probe<T> probe) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            try {
                T value = probe.get();
                if (value != null) {
                    return value;
                }
            } catch (Exception e) {
                // not there yet
            }
        }
        return null;
    }

    /** Taps the interaction's close picture the user sees: the screen ends and the PC closes the last question once more. */
    private void closeInteraction(View dialog, Activity activity, String topicId) throws Exception {
        Probe<Long> closes = () -> pc.getCommands().stream().filter(command -> "question_close".equals(command.optString("questype"))
                && topicId.equals(command.optString("topicid"))).count();
        long before = closes.get();
        android.widget.ImageView close = dialog.findViewById(R.id.iv_result_close);
        assertTrue(close.isShown() && close.getDrawable() != null);
        close.performClick();
        assertTrue(activity.isFinishing());
        assertNotNull(pc.getSortIds().toString(), await(() -> closes.get() > before ? true : null));
    }

    private File photo() throws Exception {
        File photo = new File(app.getCacheDir(), "explain.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    private MainActivity openMain() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)));
        idle();
        // the user taps the lecture tab
        ThemeAppModel tab = new ThemeAppModel();
        tab.setAppPackageName(ThemeAppId.lecture.getId());
        main.onTabSelected(tab);
        idle();
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static LectureFragment lecture(MainActivity main) {
        return main.findFragment(LectureFragment.class);
    }

    private static ConnectFragment connectFragment(MainActivity main) {
        ConnectFragment connect = lecture(main).findChildFragment(ConnectFragment.class);
        assertNotNull("the lecture tab holds the connect screen", connect);
        return connect;
    }

    private DeviceFindModel device(String name) throws IOException {
        DeviceFindModel model = new DeviceFindModel();
        model.classname = name;
        model.device = "pc-1";
        model.ip = "127.0.0.1";
        model.ws = String.valueOf(pc.getPort());
        model.http = String.valueOf(pc.getPort());
        model.ppt = String.valueOf(pc.getPort());
        model.rtspport = String.valueOf(pc.getRtspPort());
        model.timeFind = System.currentTimeMillis();
        model.steamId = "stream-1";
        return model;
    }

    /** Connects through the connect tab's device list and returns the function menu it opens. */
    private FunctionConnectFragment connectFromTab(MainActivity main) throws Exception {
        ConnectFragment connect = connectFragment(main);
        MultiCastHelper.getInstance().devicesLiveData.setValue(Collections.singletonList(device("初二(1)班")));
        idle();
        clickItem(connect.getView().findViewById(R.id.rv_device_list), "初二(1)班");
        FunctionConnectFragment menu = await(() -> {
            FunctionConnectFragment f = lecture(main).findChildFragment(FunctionConnectFragment.class);
            return f != null && f.getView() != null && f.isResumed() ? f : null;
        });
        assertNotNull("connected: " + pc.getSortIds(), menu);
        // the menu ignores taps within a second of the last one
        Thread.sleep(1100);
        shadowOf(app).clearNextStartedActivities();
        return menu;
    }

    /** The mirror page, opened as it is when RealCastService reports the cast to the PC is up. */
    private SameScreenFragment openMirrorPage(MainActivity main) throws Exception {
        connectFromTab(main);
        EventBus.getDefault().post(new MessageEvent(4, "FunctionConnectFragment"));
        SameScreenFragment mirror = await(() -> {
            SameScreenFragment f = lecture(main).findChildFragment(SameScreenFragment.class);
            return f != null && f.getView() != null ? f : null;
        });
        assertNotNull("the mirror page shows", mirror);
        Thread.sleep(1100);
        return mirror;
    }

    /**
     * The scanner opens on the host's camera, a code shown to it is decoded, and what ScanActivity hands back
     * goes to the connect screen.
     */
    @SuppressWarnings("unchecked")
    private void scan(MainActivity main, ConnectFragment connect, String code) {
        connect.openScanner();
        idle();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanner).setup().get();
        idle();
        assertTrue(scan.findViewById(R.id.previewView) instanceof androidx.camera.view.PreviewView);
        assertNotNull(scan.findViewById(R.id.viewfinderView));
        try {
            int size = 240;
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(code, com.google.zxing.BarcodeFormat.QR_CODE, size, size, java.util.Collections.singletonMap(
                            com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
            com.google.zxing.Result decoded = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(size, size, pixels))),
                    // a code drawn whole (zxing's finder misreads a few of them, by the port they hold, otherwise)
                    java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE));
            // the camera's analyzer posts what it decodes where the scanner observes it
            java.lang.reflect.Field found = com.king.zxing.DefaultCameraScan.class.getDeclaredField("mResultLiveData");
            found.setAccessible(true);
            ((androidx.lifecycle.MutableLiveData<com.google.zxing.Result>) found.get(scan.getCameraScan())).setValue(decoded);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(scanner, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
        return await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
                next = shadowOf(app).peekNextStartedActivity();
            }
            return next == null ? null : shadowOf(app).getNextStartedActivity();
        });
    }

    /** Taps the row showing the text, scrolling the list to each row in turn as the user would. */
    private static void clickItem(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (findByText(item, text) != null) {
                    item.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no item " + text + " in " + StartSupport.visibleTexts(list));
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The mirror tools' double-tap guard keeps the time of the last tap on the test clock, which each test starts again. */
    private static Field lastToolClick() throws Exception {
        Field field = com.brasavia.common.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        return field;
    }

    private static AtomicBoolean multicastStopped() throws Exception {
        Field field = MultiCastHelper.class.getDeclaredField("stopped");
        field.setAccessible(true);
        return (AtomicBoolean) field.get(MultiCastHelper.getInstance());
    }

    private interface Probe<T> {
        T get() throws Exception;
    }

    /** Runs the main looper until the probe gives a value (the PC answers on other threads). */
    private static <T> T await(Probe<T> probe) throws InterruptedException {
        for (int i = 0; i < 160; i++) {
            idle();
            try {
                T value = probe.get();
                if (value != null) {
                    return value;
                }
            } catch (Exception e) {
                // not there yet
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper with little clock time, so the 3 s connect timeout does not run out before the PC's answer. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
