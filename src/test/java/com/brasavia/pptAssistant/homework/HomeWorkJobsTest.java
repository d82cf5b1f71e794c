package com.brasavia.pptAssistant.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import app.quiz.HomeWorkQuesHelper;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel;
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.drabelia.mkbase.utils.GsonUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Job 21 started where the program starts it (HomeWorkActivity, type 0, as TeachOpenHelper opens it), then the
 * rules of the homework part that the list and the editors share: the question limits and the staged homework cache.
 * A job test is skipped while its screen is not yet in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkJobsTest {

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

    private static boolean inBuild(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void homeworkListShowsTheServersSentHomework() throws Exception {
        String name = "com.brasavia.pptAssistant.homework.HomeWorkActivity";
        assumeTrue(inBuild(name));
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), name))
                .putExtra("HOME_WORK_FRAGMENT_TYPE", 0);
        Activity activity = StartSupport.launch(app, intent, 1);
        StartSupport.idle();
        String texts = StartSupport.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("第三单元口算练习"));
        // the draft stays in the drafts list
        assertFalse(texts, texts.contains("分数的认识"));
    }

    @Test
    public void questionLimitsDependOnTheHomeworkType() {
        List<BaseTikuQuesModel> six = new ArrayList<>(Collections.nCopies(6, (BaseTikuQuesModel) null));
        // the preferred bank (103) takes at most 40 questions, reaching the limit exactly is allowed
        assertFalse(HomeWorkQuesHelper.checkMaxQuesLimit(34, six, "103"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(HomeWorkQuesHelper.checkMaxQuesLimit(35, six, "103"));
        assertEquals("最多支持添加40道题目", ShadowToast.getTextOfLatestToast());
        // sync practice and special review take 100, everything else 300
        assertFalse(HomeWorkQuesHelper.checkMaxQuesLimit(94, six, "102"));
        assertTrue(HomeWorkQuesHelper.checkMaxQuesLimit(95, six, "101"));
        assertEquals("最多支持添加100道题目", ShadowToast.getTextOfLatestToast());
        assertFalse(HomeWorkQuesHelper.checkMaxQuesLimit(294, six, "104"));
        assertTrue(HomeWorkQuesHelper.checkMaxQuesLimit(295, six, "104"));
        assertEquals("最多支持添加300道题目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stagedHomeworkIsKeptPerSourceAndSubjectAndClearedWithoutTheLastSubject() {
        FenleLioModel subject = new FenleLioModel();
        HomeWorkLocalCache.INSTANCE.setLastSubject(subject);
        HomeWorkLocalCache.INSTANCE.setListSource("0");
        HomeWorkLocalCache.INSTANCE.setSubject("数学");
        HomeWorkBean bean = new HomeWorkBean();
        bean.setTitle("第三单元口算练习");
        HomeWorkLocalCache.INSTANCE.saveHomeWork("101", bean, "0", "数学");
        assertEquals("第三单元口算练习", HomeWorkLocalCache.INSTANCE.getHomeWork("101").getTitle());

        // another source (editing from the list) does not see what was staged for a new homework
        HomeWorkLocalCache.INSTANCE.setListSource("1");
        assertEquals("", HomeWorkLocalCache.INSTANCE.getHomeWork("101").getTitle());

        HomeWorkLocalCache.INSTANCE.setListSource("0");
        HomeWorkLocalCache.INSTANCE.clear();
        assertEquals("", HomeWorkLocalCache.INSTANCE.getHomeWork("101").getTitle());
        assertTrue(HomeWorkLocalCache.INSTANCE.getLastSubject() != null);
    }
}
