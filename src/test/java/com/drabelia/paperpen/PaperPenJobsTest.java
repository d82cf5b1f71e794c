package com.drabelia.paperpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.brasavia.pptAssistant.paperpen.PaperPenActivity;
import com.brasavia.pptAssistant.themeapp.AppType;
import com.brasavia.pptAssistant.themeapp.ThemeAppId;
import com.brasavia.pptAssistant.themeapp.ThemeOpenApp;
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel;
import org.robolectric.android.controller.ActivityController;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.bluetooth.GattUuids;
import app.bluetooth.PenCommAgent;
import app.res3.ViewIds;
import com.brasavia.common.user.tchuser.UserBean;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.paperpen.data.PaperPenHelper;
import com.tqltech.tqlpencomm.bean.Dot;
import com.drabelia.paperpen.model.UploadState;
import com.drabelia.paperpen.viewmodel.PaperPenVM;
import com.drabelia.paperpen.viewmodel.PenMicroVM;
import com.drabelia.paperpen.viewmodel.PenOfflineDataVM;
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity;
import com.brasavia.screenrecorder.ScreenCaptureConsent;
import com.brasavia.screenrecorder.ScreenRecordService;
import android.app.Dialog;
import android.widget.EditText;
import floatmanager.FloatStore;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import screenrecord.RecorderController;
import android.Manifest;
import android.os.Environment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import start.AppStart.StartSupport;
import usb.HexUtils;

/**
 * The pen home, binding, and the pen's Bluetooth rules: notifications that a pen sends on its GATT
 * characteristics go through the project's agent, command handler and PaperPenHelper to what the screens
 * observe.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperPenJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the environment model is loaded once per sandbox: point an already loaded one at this server too
        environment.ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        // the teacher app reads the signed-in user from UserInfo
        com.brasavia.common.config.ConfigFlags.TeacherFlags.isApp = true;
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
    }

    @After
    public void stop() {
        // screens of this test end, so their observers of the static LiveData go with them
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // what the screens post as they go (the offline data's reset) is delivered while this test's looper runs
        shadowOf(Looper.getMainLooper()).idle();
        // the pen's state is kept in static LiveData: the next test starts with no pen bound
        PaperPenHelper.INSTANCE.disconnect();
        com.brasavia.common.config.ConfigFlags.INSTANCE.setActive(false);
        PaperPenVM.Companion.getCloudDeviceLiveData().setValue(null);
        PaperPenHelper.INSTANCE.getDeviceStateLiveData().setValue(new com.drabelia.paperpen.data.DisconnectedState(new com.drabelia.paperpen.model.PenCloudDevice()));
        com.drabelia.paperpen.viewmodel.PenCorrectVM.Companion.clearDotData();
        com.brasavia.common.utils.AppPrefs.putSchoolConfig(session2.UserInfo.getUserId(), "");
        com.brasavia.pptAssistant.fenlelio.FenleLioManger.INSTANCE.getSelectedSubjectLiveData().setValue(null);
        PenMicroVM.Companion.setPaperPen(false);
        PenMicroVM.Companion.clearDotData();
        MicroRecordActivity.Companion.resetState();
        RecorderController.INSTANCE.stop();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.brasavia.common.utils.DeviceUtils.class, "lastClickTime", 0L);
        FloatStore.INSTANCE.dismiss("ScreenRecordService");
        com.brasavia.common.utils.DatabaseHolder.INSTANCE.getDb().clearAllTables();
        com.drabelia.mkbase.oss.OssHelper.init(new com.drabelia.mkbase.oss.OssHelper.StsCredentials("", "", "", "", ""));
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A notification of the pen, as the GATT callback hands it to the agent. */
    private static void send(java.util.UUID characteristic, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(characteristic, 0, 0);
        c.setValue(value);
        PaperPenHelper.INSTANCE.getBleManager().onCharacteristicChanged(c);
    }

    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    private <T extends Activity> T started(ActivityController<T> controller) {
        screens.add(0, controller);
        return controller.get();
    }

    /** The pen tile of the home page: PaperPenVM asks the server for the bound pen, then the pen home opens. */
    private Activity openPenTile() throws Exception {
        Activity host = started(Robolectric.buildActivity(FragmentActivity.class).setup());
        ThemeAppModel tile = new ThemeAppModel();
        tile.setAppType(AppType.InApp.getType());
        tile.setAppPackageName(ThemeAppId.paperpen.getId());
        ThemeOpenApp.INSTANCE.open(host, tile);
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaperPenActivity.class.getName(), next[0].getComponent().getClassName());
        Activity activity = started(Robolectric.buildActivity(PaperPenActivity.class, next[0]).setup());
        await(() -> false);
        return activity;
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The view of the screen on top (the last fragment started in the pen activity). */
    private static View top(Activity activity) {
        java.util.List<androidx.fragment.app.Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getView() != null) return shown.get(i).getView();
        }
        return null;
    }

    @Test
    public void penHomeShowsNoPenBound() throws Exception {
        Activity activity = openPenTile();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cl_un_bind_pen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.cl_have_pen).getVisibility());
    }

    /** The pen home shows the bound pen; the battery the pen reports shows there. */
    @Test
    public void boundPenAndItsBatteryShowOnThePenHome() throws Exception {
        server.state.seed.add("userPens", com.google.gson.JsonParser.parseString("{\"tch001\":\"AABBCCDDEE02\"}"));
        Activity activity = openPenTile();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cl_have_pen).getVisibility());
        assertEquals("AA:BB:CC:DD:EE:02", text(activity, ViewIds.tv_pen_mac).getText().toString());
        // NOTIFY_BATTERY: 80 %, not charging
        send(GattUuids.characteristicF101, -87, 2, 80, 0);
        await(() -> "80%".contentEquals(text(activity, ViewIds.tv_battery).getText()));
        assertEquals("80%", text(activity, ViewIds.tv_battery).getText().toString());
    }

    /** The settings of a bound pen show its MAC and what the pen reports (versions, shut-down time), and lead to its offline data. */
    @Test
    public void penSettingsShowWhatThePenReports() throws Exception {
        server.state.seed.add("userPens", com.google.gson.JsonParser.parseString("{\"tch001\":\"AABBCCDDEE03\"}"));
        Activity activity = openPenTile();
        // the settings icon of the pen home's header
        View icon = top(activity).findViewById(ViewIds.iv_right);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        await(() -> false);
        View settings = top(activity);
        assertEquals("MAC:AA:BB:CC:DD:EE:03", ((TextView) settings.findViewById(IdRes2.tv_pen_mac)).getText().toString());
        // Bluetooth soft version "V1", NOTIFY_AUTOOFFTIME 30 minutes
        send(GattUuids.characteristicF101, -89, 2, 'V', '1');
        send(GattUuids.characteristicF101, -79, 2, 30, 0);
        TextView shutdown = settings.findViewById(IdRes2.tv_pen_shutdown);
        await(() -> "30分钟".contentEquals(shutdown.getText()));
        assertEquals("V1", ((TextView) settings.findViewById(IdRes2.tv_pen_bt_version)).getText().toString());
        assertEquals("30分钟", shutdown.getText().toString());
        // the rows lie on the screen, down to 解绑
        View unbind = withText(settings, "解绑");
        int[] at = new int[2];
        unbind.getLocationInWindow(at);
        assertTrue(unbind.getHeight() > 0 && at[1] + unbind.getHeight() <= settings.getRootView().getHeight());
        // the memory row opens the offline data, which loads once the pen tells of 25 offline dots
        settings.findViewById(IdRes2.tv_pen_memory).performClick();
        await(() -> top(activity).findViewById(IdRes2.tvDataUpload) != null);
        TextView load = top(activity).findViewById(IdRes2.tvDataUpload);
        send(GattUuids.characteristicF101, -63, 4, 25, 0, 0, 0);
        await(() -> "加载中...".contentEquals(load.getText()));
        assertEquals("加载中...", load.getText().toString());
    }

    /** The offline data screen shows the loaded share of the pen's memory, as the transfer's percentage. */
    @Test
    public void offlineDataShowsTheLoadedShareOfThePensMemory() throws Exception {
        server.state.seed.add("userPens", com.google.gson.JsonParser.parseString("{\"tch001\":\"AABBCCDDEE03\"}"));
        Activity activity = openPenTile();
        top(activity).findViewById(ViewIds.iv_right).performClick();
        await(() -> false);
        top(activity).findViewById(IdRes2.tv_pen_memory).performClick();
        await(() -> top(activity).findViewById(IdRes2.tvDataSize) != null);
        PenOfflineDataVM.Companion.getPenOffLineDataProgress().setValue(40);
        // NOTIFY_USEDMEM: 50
        send(GattUuids.characteristicF101, -73, 1, 50);
        TextView size = top(activity).findViewById(IdRes2.tvDataSize);
        String loaded = com.drabelia.mkbase.utils.FileUtils2.formatSize(20f) + " / " + com.drabelia.mkbase.utils.FileUtils2.formatSize(50f);
        await(() -> loaded.contentEquals(size.getText()));
        assertEquals(loaded, size.getText().toString());
    }

    /** The pen writes on a student's page; the page's codeKey finds the student and the correction opens. */
    @Test
    public void aStudentsPageOpensTheCorrectionOfThatStudent() throws Exception {
        Activity activity = openStudentsPage();
        await(() -> ((TextView) top(activity).findViewById(IdRes2.tv_correct_name)).getText().toString().contains("张小明"));
        assertEquals("当前学生:张小明", ((TextView) top(activity).findViewById(IdRes2.tv_correct_name)).getText().toString());
    }

    /** Leaving a student's correction lets the screen sleep again. */
    @Test
    public void leavingTheCorrectionLetsTheScreenSleep() throws Exception {
        Activity activity = openStudentsPage();
        int keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
        activity.onBackPressed();
        await(() -> ShadowDialog.getLatestDialog() != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(() -> top(activity).findViewById(IdRes2.tv_correct_name) == null);
        assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
    }

    /** With the student's correction open, the pen's strokes on a homework page are stored for that student. */
    @Test
    public void penStrokesOnAHomeworkPageAreStoredForTheStudent() throws Exception {
        com.brasavia.common.config.ConfigFlags.INSTANCE.setActive(true);
        // the upload endpoint the app is handed at start
        com.drabelia.mkbase.oss.OssHelper.init(new com.drabelia.mkbase.oss.OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        Activity activity = openPenTile();
        Dot card = new Dot();
        card.SectionID = 1; card.OwnerID = 1; card.BookID = 20; card.PageID = 3;
        card.force = 100; card.type = Dot.DotType.PEN_DOWN;
        PaperPenHelper.INSTANCE.onRealtimeDot(card);
        await(() -> top(activity).findViewById(IdRes2.tv_correct_name) != null
                && ((TextView) top(activity).findViewById(IdRes2.tv_correct_name)).getText().toString().contains("张小明"));
        com.drabelia.paperpen.model.PenDataModel pen = com.drabelia.paperpen.viewmodel.PenCorrectVM.Companion.getPenOneData().getValue();
        // page 130 is a homework page (relation type 2): down, move, up in the writing area
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_DOWN, 50, 50));
        awaitTicking(() -> pen.getPapers().containsKey("1_1_20_130") && !pen.getPapers().get("1_1_20_130").getDotPath().isEmpty());
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_MOVE, 60, 70));
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_UP, 60, 70));
        awaitTicking(() -> pen.getPapers().get("1_1_20_130").getDotPath().size() == 3);
        assertEquals(3, pen.getPapers().get("1_1_20_130").getDotPath().size());
        // a pen-down in the page's submit area submits: page picture and zipped strokes go up, then the work message
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_DOWN, 190, 280));
        awaitTicking(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject work = server.state.seed.getAsJsonArray("penWork").get(0).getAsJsonObject();
        assertEquals("stu101", work.get("stuId").getAsString());
        assertEquals("hw001", work.get("tbId").getAsString());
        assertTrue(work.get("url").getAsString().endsWith(".zip"));
        assertTrue(work.get("imageList").getAsString().contains("1_1_20_130"));
    }

    /** A move right after a pen-up (its pen-down lost) is stored as a new stroke that starts with a pen-down. */
    @Test
    public void aMoveAfterAPenUpIsStoredAsAStrokeStartingWithAPenDown() throws Exception {
        Activity activity = openStudentsPage();
        await(() -> ((TextView) top(activity).findViewById(IdRes2.tv_correct_name)).getText().toString().contains("张小明"));
        com.drabelia.paperpen.model.PenDataModel pen = com.drabelia.paperpen.viewmodel.PenCorrectVM.Companion.getPenOneData().getValue();
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_DOWN, 50, 50));
        awaitTicking(() -> pen.getPapers().containsKey("1_1_20_130") && !pen.getPapers().get("1_1_20_130").getDotPath().isEmpty());
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_UP, 50, 50));
        PaperPenHelper.INSTANCE.onRealtimeDot(homeworkDot(Dot.DotType.PEN_MOVE, 60, 70));
        java.util.List<Dot> path = pen.getPapers().get("1_1_20_130").getDotPath();
        awaitTicking(() -> path.size() == 4);
        assertEquals(Dot.DotType.PEN_DOWN, path.get(2).type);
        assertEquals(Dot.DotType.PEN_MOVE, path.get(3).type);
    }

    /** The pen tile opened and the pen put down on 张小明's page: his correction opens. */
    private Activity openStudentsPage() throws Exception {
        Activity activity = openPenTile();
        Dot dot = new Dot();
        dot.SectionID = 1; dot.OwnerID = 1; dot.BookID = 20; dot.PageID = 3;
        dot.force = 100; dot.type = Dot.DotType.PEN_DOWN;
        PaperPenHelper.INSTANCE.onRealtimeDot(dot);
        await(() -> top(activity).findViewById(IdRes2.tv_correct_name) != null);
        return activity;
    }

    private static Dot homeworkDot(Dot.DotType type, int x, int y) {
        Dot dot = new Dot();
        dot.SectionID = 1; dot.OwnerID = 1; dot.BookID = 20; dot.PageID = 130;
        dot.force = type == Dot.DotType.PEN_UP ? 0 : 100; dot.type = type; dot.x = x; dot.y = y;
        return dot;
    }

    /** As await, with the main looper's clock moving on (the page image is awaited with delays). */
    private static void awaitTicking(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pen tile with a school setting on (069 shows the pen home's homework tile, 070 its micro-lesson tile). */
    private Activity openPenTileWith(String setting, Callable<Boolean> on) throws Exception {
        server.state.seed.getAsJsonObject("settings").addProperty(setting, "1");
        // the main screen loads the teacher's subject and the school's settings before the pen tile is used
        FragmentActivity main = started(Robolectric.buildActivity(FragmentActivity.class).setup());
        com.brasavia.pptAssistant.fenlelio.FenleLioManger.INSTANCE.requestSubject(main, null);
        com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper.INSTANCE.requestConfigRx("sub02", new String[]{setting}).subscribe();
        await(() -> on.call() && com.brasavia.pptAssistant.fenlelio.FenleLioManger.INSTANCE.getSelectedSubjectLiveData().getValue() != null);
        return openPenTile();
    }

    /** With school setting 069 on, the pen home's homework tile, then a pen homework's report. */
    /** 张小明's row in the report's student list, laid out. */
    private View studentRow(Activity activity) throws Exception {
        androidx.recyclerview.widget.RecyclerView students = top(activity).findViewById(ViewIds.mRecyclerView);
        await(() -> students.getAdapter().getItemCount() > 1);
        students.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        students.layout(0, 0, 720, 1280);
        View row = withText(students, "张小明");
        while (row.getParent() != students) row = (View) row.getParent();
        return row;
    }

    private Activity openPenHomeworkReport() throws Exception {
        Activity activity = openPenTileWith("069", com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper::isSetting069Enabled);
        View tile = activity.findViewById(ViewIds.stv_homework);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        // the pen homework reports come first: one of them opens its report
        await(() -> top(activity).findViewById(ViewIds.view_report) != null);
        top(activity).findViewById(ViewIds.view_report).performClick();
        await(() -> StartSupport.visibleTexts(top(activity)).contains("题目分析"));
        return activity;
    }

    /** A pen homework's 批改, then 筛选: its question and the students waiting on it; one opens their answer. */
    @Test
    public void penHomeworkFilterListsTheStudentsWaitingOnTheQuestion() throws Exception {
        com.brasavia.common.config.ConfigFlags.INSTANCE.setActive(true);
        Activity activity = openPenTileWith("069", com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper::isSetting069Enabled);
        activity.findViewById(ViewIds.stv_homework).performClick();
        await(() -> top(activity).findViewById(ViewIds.view_work_correction) != null);
        top(activity).findViewById(ViewIds.view_work_correction).performClick();
        await(() -> StartSupport.visibleTexts(top(activity)).contains("第1题"));
        top(activity).findViewById(ViewIds.stv_show_filter).performClick();
        await(() -> false);
        android.widget.PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        java.util.List<String> texts = StartSupport.visibleTexts(filter.getContentView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("待批改", "第1题", "张小明", "李小红")));
        // a student's row closes the filter and finds their answer in the list, which opens it
        View row = withText(filter.getContentView(), "李小红");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        await(() -> false);
        assertFalse(filter.isShowing());
        View answer = withText(top(activity), "李小红   1/1");
        while (!answer.hasOnClickListeners()) answer = (View) answer.getParent();
        answer.performClick();
        await(() -> StartSupport.visibleTexts(top(activity)).contains("满分：5分"));
        assertTrue(StartSupport.visibleTexts(top(activity)).toString(), StartSupport.visibleTexts(top(activity)).containsAll(java.util.Arrays.asList("李小红", "满分：5分")));
    }

    /** With school setting 069 on, the pen home's homework tile leads to the pen homework's reports and the smart books the server lists. */
    @Test
    public void homeworkTileOpensTheReportsAndTheSmartBookList() throws Exception {
        Activity activity = openPenHomeworkReport();
        assertTrue(StartSupport.visibleTexts(top(activity)).toString(), StartSupport.visibleTexts(top(activity)).contains("题目分析"));
        activity.onBackPressed();
        await(() -> top(activity).findViewById(ViewIds.cl_create_smart_book) != null);
        top(activity).findViewById(ViewIds.cl_create_smart_book).performClick();
        await(() -> top(activity).findViewById(ViewIds.tv_teach_book_subject) != null);
        assertEquals("三年级数学智能练习", text(top(activity), ViewIds.tv_teach_book_subject));
        assertEquals("人教版", text(top(activity), ViewIds.tv_teach_press));
    }

    /** A class whose smart guidance is closed shows as such in the new smart book's class list, and a tap does not select it. */
    @Test
    public void aClosedClassCannotBeSelectedForANewSmartBook() throws Exception {
        server.state.classes().get(1).getAsJsonObject().addProperty("SmartOpen", false);
        Activity activity = openPenTileWith("069", com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper::isSetting069Enabled);
        activity.findViewById(ViewIds.stv_homework).performClick();
        await(() -> top(activity).findViewById(ViewIds.cl_create_smart_book) != null);
        top(activity).findViewById(ViewIds.cl_create_smart_book).performClick();
        await(() -> top(activity).findViewById(ViewIds.tv_right) != null);
        top(activity).findViewById(ViewIds.tv_right).performClick();
        await(() -> top(activity).findViewById(ViewIds.cl_select_book) != null);
        top(activity).findViewById(ViewIds.cl_select_book).performClick();
        await(() -> top(activity).findViewById(ViewIds.rv_receive_class) != null);
        androidx.recyclerview.widget.RecyclerView classes = top(activity).findViewById(ViewIds.rv_receive_class);
        // the header 行政班 and its two classes
        await(() -> classes.getAdapter().getItemCount() == 3);
        classes.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        classes.layout(0, 0, 720, 1280);
        View row = withText(classes, "三年级2班");
        while (row.getParent() != classes) row = (View) row.getParent();
        com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity closed = (com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity)
                ((com.brasavia.pptAssistant.paperpen.smartbook.SmartBookSettingAdapter) classes.getAdapter()).getItem(classes.getChildAdapterPosition(row));
        row.performClick();
        await(() -> false);
        assertTrue(closed.isClose());
        assertFalse(closed.isSelected());
    }

    /** The average-score dialog of a smart book's report, shown when the screen is recreated (a rotation), goes away instead of crashing. */
    @Test
    public void theAverageScoreDialogGoesAwayWhenItsScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(0, host);
        new com.brasavia.pptAssistant.paperpen.dialog.ScoreAverageDialog.Builder(new com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean()).build()
                .show(host.get().getSupportFragmentManager(), "ScoreAverageDialog");
        await(() -> false);
        host.recreate();
        await(() -> false);
        assertEquals(null, host.get().getSupportFragmentManager().findFragmentByTag("ScoreAverageDialog"));
    }

    /** In a pen homework's report, a student's answer details lead to the replay of their strokes on the homework's page. */
    @Test
    public void aStudentsStrokesReplayFromTheReport() throws Exception {
        Activity activity = openPenHomeworkReport();
        View row = studentRow(activity);
        // his pen answer's level, though his answer to 第1题 is not marked yet; his details show that question too
        assertTrue(StartSupport.visibleTexts(row).toString(), withText(row, "A") != null);
        row.performClick();
        await(() -> withText(top(activity), "笔迹回放") != null && withText(top(activity), "笔迹回放").isShown());
        assertEquals("得分：A", text(top(activity), ViewIds.tv_first));
        assertTrue(StartSupport.visibleTexts(top(activity)).toString(), StartSupport.visibleTexts(top(activity)).contains("第1题（满分：5分，得分：--分）"));
        withText(top(activity), "笔迹回放").performClick();
        await(() -> top(activity).findViewById(IdRes2.touchView) != null);
        androidx.fragment.app.Fragment replay = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(com.drabelia.paperpen.PaperPenTrackFragment.class.getName());
        // the seeded strokes: down, two moves and up on page 130, drawn one by one as the bar runs to its end
        android.widget.SeekBar bar = top(activity).findViewById(IdRes2.seekbar_pro);
        awaitTicking(() -> bar.getProgress() == 100);
        assertEquals(4, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(replay, "dots")).size());
        assertEquals(100, bar.getProgress());
        assertTrue(bar.getWidth() > top(activity).getWidth() / 2);
    }

    private static Dot dot(int page, Dot.DotType type, int x, int y) {
        Dot dot = new Dot();
        dot.SectionID = 1; dot.OwnerID = 1; dot.BookID = 30; dot.PageID = page;
        dot.force = type == Dot.DotType.PEN_UP ? 0 : 100; dot.type = type; dot.x = x; dot.y = y;
        return dot;
    }

    /** The cloud drive's "录制纸笔微课": the pen home in the micro-lesson mode, and the pen put down on a micro-lesson paper. */
    private Intent penDownOnAMicroLessonPaper(Dot... before) throws Exception {
        microLessonPaper();
        // the cloud drive's "录制纸笔微课"
        Activity drive = started(Robolectric.buildActivity(FragmentActivity.class).setup());
        PaperPenActivity.Companion.start(drive, 1);
        PenMicroVM.Companion.setPaperPen(true);
        started(Robolectric.buildActivity(PaperPenActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        await(() -> false);
        return penDownOnTheMicroLessonPaper(before);
    }

    /** A micro-lesson paper the server knows, and what recording needs (overlay, storage, microphone). */
    private void microLessonPaper() {
        server.state.seed.getAsJsonArray("penPapers").add(com.google.gson.JsonParser.parseString("{\"codeKey\":\"1_1_30_200\","
                + "\"bookId\":30,\"relationId\":\"\",\"relationType\":4,\"userId\":\"tch001\",\"hwDuration\":0,\"url\":\""
                + server.baseUrl() + "/oss/static/pixel.png\",\"pageIndex\":1,\"width\":210.0,\"height\":297.0}"));
        ShadowSettings.setCanDrawOverlays(true);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The pen put down on the micro-lesson paper (after the dots before): the board the app starts. */
    private Intent penDownOnTheMicroLessonPaper(Dot... before) throws Exception {
        for (Dot dot : before) PaperPenHelper.INSTANCE.onRealtimeDot(dot);
        // micro-lesson papers lie outside the students' page range 0..125
        PaperPenHelper.INSTANCE.onRealtimeDot(dot(200, Dot.DotType.PEN_DOWN, 100, 100));
        Intent[] board = {null};
        await(() -> (board[0] = shadowOf(app).getNextStartedActivity()) != null);
        return board[0];
    }

    /** In the micro-lesson mode, the pen on a micro-lesson paper opens the recording board and the recorder; its strokes go to the board. */
    @Test
    public void penOnAMicroLessonPaperStartsThePaperPenRecording() throws Exception {
        Intent[] board = {penDownOnAMicroLessonPaper()};
        assertEquals(MicroRecordActivity.class.getName(), board[0].getComponent().getClassName());
        assertTrue(MicroRecordActivity.Companion.getPaperPenRecord());
        Intent recorder = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), recorder.getComponent().getClassName());
        assertTrue(recorder.getStringExtra(ScreenRecordService.KEY_TITLE).startsWith("微课"));

        Activity recording = started(Robolectric.buildActivity(MicroRecordActivity.class, board[0]).setup());
        PaperPenHelper.INSTANCE.onRealtimeDot(dot(200, Dot.DotType.PEN_MOVE, 110, 120));
        PaperPenHelper.INSTANCE.onRealtimeDot(dot(200, Dot.DotType.PEN_UP, 110, 120));
        await(() -> PenMicroVM.Companion.getRealTimeDotFlow().getReplayCache().size() == 3);
        assertEquals(3, PenMicroVM.Companion.getRealTimeDotFlow().getReplayCache().size());
        assertFalse(recording.isFinishing());
        // one pen-down, one board
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The paper-pen recording's page shows the picture of the micro-lesson paper the pen is on. */
    @Test
    public void thePaperPenRecordingsPageShowsTheMicroLessonPaper() throws Exception {
        penDownOnAMicroLessonPaper();
        assertEquals(server.baseUrl() + "/oss/static/pixel.png",
                MicroRecordActivity.Companion.getPagesByGroup().get("KEY_PAPERPEN_RECORD").get(0).getPagePicPath());
    }

    /** The pen home's 纸笔微课 tile shows its guide; after 我知道了, the pen on a micro-lesson paper starts the recording. */
    @Test
    public void microLessonTileGuidesToThePaperPenRecording() throws Exception {
        microLessonPaper();
        Activity activity = openPenTileWith("070", com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper::isSetting070Enabled);
        ((View) withText(top(activity), "纸笔微课").getParent()).performClick();
        await(() -> withText(top(activity), "我知道了") != null);
        assertTrue(withText(top(activity), "2. 在微课纸上落笔，开始录制").isShown());
        withText(top(activity), "我知道了").performClick();
        await(() -> withText(top(activity), "我知道了") == null);
        assertEquals(MicroRecordActivity.class.getName(), penDownOnTheMicroLessonPaper().getComponent().getClassName());
    }

    /** A pen-down on a page the server doesn't know is told; the next one, on a micro-lesson paper, still starts the recording. */
    @Test
    public void aPenDownAfterAnUnknownPageStillStartsTheRecording() throws Exception {
        Intent board = penDownOnAMicroLessonPaper(dot(201, Dot.DotType.PEN_DOWN, 100, 100));
        assertTrue(ShadowToast.showedToast("未找到该页点阵纸"));
        assertEquals(MicroRecordActivity.class.getName(), board.getComponent().getClassName());
    }

    /** The paper-pen micro-lesson stopped from the floating control is saved under its name; the board goes back to the resource library. */
    @Test
    public void aPaperPenMicroLessonStoppedAndNamedIsKeptAndTheBoardReturnsToTheResources() throws Exception {
        Intent board = penDownOnAMicroLessonPaper();
        started(Robolectric.buildActivity(MicroRecordActivity.class, board).setup());
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> false);
        View control = FloatStore.INSTANCE.findEntry("ScreenRecordService").getConfig().getView();
        control.findViewById(ViewIds.stv_start).performClick();
        await(() -> false);
        ScreenCaptureConsent.allow();
        await(RecorderController.INSTANCE::isRecording);
        control.findViewById(ViewIds.stv_stop).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(ViewIds.edt_Input)).setText("纸笔微课一");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        save.findViewById(ViewIds.tv_Sure).performClick();
        Intent[] next = {null};
        await(() -> (next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null)
                && shadowOf(service.get()).isStoppedBySelf() && PaperPenVM.Companion.getCurrentPaper() == null);
        assertEquals(com.brasavia.pptAssistant.resource.ResourceActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("SWITCH_LOCAL", false));
        java.util.List<com.brasavia.common.data.entities.ClassRecord> saved =
                com.brasavia.common.utils.DatabaseHolder.INSTANCE.getDb().getClassRecordDao().findByTitle("纸笔微课一");
        assertEquals(1, saved.size());
        assertTrue(new java.io.File(saved.get(0).getPath()).isFile());
        // the pen's paper and strokes are let go, so the next micro-lesson paper starts a new recording
        assertFalse(PenMicroVM.Companion.getRecordMicroData().getValue());
        assertEquals(null, PaperPenVM.Companion.getCurrentPaper());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** The view showing text under root (null when none does). */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pen the LE scan finds shows in the search list; bound, it connects over its GATT link. */
    @Test
    public void aScannedPenIsListedBoundAndConnected() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Activity activity = openPenTile();
        // on the first visit the guide lies over the pen home: its 开始搜索 leads to the search
        withText(top(activity), "开始搜索").performClick();
        await(() -> false);
        // the pen's advertisement and scan response: flags, then 16 bytes of manufacturer data
        byte[] record = new byte[62];
        record[0] = 0x02; record[1] = 0x01; record[2] = 0x06; record[3] = 0x11; record[4] = (byte) 0xFF;
        BluetoothDevice pen = adapter.getRemoteDevice("AA:BB:CC:DD:EE:05");
        android.bluetooth.le.ScanRecord scanRecord = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                android.bluetooth.le.ScanRecord.class, "parseFromBytes",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(byte[].class, record));
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(pen, scanRecord, -50, 0);
        // as the LE scanner hands it to the agent's scanner (which the agent keeps from its first scan)
        app.bluetooth.BleScanner scanner = org.robolectric.util.ReflectionHelpers.getField(PaperPenHelper.INSTANCE.getBleManager(), "scanner");
        scanner.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        androidx.recyclerview.widget.RecyclerView list = top(activity).findViewById(com.drabelia.paperpen.R.id.rv_device_list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> pens = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> pens.getData().size() == 1);
        assertEquals(1, pens.getData().size());
        // the rows as the list lays them out
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 720);
        View item = withText(list, "AA:BB:CC:DD:EE:05");
        assertTrue(item != null);
        ((View) item.getParent()).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        app.bluetooth.GeometryUtils links = org.robolectric.util.ReflectionHelpers.getField(PaperPenHelper.INSTANCE.getBleManager(), "deviceStore");
        await(() -> links.getGatt("AA:BB:CC:DD:EE:05") != null);
        assertEquals("AABBCCDDEE05", server.state.seed.getAsJsonObject("userPens").get("tch001").getAsString());

        // the pen's GATT services: command, stroke and offline notifications
        android.bluetooth.BluetoothGatt gatt = links.getGatt("AA:BB:CC:DD:EE:05");
        offerPenServices(gatt, false);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        await(() -> "已连接".contentEquals(text(activity, ViewIds.stv_connect).getText()));
        // bound, the search goes and the pen home shows the pen
        assertEquals(View.VISIBLE, top(activity).findViewById(ViewIds.cl_have_pen).getVisibility());
        assertEquals("已连接", text(activity, ViewIds.stv_connect).getText().toString());
        // NOTIFY_BATTERY: 60 %
        send(GattUuids.characteristicF101, -87, 2, 60, 0);
        await(() -> "60%".contentEquals(text(activity, ViewIds.tv_battery).getText()));
        assertEquals("60%", text(top(activity), ViewIds.tv_battery));
    }

    /**
     * Offers the pen's GATT services: command, stroke and offline notifications, and when writable
     * the f102 that commands are written to.
     */
    private static void offerPenServices(android.bluetooth.BluetoothGatt gatt, boolean writable) {
        String[][] services = {{"f100", "f101"}, {"fff0", "fff1"}, {"f200", "f202"}};
        for (String[] uuids : services) {
            android.bluetooth.BluetoothGattService service = new android.bluetooth.BluetoothGattService(
                    java.util.UUID.fromString("0000" + uuids[0] + "-0000-1000-8000-00805f9b34fb"), 0);
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
                    java.util.UUID.fromString("0000" + uuids[1] + "-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            c.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(
                    java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(c);
            if (writable && uuids[0].equals("f100")) service.addCharacteristic(new BluetoothGattCharacteristic(GattUuids.characteristicF102, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            shadowOf(gatt).addDiscoverableService(service);
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bindingAPenReachesTheServer() throws Exception {
        BluetoothDevice pen = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        boolean[] done = {false};
        new PaperPenVM().bindPen(pen, () -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        await(() -> done[0]);
        assertTrue(done[0]);
        assertEquals("AABBCCDDEE01", server.state.seed.getAsJsonObject("userPens").get("tch001").getAsString());
        assertEquals("AA:BB:CC:DD:EE:01", PaperPenVM.Companion.getCloudDeviceLiveData().getValue().getMac());
        assertEquals("王老师", PaperPenVM.Companion.getCloudDeviceLiveData().getValue().getUserRealname());
    }

    @Test
    public void aPenIsKnownByItsManufacturerRecord() {
        byte[] pen = new byte[31];
        pen[0] = 0x02; pen[1] = 0x01; pen[2] = 0x06;
        pen[3] = 0x11; pen[4] = (byte) 0xFF;
        assertTrue(HexUtils.isPenRecord(pen));
        byte[] other = {0x02, 0x01, 0x06, 0x05, (byte) 0xFF, 1, 2, 3, 4, 0};
        assertFalse(HexUtils.isPenRecord(other));
        assertFalse(HexUtils.isPenRecord(null));
        assertEquals("AA:0B", HexUtils.toMacString(new byte[]{(byte) 0xAA, 0x0B}, 2));
    }

    @Test
    public void batteryAndOfflineCountReachThePenState() throws Exception {
        // NOTIFY_BATTERY: 80 %, not charging
        send(GattUuids.characteristicF101, -87, 2, 80, 0);
        await(() -> Integer.valueOf(80).equals(PaperPenHelper.INSTANCE.getStatusLiveData().getValue()));
        assertEquals(Integer.valueOf(80), PaperPenHelper.INSTANCE.getStatusLiveData().getValue());

        // NOTIFY_OFFLINE_INFO: 25 dots are rounded down to 20, so there is offline data to fetch
        send(GattUuids.characteristicF101, -63, 4, 25, 0, 0, 0);
        await(() -> PenOfflineDataVM.Companion.getPenOffLineDataState().getValue() == UploadState.ing);
        assertEquals(UploadState.ing, PenOfflineDataVM.Companion.getPenOffLineDataState().getValue());

        // no offline data: the user is told, the state goes back to default
        send(GattUuids.characteristicF101, -63, 4, 0, 0, 0, 0);
        await(() -> PenOfflineDataVM.Companion.getPenOffLineDataState().getValue() == UploadState.valueOf("default"));
        assertEquals("暂无离线数据。", ShadowToast.getTextOfLatestToast());
    }

    /** Once the pen is connected, each command reaches it, such as the offline data screen's start of transfer. */
    @Test
    public void aConnectedPenGetsEachCommand() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PenCommAgent agent = PaperPenHelper.INSTANCE.getBleManager();
        assertTrue(agent.connect("AA:BB:CC:DD:EE:07"));
        app.bluetooth.GeometryUtils links = org.robolectric.util.ReflectionHelpers.getField(agent, "deviceStore");
        android.bluetooth.BluetoothGatt gatt = links.getGatt("AA:BB:CC:DD:EE:07");
        // the pen's notifying characteristics, and f102 that commands are written to
        offerPenServices(gatt, true);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        await(() -> agent.getConnectionState() == 0);
        // the offline data screen starts the transfer: WritePenOffLineTransfer on
        agent.setTransfer(true);
        await(() -> java.util.Arrays.equals(new byte[]{-62, 1, 0}, shadowOf(gatt).getLatestWrittenBytes()));
        org.junit.Assert.assertArrayEquals(new byte[]{-62, 1, 0}, shadowOf(gatt).getLatestWrittenBytes());
    }

    /** A pen plugged in over USB: once attached, the agent starts the USB heartbeat. */
    @Test
    public void aPenAttachedOverUsbStartsTheHeartbeat() throws Exception {
        PaperPenHelper.INSTANCE.getBleManager();
        usb.UsbController controller = usb.UsbController.getInstance(app);
        usb.UsbController.UsbListener agent = org.robolectric.util.ReflectionHelpers.getField(controller, "listener");
        agent.onAttached();
        await(() -> org.robolectric.util.ReflectionHelpers.getField(controller, "heartbeatTask") != null);
        org.junit.Assert.assertNotNull(org.robolectric.util.ReflectionHelpers.getField(controller, "heartbeatTask"));
        agent.onDetached();
    }

    /** Strokes on two pages of one book are submitted together: the zip holds one file for each page. */
    @Test
    public void strokesOnTwoPagesOfABookAreZippedPageByPage() throws Exception {
        server.state.seed.getAsJsonArray("penPapers").add(com.google.gson.JsonParser.parseString("{\"codeKey\":\"1_1_20_131\","
                + "\"bookId\":20,\"relationId\":\"hw001\",\"relationType\":2,\"userId\":\"tch001\",\"hwDuration\":0,"
                + "\"url\":\"pen_page130.png\",\"pageIndex\":5,\"pageNumber\":5,\"width\":210.0,\"height\":297.0,"
                + "\"box\":[{\"x\":180,\"y\":270},{\"x\":205,\"y\":290}]}"));
        com.brasavia.common.config.ConfigFlags.INSTANCE.setActive(true);
        com.drabelia.mkbase.oss.OssHelper.init(new com.drabelia.mkbase.oss.OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        Activity activity = openStudentsPage();
        await(() -> ((TextView) top(activity).findViewById(IdRes2.tv_correct_name)).getText().toString().contains("张小明"));
        com.drabelia.paperpen.model.PenDataModel pen = com.drabelia.paperpen.viewmodel.PenCorrectVM.Companion.getPenOneData().getValue();
        for (int page : new int[]{130, 131}) {
            String key = "1_1_20_" + page;
            for (Dot.DotType type : new Dot.DotType[]{Dot.DotType.PEN_DOWN, Dot.DotType.PEN_MOVE, Dot.DotType.PEN_UP}) {
                Dot dot = homeworkDot(type, 50, 50);
                dot.PageID = page;
                PaperPenHelper.INSTANCE.onRealtimeDot(dot);
                awaitTicking(() -> pen.getPapers().containsKey(key) && !pen.getPapers().get(key).getDotPath().isEmpty());
            }
            awaitTicking(() -> pen.getPapers().get(key).getDotPath().size() == 3);
        }
        Dot submit = homeworkDot(Dot.DotType.PEN_DOWN, 190, 280);
        submit.PageID = 131;
        PaperPenHelper.INSTANCE.onRealtimeDot(submit);
        awaitTicking(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("提交"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String url = server.state.seed.getAsJsonArray("penWork").get(0).getAsJsonObject().get("url").getAsString();
        java.util.List<String> entries = new java.util.ArrayList<>();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(server.state.getFile(url).bytes))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
        }
        assertEquals(2, new java.util.HashSet<>(entries).size());
    }

    /** A replay of strokes on two pages shows the first page's file on the first page, whatever order the unzipped files list in. */
    @Test
    public void aReplayOfTwoPagesShowsEachPagesStrokesOnItsPage() throws Exception {
        server.state.seed.getAsJsonObject("penTrack").getAsJsonObject("pages").getAsJsonObject("hw0009")
                .add("imgList", com.google.gson.JsonParser.parseString("[\"pen_page130.png\",\"pen_page130.png\"]"));
        com.google.gson.JsonArray strokes = server.state.seed.getAsJsonObject("penTrack").getAsJsonArray("answers").get(0).getAsJsonObject().getAsJsonArray("strokes");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            // page 9: the four seeded dots; page 10: its first two
            zip.putNextEntry(new java.util.zip.ZipEntry("1_1_20_9.json"));
            zip.write(strokes.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("1_1_20_10.json"));
            com.google.gson.JsonArray two = new com.google.gson.JsonArray();
            two.add(strokes.get(0));
            two.add(strokes.get(1));
            zip.write(two.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        server.state.putFile("pen/shw0901.zip", "application/zip", bytes.toByteArray());
        Activity activity = openPenHomeworkReport();
        View row = studentRow(activity);
        row.performClick();
        await(() -> withText(top(activity), "笔迹回放") != null && withText(top(activity), "笔迹回放").isShown());
        withText(top(activity), "笔迹回放").performClick();
        await(() -> top(activity).findViewById(IdRes2.touchView) != null);
        androidx.fragment.app.Fragment replay = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(com.drabelia.paperpen.PaperPenTrackFragment.class.getName());
        android.widget.SeekBar bar = top(activity).findViewById(IdRes2.seekbar_pro);
        awaitTicking(() -> bar.getProgress() == 100);
        assertEquals(4, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(replay, "dots")).size());
    }

    /** The USB controller, once closed, hears a USB pen plugged in when it is taken again. */
    @Test
    public void usbControllerTakenAgainAfterCloseHearsAPenPluggedIn() {
        usb.UsbController controller = usb.UsbController.getInstance(app);
        controller.close();
        org.junit.Assert.assertSame(controller, usb.UsbController.getInstance(app));
        assertTrue(shadowOf(app).hasReceiverForIntent(new android.content.Intent(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED)));
    }

    @Test
    public void offlineProgressCountsWholeDotFramesOnly() throws Exception {
        PenCommAgent agent = PaperPenHelper.INSTANCE.getBleManager();
        agent.setOfflineNum(200);
        agent.setProgressNum(40);
        PenOfflineDataVM.Companion.getPenOffLineDataProgress().setValue(0);
        // 15 bytes are not whole 10-byte frames: dropped, no progress
        send(GattUuids.characteristicF202, new int[15]);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), PenOfflineDataVM.Companion.getPenOffLineDataProgress().getValue());
        // 10 frames more of 200: 50 of 200 = 25 %
        send(GattUuids.characteristicF202, new int[100]);
        await(() -> Integer.valueOf(25).equals(PenOfflineDataVM.Companion.getPenOffLineDataProgress().getValue()));
        assertEquals(Integer.valueOf(25), PenOfflineDataVM.Companion.getPenOffLineDataProgress().getValue());
    }
}
