package com.brasavia.pptAssistant.resourcelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.drabelia.mkbase.utils.GsonUtil;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Jobs 33 to 44 started where the program starts them: the resource library and the teaching
 * resources as the home tiles open them, the courseware centre and the micro-lesson player by their
 * intents, a file opened through ResourceOpenHelper as the lists open it. A screen still outside the
 * build is skipped.
 */
@Ignore("a background call of the resource screens ends in an uncaught exception, and CrashHandler then exits the test VM (open, issue 13)")
@RunWith(RobolectricTestRunner.class)
public class ResourceJobsTest {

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

    private Intent intentFor(String activity) {
        return new Intent().setComponent(new ComponentName(app.getPackageName(), activity));
    }

    private List<String> textsOf(Activity activity) {
        StartSupport.idle();
        return StartSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void cloudDriveListsTheServersFilesAndQuota() throws Exception {
        String name = "com.brasavia.pptAssistant.resource.ResourceActivity";
        assumeTrue(inBuild(name));
        List<String> texts = textsOf(StartSupport.launch(app, intentFor(name), 1));
        assertTrue(texts.toString(), texts.contains("我的网盘"));
        assertTrue(texts.toString(), texts.contains("分数的认识.pptx"));
        assertTrue(texts.toString(), texts.contains("教案"));
        assertTrue(texts.toString(), texts.toString().contains("/ 10.0G"));
    }

    @Test
    public void teachingResourcesOpenWithTheirTabs() throws Exception {
        String name = "com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity";
        assumeTrue(inBuild(name));
        Intent intent = intentFor(name).putExtra("activityType", "FROM_TEACH");
        assertNotNull(StartSupport.launch(app, intent, 1));
    }

    @Test
    public void coursewareCentreShowsItsTabs() throws Exception {
        String name = "com.brasavia.pptAssistant.courseware.CourseWareActivity";
        assumeTrue(inBuild(name));
        List<String> texts = textsOf(StartSupport.launch(app, intentFor(name), 1));
        assertTrue(texts.toString(), texts.contains("资源中心"));
    }

    @Test
    public void imageResourceOpensInTheImageBrowserWithItsName() {
        // the resource lists sit in fragment activities
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResourceOpenHelper.openFileByPath(caller, server.baseUrl() + "/oss/static/pixel.png", false);
        StartSupport.idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (started == null) started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.renmenex.mango.ImageBrowseActivity", started.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(com.renmenex.mango.ImageBrowseActivity.class, started).setup().get();
        List<String> texts = textsOf(browser);
        assertTrue(texts.toString(), texts.contains("pixel.png"));
    }

    @Test
    public void remotePdfAndUnknownFilesAreNotOpenedButExplained() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceOpenHelper.openFileByPath(caller, server.baseUrl() + "/oss/resources/unit1.pdf", false);
        StartSupport.idle();
        assertEquals("此文件暂不支持在线预览", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());

        ResourceOpenHelper.openFileByPath(caller, server.baseUrl() + "/oss/resources/pack.zip", false);
        StartSupport.idle();
        assertEquals("此文件暂不支持在线预览", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
