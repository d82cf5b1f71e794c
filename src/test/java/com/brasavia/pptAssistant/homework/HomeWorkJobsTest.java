package com.brasavia.pptAssistant.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.fenlelio.FenleLioManger;
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel;
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel;
import com.drabelia.mkbase.utils.GsonUtil;
import com.google.gson.JsonObject;
import environment.ConnectivityHelper;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Job 21 started where the program starts it (HomeWorkActivity, type 0, as TeachOpenHelper opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
        // the app's statics outlive one test: point the loaded setting at this test's server
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        app = RuntimeEnvironment.getApplication();
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
        session2.UserInfo.setToken(token);
        HomeWorkEntryChecker.lessonsAvailable = false;
        HomeWorkEntryChecker.hasHomework = false;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeworkListShowsTheServersSentHomework() throws Exception {
        String name = "com.brasavia.pptAssistant.homework.HomeWorkActivity";
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), name))
                .putExtra("HOME_WORK_FRAGMENT_TYPE", 0);
        Activity activity = StartSupport.launch(app, intent, 1);
        StartSupport.idle();
        String texts = StartSupport.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("第三单元口算练习"));
        // the draft stays in the drafts list
        assertFalse(texts, texts.contains("分数的认识"));
    }
}
