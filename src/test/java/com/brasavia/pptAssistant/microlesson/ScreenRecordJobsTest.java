/*
 * Robolectric tests that drive the screen recorder through its floating control, both as the
 * mirror page starts it and as the homework report does. `startRecorder` calls RecordHelper and
 * builds the ScreenRecordService it starts, which shows the control. It then taps the control's
 * start button, and `ScreenCaptureConsent.allow` or a cancelled result settles the consent
 * request. Each test then checks the recorder singleton, the file in the class-record folder and
 * either the saved ClassRecord or the upload to the stub server. The recorder, click guard,
 * floating store, OSS credentials, folder and database are all shared across tests, so `stop`
 * resets each of them.
 */
package com.brasavia.pptAssistant.microlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.config.AppPaths;
import app.res3.ViewIds;
import com.brasavia.common.data.entities.ClassRecord;
import com.brasavia.common.data.entities.HomeWorkLesson;
import com.brasavia.pptAssistant.microlesson.browse.MicroUploadService;
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity;
import com.drabelia.mkbase.oss.OssHelper;
import com.google.gson.JsonObject;
import android.content.Intent;
import java.util.Collections;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.utils.DatabaseHolder;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.pptAssistant.microlesson.record.RecordHelper;
import com.brasavia.screenrecorder.ScreenCaptureConsent;
import com.brasavia.screenrecorder.ScreenRecordService;
import com.brasavia.screenrecorder.dialog.RecordSaveDialog;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkbase.utils.GsonUtil;
import floatmanager.FloatStore;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import screenrecord.RecorderController;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Screen recording as the mirror page starts it (RecordHelper.startRecord without the whiteboard) and
 * as the homework report starts it for a student's answer: the floating control asks for the screen-capture
 * consent, records, and its stop opens the save dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordJobsTest {

    /**
     * Stub backend recreated per test; its state records saved micro courses and uploaded files.
     */
    private StubServer server;
    /**
     * Robolectric's application; started activities and services are read from its shadow.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
        // Overlay permission lets the floating control be shown, and external storage gets 100,000
        // blocks, 50,000 of them free and available.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        // Stops the recorder singleton in case a test left it running or paused.
        RecorderController.INSTANCE.stop();
        // the start button's rapid-click guard (2 s) is a static of the VM: the next test's start is a new click
        ReflectionHelpers.setStaticField(DeviceUtils.class, "lastClickTime", 0L);
        // Clears recordings left in the class-record folder; the declined-consent test expects
        // exactly one file there.
        FileUtils2.deleteAllInDir(AppPaths.classRecordPath);
        // Drops the floating control's entry so the next test's lookup finds only its own control.
        FloatStore.INSTANCE.dismiss("ScreenRecordService");
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", ""));
        DatabaseHolder.INSTANCE.getDb().clearAllTables();
        server.stop();
    }

    /** The mirror page's record button, then the floating control's start tap. */
    private ServiceController<ScreenRecordService> startRecorder(Activity mirror) {
        // startRecord only queues the recorder service; the service is built and started by hand,
        // which shows the floating control, and the start tap is made on that control.
        RecordHelper.INSTANCE.startRecord(mirror, false, new int[] {60, 50}, "0023", "", "", "", 0);
        StartSupport.idle();
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        StartSupport.idle();
        control().findViewById(ViewIds.stv_start).performClick();
        StartSupport.idle();
        return service;
    }

    /**
     * The floating control's view, found by the service's entry key; throws NullPointerException
     * once the entry has been dismissed.
     */
    private static View control() {
        return FloatStore.INSTANCE.findEntry("ScreenRecordService").getConfig().getView();
    }

    @Test
    public void aScreenRecordingStoppedFromTheFloatingControlIsSavedUnderTheNameGiven() throws Exception {
        Activity mirror = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceController<ScreenRecordService> service = startRecorder(mirror);
        // Granting consent is what lets recording begin after the start tap asked for it.
        ScreenCaptureConsent.allow();
        StartSupport.idle();
        assertTrue(RecorderController.INSTANCE.isRecording());
        assertEquals(View.GONE, control().findViewById(ViewIds.stv_start).getVisibility());
        // the control counts the seconds recorded
        String shown = ((TextView) control().findViewById(ViewIds.stv_time)).getText().toString();
        // The pattern accepts 00:01 through 00:09, so at least one and fewer than ten seconds are
        // shown.
        assertTrue(shown, shown.matches("00:0[1-9]"));

        control().findViewById(ViewIds.stv_stop).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof RecordSaveDialog && save.isShowing());
        EditText name = save.findViewById(ViewIds.edt_Input);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("微课"));
        name.setText("分数复习");
        save.findViewById(ViewIds.tv_Sure).performClick();
        // the record is saved off the main thread; then the recorder stops itself
        for (int i = 0; i < 50 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        List<ClassRecord> saved = DatabaseHolder.INSTANCE.getDb().getClassRecordDao().findByTitle("分数复习");
        assertEquals(1, saved.size());
        // the recorder's file, in the class-record folder, with the time recorded
        File video = new File(saved.get(0).getPath());
        assertTrue(video.isFile());
        assertEquals(new File(AppPaths.classRecordPath), video.getParentFile());
        // The saved total is the shown seconds in milliseconds; for example, 00:03 gives
        // substring(3) = 03, parsed as 3, expected 3000.
        assertEquals(Integer.parseInt(shown.substring(3)) * 1000L, Long.parseLong(saved.get(0).getTotalTime()));
        assertFalse(save.isShowing());
        assertFalse(RecorderController.INSTANCE.isActive());
        // Destroying the service must remove its floating entry.
        service.destroy();
        assertNull(FloatStore.INSTANCE.findEntry("ScreenRecordService"));
    }

    @Test
    public void aDeclinedScreenCaptureDeletesTheEmptyRecordingAndEndsTheRecorder() throws Exception {
        Activity mirror = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceController<ScreenRecordService> service = startRecorder(mirror);
        // Starting the recorder creates exactly one file in the class-record folder before consent
        // is answered.
        File[] started = new File(AppPaths.classRecordPath).listFiles();
        assertEquals(1, started.length);
        // the consent screen's "Cancel"
        shadowOf(mirror).receiveResult(shadowOf(mirror).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        StartSupport.idle();
        assertFalse(RecorderController.INSTANCE.isActive());
        // The file created at start is deleted, and the service stops itself.
        assertFalse(started[0].exists());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void aRecordingPausedAsTheScreenGoesOffGoesOnWhenItComesBack() throws Exception {
        ServiceController<ScreenRecordService> service = startRecorder(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        ScreenCaptureConsent.allow();
        StartSupport.idle();
        // A screen-off broadcast pauses the recording and screen-on resumes it; while paused, the
        // recorder reports not recording.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StartSupport.idle();
        assertFalse(RecorderController.INSTANCE.isRecording());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        StartSupport.idle();
        assertTrue(RecorderController.INSTANCE.isRecording());
        service.destroy();
    }

    /** The homework report's micro-lesson for a student's answer: sent from the save dialog, uploaded, saved for the student. */
    @Test
    public void aHomeworkMicroLessonIsSentThroughTheUploadQueueAndSavedForTheStudent() throws Exception {
        // The upload endpoint points at the stub so the sent lesson's video is stored there.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        HomeWorkLesson lesson = new HomeWorkLesson();
        lesson.setId("les001");
        lesson.setWorkId("hw0001");
        lesson.setStuId("stu001");
        lesson.setStuName("张小明");
        lesson.setQuestionId("ques_0_1_c_1");
        lesson.setType("201");
        lesson.setAllTitle("第三单元口算练习-第1题");
        Activity report = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the report's "录制微课" on a custom homework: the board opens over the work's pages
        RecordHelper.INSTANCE.toHomeWorkRecord(report, 2, 0, lesson, true, Collections.emptyList(), "sub02", false,
                Collections.emptyList());
        // The board is started asynchronously, so the host's started activities are polled for up
        // to 5 s.
        Intent board = null;
        for (int i = 0; i < 50 && board == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            board = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MicroRecordActivity.class.getName(), board.getComponent().getClassName());
        // The board also queues the recorder service, which is built here by hand just as in
        // startRecorder.
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        StartSupport.idle();
        control().findViewById(ViewIds.stv_start).performClick();
        StartSupport.idle();
        ScreenCaptureConsent.allow();
        StartSupport.idle();
        control().findViewById(ViewIds.stv_stop).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        // For a homework lesson the dialog's confirm button sends rather than saves, and the name
        // field is prefilled with the lesson's full title.
        assertEquals("发送", ((TextView) save.findViewById(ViewIds.tv_Sure)).getText().toString());
        assertEquals("第三单元口算练习-第1题", ((EditText) save.findViewById(ViewIds.edt_Input)).getText().toString());
        save.findViewById(ViewIds.tv_Sure).performClick();
        // Sending queues MicroUploadService off the main thread, so the started services are
        // polled for up to 5 s.
        Intent upload = null;
        for (int i = 0; i < 50 && upload == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            upload = shadowOf(app).getNextStartedService();
        }
        assertEquals(MicroUploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(MicroUploadService.class, upload).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !server.state.seed.has("savedMicroCourses"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        JsonObject saved = server.state.seed.getAsJsonArray("savedMicroCourses").get(0).getAsJsonObject();
        assertEquals("第三单元口算练习-第1题", saved.get("title").getAsString());
        // the video went to the file host under the micro-lesson's key
        String key = saved.get("microCourseUrl").getAsString();
        // Only the key's prefix and file name are checked; the part between them is not.
        assertTrue(key, key.startsWith("aliba/resources/") && key.endsWith("/android.mp4"));
        assertNotNull(server.state.getFile(key));
        service.destroy();
    }
}
