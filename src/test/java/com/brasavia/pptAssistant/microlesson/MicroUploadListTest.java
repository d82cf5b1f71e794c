package com.brasavia.pptAssistant.microlesson;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import com.brasavia.common.data.entities.HomeWorkLesson;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.utils.DatabaseHolder;
import com.drabelia.mkbase.utils.GsonUtil;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import start.AppStart.StartSupport;

/** Job 42: the micro-lesson upload queue as the teaching home opens it, counting uploads and failures. */
@RunWith(RobolectricTestRunner.class)
public class MicroUploadListTest {

    private StubServer server;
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
        server.stop();
    }

    private static HomeWorkLesson lesson(String id, String state) {
        HomeWorkLesson l = new HomeWorkLesson();
        l.setId(id);
        l.setMicroCourseUrl("/sdcard/" + id + ".mp4");
        l.setStuTitle("微课" + id);
        l.setUploadState(state);
        return l;
    }

    private Activity openQueue() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(),
                "com.brasavia.pptAssistant.microlesson.browse.MicroUploadListActivity"));
        return StartSupport.launch(app, intent, 1);
    }

    @Test
    public void queueShowsUploadingAndFailedLessonsButNotFinishedOnes() throws Exception {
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
}
