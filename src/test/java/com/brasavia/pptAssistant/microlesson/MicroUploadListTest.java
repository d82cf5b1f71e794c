/*
 * Robolectric tests of the micro-lesson upload queue. Lessons are written straight into the Room
 * database, and `openQueue` opens the queue the way the teaching home's welcome row does. The
 * tests check the uploading and failed counts, and that a retry re-uploads the video to the stub
 * server and saves the micro course there. A retry tap only queues an intent for
 * MicroUploadService, so each test builds and starts that service itself, then polls the server's
 * seed until savedMicroCourses appears. OSS credentials and database tables outlive a test and are
 * reset in `stop`.
 */
package com.brasavia.pptAssistant.microlesson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.brasavia.common.data.entities.HomeWorkLesson;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.utils.DatabaseHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.main.teach.adapter.TeachHomeAdapter;
import com.brasavia.pptAssistant.microlesson.browse.MicroUploadService;
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity;
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel;
import com.drabelia.mkbase.oss.OssHelper;
import com.drabelia.mkbase.utils.GsonUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import start.AppStart.StartSupport;

/** The micro-lesson upload queue as the teaching home opens it, counting uploads and failures. */
@RunWith(RobolectricTestRunner.class)
public class MicroUploadListTest {

    /**
     * Stub backend whose state records uploaded files, saved courses and drive resources;
     * recreated per test.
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
    }

    @After
    public void stop() {
        // Setting the credentials back to an empty endpoint undoes the server address the retry
        // tests install, so a later test cannot upload to this test's stopped server.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", ""));
        // the database is a static of the VM: a lesson left queued would be the next test's retry
        DatabaseHolder.INSTANCE.getDb().clearAllTables();
        server.stop();
    }

    /**
     * Queued lesson whose micro-course path and student title are derived from the id; the upload
     * state decides which counter, if any, it falls under.
     */
    private static HomeWorkLesson lesson(String id, String state) {
        HomeWorkLesson l = new HomeWorkLesson();
        l.setId(id);
        l.setMicroCourseUrl("/sdcard/" + id + ".mp4");
        l.setStuTitle("微课" + id);
        l.setUploadState(state);
        return l;
    }

    /** The queue as the teaching home's welcome row opens it, by its upload icon. */
    private Activity openQueue() throws Exception {
        // A bare FragmentActivity stands in for the teaching home; the single model's package name
        // selects the welcome row that carries the upload icon.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(home);
        rows.setLayoutManager(new LinearLayoutManager(home));
        rows.setAdapter(new TeachHomeAdapter(Collections.singletonList(
                GsonUtil.fromJson("{\"appPackageName\":\"datedu.teacher.inapp.home.welcome\"}", ThemeAppModel.class))));
        home.setContentView(rows);
        // Idling lets the row be bound and laid out; the assertion that follows rejects an icon of
        // zero size before it is tapped.
        StartSupport.idle();
        View upload = rows.findViewById(R.id.iv_micro_upload);
        assertTrue("the upload icon shows nothing to tap", upload.getWidth() > 0 && upload.getHeight() > 0);
        upload.performClick();
        // The tap only records an intent on the application's shadow, so its target is asserted
        // and the activity is then built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brasavia.pptAssistant.microlesson.browse.MicroUploadListActivity", intent.getComponent().getClassName());
        return StartSupport.launch(app, intent, 1);
    }

    @Test
    public void queueShowsUploadingAndFailedLessonsButNotFinishedOnes() throws Exception {
        // One lesson per state, so the expected counts are uploading 1 and failed 2, because the
        // OSS and HTTP failures count together and the finished lesson is not counted at all.
        DatabaseHolder.INSTANCE.getDb().getHomeWorkLessonDao().insertLessons(
                lesson("a", HomeWorkLesson.STATE_UPLOAD),
                lesson("b", HomeWorkLesson.STATE_OSS_FAIL),
                lesson("c", HomeWorkLesson.STATE_HTTP_FAIL),
                lesson("d", HomeWorkLesson.STATE_SUCCESS));
        Activity activity = openQueue();
        List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        // The queue is a LiveData query that Room answers from its own thread.
        for (int i = 0; i < 20 && !texts.contains("正在上传：1"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("正在上传：1"));
        assertTrue(texts.toString(), texts.contains("上传失败：2"));
    }

    /** A lesson whose OSS upload failed: its retry uploads the video again and saves the micro course. */
    @Test
    public void retryOfAFailedUploadSavesTheMicroCourse() throws Exception {
        // Pointing the upload endpoint at the stub server makes the retry's upload land in its
        // file store.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        File video = new File(app.getFilesDir(), "r.mp4");
        // These three bytes are the video the lesson's path points at; the final checks compare
        // them with what the server stored and then served back.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        HomeWorkLesson queued = lesson("r", HomeWorkLesson.STATE_OSS_FAIL);
        queued.setTitle("作业-第1题");
        queued.setPath(video.getPath());
        queued.setDuration("5000");
        DatabaseHolder.INSTANCE.getDb().getHomeWorkLessonDao().insertLessons(queued);
        Activity activity = openQueue();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The failed lesson's row, with its retry button, appears only once the database query has
        // been answered and bound.
        for (int i = 0; i < 20 && list.findViewById(R.id.stv_retry) == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        list.findViewById(R.id.stv_retry).performClick();
        // The retry tap queues a service intent; the service is created and started by hand so the
        // upload actually runs.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MicroUploadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MicroUploadService.class, started).create().startCommand(0, 1);
        // Up to 50 polls of 100 ms for the server to record the saved course.
        for (int i = 0; i < 50 && !server.state.seed.has("savedMicroCourses"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        assertTrue(server.state.seed.has("savedMicroCourses"));
        com.google.gson.JsonObject saved = server.state.seed.getAsJsonArray("savedMicroCourses").get(0).getAsJsonObject();
        assertEquals("作业-第1题", saved.get("title").getAsString());
        // The course's microCourseUrl is the key under which the uploaded file was stored, and its
        // bytes must equal the video's.
        assertArrayEquals(new byte[]{1, 2, 3}, server.state.getFile(saved.get("microCourseUrl").getAsString()).bytes);

        // 我的微课 lists it, and its saved address plays the uploaded video
        TeachResourceActivity.Companion.startFromMicro(activity, false);
        Activity mine = StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1);
        List<String> texts = StartSupport.visibleTexts(mine.getWindow().getDecorView());
        // The list shows the lesson title with .mp4 appended, so the loop waits for that exact
        // text.
        for (int i = 0; i < 50 && !texts.contains("作业-第1题.mp4"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(mine.getWindow().getDecorView());
        }
        // Tapping the first row must open the player; its VIDEO_PATH is then fetched over the
        // network and must return the same three bytes.
        View row = ((RecyclerView) mine.findViewById(R.id.rlv_resource)).getChildAt(0);
        row.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brasavia.video.SimpleVideoPlayActivity", player.getComponent().getClassName());
        String url = player.getStringExtra("VIDEO_PATH");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(url, new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    /** A lesson sent with 保存到网盘 on whose upload failed: its retry saves it in the drive as well. */
    @Test
    public void retryOfAFailedUploadSentToTheDriveSavesItInTheDrive() throws Exception {
        // The lesson starts in the initial state and is sent through the upload service while the
        // endpoint is unreachable, so the first upload fails and the lesson reaches the queue with
        // a retry button.
        File video = new File(app.getFilesDir(), "n.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        HomeWorkLesson lesson = lesson("n", HomeWorkLesson.STATE_INIT);
        lesson.setTitle("作业-第2题");
        lesson.setPath(video.getPath());
        lesson.setDuration("5000");
        // the record dialog's upload while the file host can't be reached
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", "http://127.0.0.1:1"));
        MicroUploadService.launcher.start(app, lesson, true);
        Robolectric.buildService(MicroUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Activity activity = openQueue();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Up to 50 polls of 100 ms for the failure to reach the queue.
        for (int i = 0; i < 50 && list.findViewById(R.id.stv_retry) == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // The endpoint is pointed at the stub before the tap, so the retry's upload can succeed.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        list.findViewById(R.id.stv_retry).performClick();
        Robolectric.buildService(MicroUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !server.state.seed.has("savedMicroCourses"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        assertTrue(server.state.seed.has("savedMicroCourses"));
        // Besides the saved course, the server's resources list must contain the title, which
        // shows the retry kept the drive choice made on the first send.
        assertTrue(server.state.seed.getAsJsonArray("resources").toString(), server.state.seed.getAsJsonArray("resources").toString().contains("作业-第2题"));
    }
}
