/*
 * Runs the app's resource screens under Robolectric against a fresh StubServer for each test,
 * logged in as teacher01. Each test reaches a screen through an explicit intent or the app's own
 * starter method. It then finds views by their shown text or resource id, taps them, and polls
 * with 100 ms sleeps and main-looper idles, because lists and uploads finish on other threads.
 * Assertions check both what the screen shows and what server.state's seed JSON holds afterwards,
 * so a pass means the request reached the server with the expected fields. start() must run before
 * any screen opens, and stop() resets the singletons, preferences and tables the tests write to.
 */
package com.brasavia.pptAssistant.resourcelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.Manifest;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.data.AppDatabase;
import com.brasavia.common.data.entities.DownloadResource;
import com.brasavia.common.data.entities.LocalResource;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.DatabaseHolder;
import com.brasavia.pptAssistant.courseware.model.ResourceFile;
import com.brasavia.pptAssistant.courseware.model.StateWithFolder;
import com.brasavia.pptAssistant.courseware.service.ResourceService;
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity;
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity;
import com.drabelia.mkbase.oss.OssHelper;
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity;
import com.brasavia.pptAssistant.microlesson.record.RecordHelper;
import com.brasavia.screenrecorder.ScreenRecordService;
import floatmanager.FloatStore;
import com.brasavia.pptAssistant.resourcelib.share_record.UnifiedShareActivity;
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity;
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationActivity;
import com.brasavia.pptAssistant.fenlelio.FenleLioManger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import org.robolectric.shadows.ShadowDialog;
import com.drabelia.mkwebview.MKWebViewActivity;
import com.brasavia.pptAssistant.resourcelib.x5.X5FileReaderActivity;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.drabelia.mkbase.utils.GsonUtil;
import environment.ConnectivityHelper;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubResponse;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * Resource screens started where the program starts them: the resource library and the teaching
 * resources as the home tiles open them, the courseware centre and the micro-lesson player by their
 * intents, a file opened through ResourceOpenHelper as the lists open it, a file shared from another
 * app, and the launcher's micro-lesson entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceJobsTest {

    /**
     * Replaced in every start(). driveQuotaStaysUnknownWhenTheServerFails stops it and assigns a
     * new one, so stop() still has a running server to stop.
     */
    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. baseUrl() then carries that port, which is why
        // every URL below is built from it and never written out.
        server = StubServer.start(0);
        // Both this call and the debug-model setting on the next line get this test's base URL.
        // The setting takes a trailing slash so that relative paths append to it.
        StartSupport.pointAtServer(server.baseUrl());
        // the app's statics outlive one test: point the loaded setting at this test's server
        ConnectivityHelper.INSTANCE.getDebugModel().setCustomUrl(server.baseUrl() + "/");
        // The Robolectric application shared by every helper below; intentFor, id and
        // shadowOf(app) all read from it.
        app = RuntimeEnvironment.getApplication();
        // The server hands out a token for this login. userBean(token) then returns the matching
        // user as JSON, which Gson maps onto the app's UserBean. Later tests compare
        // session2.UserInfo.getUserId() with ids in the seed, so the session must hold the
        // server's own user.
        String token = server.state.login("teacher01", "123456");
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean.class));
        session2.UserInfo.setToken(token);
    }

    @After
    public void stop() {
        // The recording test registers a floating entry under this key. Left in FloatStore, it
        // would survive into the next test.
        FloatStore.INSTANCE.dismiss("ScreenRecordService");
        // Re-initialises OssHelper without this test's base URL, so a later test that skips its
        // own init does not upload to a stopped server.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", ""));
        // Share tests store a login user in preferences. Without clearing it,
        // sharingIntoTheAppWithoutLoginIsRefused would see a logged-in user.
        AppPrefs.setLoginUser(null);
        // The sharing tests poll these LiveData values until they are non-null. A value left from
        // an earlier test would end that loop at once, before this test's subject request has
        // answered.
        FenleLioManger.INSTANCE.getSelectedSubjectLiveData().setValue(null);
        FenleLioManger.INSTANCE.getSubjectListLiveData().setValue(null);
        // Clears download and local-resource rows. Otherwise a polled findById("res002") could
        // return an earlier test's "success" row.
        DatabaseHolder.INSTANCE.getDb().clearAllTables();
        // Stopped last, so nothing above still waits on the server.
        server.stop();
    }

    /**
     * Builds an explicit intent from a class name held as a string. This lets tests start
     * activities the test code does not reference as classes, such as ResourceActivity or the
     * launcher entry.
     */
    private Intent intentFor(String activity) {
        return new Intent().setComponent(new ComponentName(app.getPackageName(), activity));
    }

    /**
     * For screens whose text is already set; it does not wait for background loads.
     */
    private List<String> textsOf(Activity activity) {
        // Idles first so that main-thread work already queued, such as a list update, runs before
        // the texts are read.
        StartSupport.idle();
        return StartSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The lists load on background threads: idles until the text shows (or 5 s pass). */
    static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        // The check is on texts.toString(), so any shown text that merely contains the target
        // counts. For example, "分数的意义" matches a row reading "分数的意义.mp4".
        List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        // At most 100 rounds of sleep, idle and re-read. The last texts are returned whether or
        // not the target showed, so each caller asserts for itself.
        for (int i = 0; i < 100 && !texts.toString().contains(text); i++) {
            Thread.sleep(100);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    /** Taps the shown view whose text holds text (or the clickable view around it, as a list row). */
    private static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** The same within a popup's or a dialog's views. */
    private static void tapText(View root, String text) {
        // Matching is by substring and in depth-first order, so the first shown view containing
        // the text wins. For example, "分数的认识" can hit "分数的认识.pptx" before a shorter label further
        // down.
        View view = find(root, text);
        assertNotNull("no view shows " + text + ": " + StartSupport.visibleTexts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Runs the click's posted work before the caller reads the screen again.
        StartSupport.idle();
    }

    private static View find(View view, String text) {
        // Compares the whole TextView text with contains, so partial names and labels with counts
        // both match.
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        // A view that is GONE or INVISIBLE ends the search of its whole subtree, so lists on
        // hidden tabs or pages are never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Pre-order search: a matching parent is returned before any of its children is looked at.
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int id(String name) {
        // Returns 0 when the name is unknown. No shown view normally has id 0, so find then
        // returns null and the caller's assertNotNull names the missing id.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Taps the shown view with the id name (under root, as a list row), which must show something to tap. */
    private void tapId(View root, String name) {
        // Unlike tapText, this clicks the matched view itself without climbing, so the id must
        // name the clickable view.
        View view = find(root, v -> v.getId() == id(name));
        assertNotNull("no shown view " + name, view);
        // A view can be VISIBLE yet laid out with no size, for example pushed off a row. This
        // check makes the tap fail the way a user's would.
        assertTrue(name + " shows nothing to tap", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        StartSupport.idle();
    }

    /** The list row that shows text. */
    private static View rowOf(Activity activity, String text) {
        // The text must sit inside a RecyclerView row. Otherwise the climb below reaches the
        // window root and the cast throws.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Types name into the name dialog (new folder, rename) and confirms it. */
    private void enterName(String name) {
        // Reads the most recently shown dialog, so the folder-name or rename dialog must be the
        // last one opened before this call.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("edt_input"))).setText(name);
        // The name is set first, then confirm is clicked, so the dialog's confirm handler reads
        // the typed text.
        dialog.findViewById(id("confirm")).performClick();
        StartSupport.idle();
    }

    /**
     * Looks an entry up by id in the server's live seed, so it reflects renames and moves the app
     * has made. It returns null when no entry has that id.
     */
    private com.google.gson.JsonObject resource(String id) {
        for (com.google.gson.JsonElement e : server.state.seed.getAsJsonArray("resources")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void cloudDriveListsTheServersFilesAndQuota() throws Exception {
        // The drive activity is started by class-name string through intentFor.
        String name = "com.brasavia.pptAssistant.resource.ResourceActivity";
        Activity drive = StartSupport.launch(app, intentFor(name), 1);
        // The quota is waited for separately on the next line, because the file list and the quota
        // can arrive in either order.
        waitFor(drive, "分数的认识.pptx");
        List<String> texts = waitFor(drive, "/ 10.0G");
        // texts.contains needs an exact whole text, unlike waitFor's substring match.
        assertTrue(texts.toString(), texts.contains("我的网盘"));
        assertTrue(texts.toString(), texts.contains("分数的认识.pptx"));
        // the 课件 tab lists files only: the folder 教案 is the 文件夹 tab's
        assertTrue(texts.toString(), !texts.contains("教案"));
        // The quota text holds more than "/ 10.0G", so it is checked as a substring of the joined
        // texts and not with contains.
        assertTrue(texts.toString(), texts.toString().contains("/ 10.0G"));
    }

    @Test
    public void teachingResourcesOpenWithTheirTabs() throws Exception {
        String name = "com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity";
        // A bare FragmentActivity stands in for the home screen as the caller. The starter records
        // its intent on the application's shadow, which the next line reads.
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeachResourceActivity.Companion.startFromTeach(home);
        // The tab labels need no server answer, so textsOf's idle is enough here.
        List<String> texts = textsOf(StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1));
        assertTrue(texts.toString(), texts.contains("我的课件"));
        assertTrue(texts.toString(), texts.contains("我的分享"));
    }

    @Test
    public void myMicroLessonsListTheServersLessons() throws Exception {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the home tile 微课
        TeachResourceActivity.Companion.startFromMicro(home, false);
        // The starter's intent is taken from the application's shadow, launched, and then waited
        // on until the server's lesson shows.
        List<String> texts = waitFor(StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1), "分数的意义");
        assertTrue(texts.toString(), texts.contains("网盘微课") && texts.contains("分数的意义.mp4"));
    }

    /** The courseware centre without a chosen book: its picker, then 我的资源 and 资源中心 of the chosen book. */
    private Activity coursewareCentreWithABook() throws Exception {
        // The centre opens with no book chosen and shows its book picker as a popup window.
        Activity centre = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.courseware.CourseWareActivity"), 1);
        // without a book the lists' action rows offer nothing (all of them ran past the screen's edge)
        assertTrue(textsOf(centre).toString(), !textsOf(centre).contains("加入教材"));
        // Waits for the picker's book list before its texts are read.
        View picker = bookPicker();
        List<String> texts = StartSupport.visibleTexts(picker);
        // Checks that subject, grade, edition and book all show before confirming, so the confirm
        // picks this exact book.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("数学", "三年级", "人教版", "数学三年级上册")));
        // The tap searches only the popup's views, so the 确定 button used is the picker's.
        tapText(picker, "确定");
        return centre;
    }

    /** The courseware centre's book picker once it lists the books. */
    private View bookPicker() throws InterruptedException {
        // Takes the most recent popup, so it must be called after the picker opens and before any
        // other popup.
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        // Polls up to 50 rounds of 100 ms. The picker is returned even if the book never shows, so
        // callers assert on it themselves.
        for (int i = 0; i < 50 && !StartSupport.visibleTexts(picker).contains("数学三年级上册"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        return picker;
    }

    @Test
    public void coursewareCentreListsTheResourcesOfTheChosenBook() throws Exception {
        // Leaves the centre on 我的资源 for the chosen book.
        Activity centre = coursewareCentreWithABook();
        List<String> texts = waitFor(centre, "分数的认识.pptx");
        assertTrue(texts.toString(), texts.contains("第八单元 分数的初步认识") && texts.contains("分数的认识.pptx"));
        // The whiteboard picture in the drive is not among this book's resources.
        assertTrue(texts.toString(), !texts.contains("课堂板书.png"));
        // 我的网盘's 微课 lists the drive's videos only
        tapText(centre, "我的网盘");
        // its 文件夹 opens first (the view drops a request while one is loading)
        waitFor(centre, "教案");
        // Tapped only after the folder list showed, following the comment above.
        tapText(centre, "微课");
        texts = waitFor(centre, "课堂小结.mp4");
        // After switching to 微课, the videos are listed and the courseware file is gone.
        assertTrue(texts.toString(), texts.contains("课堂小结.mp4") && !texts.contains("分数的认识.pptx"));
        // its 板书 lists the teacher's whiteboards
        tapText(centre, "板书");
        texts = waitFor(centre, "几分之一课堂白板");
        assertTrue(texts.toString(), texts.contains("几分之一课堂白板") && !texts.contains("课堂小结.mp4"));
        tapText(centre, "资源中心");
        // 资源中心 is loaded and waited on before its 校本资源 tab is tapped.
        texts = waitFor(centre, "几分之一.pptx");
        assertTrue(texts.toString(), texts.contains("几分之一.pptx"));
        tapText(centre, "校本资源");
        texts = waitFor(centre, "倍的认识.pptx");
        // 面积单位.pptx is a school file that must stay out of this book's school resources.
        assertTrue(texts.toString(), texts.contains("倍的认识.pptx") && !texts.contains("面积单位.pptx"));
    }

    @Test
    public void coursewareCentresTopicsListTheirResourcesAndOneOpens() throws Exception {
        // Gets the centre onto the chosen book, then walks 资源中心, 校本资源, 专题.
        Activity centre = coursewareCentreWithABook();
        waitFor(centre, "分数的认识.pptx");
        tapText(centre, "资源中心");
        waitFor(centre, "几分之一.pptx");
        tapText(centre, "校本资源");
        tapText(centre, "专题");
        List<String> texts = waitFor(centre, "分数的初步认识专题");
        // "共2个资源" is the topic's resource count as the server gives it. Its two files are the ones
        // listed after the tap below.
        assertTrue(texts.toString(), texts.contains("分数的初步认识专题") && texts.contains("共2个资源") && texts.contains("古诗词诵读专题"));
        tapText(centre, "分数的初步认识专题");
        texts = waitFor(centre, "比较分数的大小.docx");
        assertTrue(texts.toString(), texts.contains("认识几分之一.pptx") && texts.contains("比较分数的大小.docx"));
        tapText(centre, "比较分数的大小.docx");
        // The reader activity's intent is recorded by the app, not the caller, so awaitStarted
        // polls the application's shadow.
        Intent document = awaitStarted();
        assertEquals(X5FileReaderActivity.class.getName(), document.getComponent().getClassName());
        // 20480 is the byte count the server serves for that document. Fetching the VIDEO_PATH
        // extra proves it addresses a real file.
        assertEquals(20480, served(document.getStringExtra("VIDEO_PATH")).length);
    }

    @Test
    public void aSchoolFileIsDownloadedAndALocalFileUploadedToTheBookFromTheCoursewareCentre() throws Exception {
        // Initialises OssHelper with this test's base URL as the last field. The upload asserted
        // at the end lands in server.state's files.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        // The local file goes under external storage's Download, where the upload page finds it.
        File local = new File(Environment.getExternalStorageDirectory(), "Download/期中复习.pptx");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[] {1, 2, 3});
        Activity centre = coursewareCentreWithABook();
        waitFor(centre, "分数的认识.pptx");
        tapText(centre, "资源中心");
        waitFor(centre, "几分之一.pptx");
        tapText(centre, "校本资源");
        waitFor(centre, "倍的认识.pptx");
        // Restricts the tap to this file's row, so its own 下载 is used.
        tapText(rowOf(centre, "倍的认识.pptx"), "下载");
        // The download tap starts ResourceService. Robolectric does not run a started service by
        // itself, so runResourceService runs it here.
        runResourceService();
        DownloadResource row = null;
        // Polls the download table until row sr001 reads "success", for at most 50 rounds. A
        // failed run leaves the loop at the limit, and the assertions below report it.
        for (int i = 0; i < 50 && (row == null || !"success".equals(row.getDownloadState())); i++) {
            Thread.sleep(100);
            StartSupport.idle();
            row = DatabaseHolder.INSTANCE.getDb().getDownloadResourceDao().findById("sr001");
        }
        assertEquals("success", row.getDownloadState());
        // 307200 is the size the server serves for this school file. It shows that the whole body
        // reached the local path.
        assertEquals(307200, new File(row.getLocal_path()).length());

        // Back on 我的资源, its 上传 opens the local-file picker.
        tapText(centre, "我的资源");
        tapText(centre, "上传");
        waitFor(centre, "期中复习.pptx");
        tapText(centre, "期中复习.pptx");
        // The upload button is found by id and must have a size, so a button laid out off screen
        // fails here.
        tapId(centre.getWindow().getDecorView(), "stv_resource_upload");
        // The upload starts ResourceService a second time, so its new intent is the next started
        // service.
        runResourceService();
        com.google.gson.JsonObject saved = null;
        // Polls the seed for the uploaded title, for up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            // by index: the server's thread may be adding the upload meanwhile
            com.google.gson.JsonArray all = server.state.seed.getAsJsonArray("resources");
            for (int k = 0; k < all.size(); k++) {
                if (all.get(k).getAsJsonObject().get("title").getAsString().equals("期中复习")) saved = all.get(k).getAsJsonObject();
            }
        }
        assertNotNull(saved);
        // The upload must carry the chosen book's code. bk-m3a is the same code userBooks records
        // in schoolResourcesOfTheChosenTextbookAreListed.
        assertEquals("bk-m3a", saved.get("bookCode").getAsString());
        // The stored file's bytes equal the local file's three bytes, so the app sent the content
        // and not only a record.
        assertArrayEquals(new byte[] {1, 2, 3}, server.state.getFile(saved.get("fileUrl").getAsString()).bytes);
    }

    @Test
    public void aLocalFileIsFoundBySearchUnderAllWhenUploadingToTheBook() throws Exception {
        // Two local files with different names. Only the search can remove the second from the
        // list.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        Files.write(new File(dir, "期中复习.pptx").toPath(), new byte[] {1, 2, 3});
        Files.write(new File(dir, "期末复习.pptx").toPath(), new byte[] {4, 5, 6});
        Activity centre = coursewareCentreWithABook();
        waitFor(centre, "分数的认识.pptx");
        // 上传 opens the local-file list under its default 全部 filter.
        tapText(centre, "上传");
        waitFor(centre, "期末复习.pptx");
        View search = find(centre.getWindow().getDecorView(), v -> v.getId() == id("mSearchView"));
        // The search view's input is found inside the search view, by its own id.
        EditText input = search.findViewById(id("edt_Input"));
        input.setText("期中");
        // An ENTER key-up dispatched to the EditText starts the search, as the keyboard's enter
        // would.
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        List<String> texts = textsOf(centre);
        // Polls until the non-matching file disappears, for up to 50 rounds.
        for (int i = 0; i < 50 && texts.contains("期末复习.pptx"); i++) {
            Thread.sleep(100);
            texts = textsOf(centre);
        }
        // under 全部 the search looks through every kind of file
        assertTrue(texts.toString(), texts.contains("期中复习.pptx") && !texts.contains("期末复习.pptx"));
    }

    @Test
    public void imageResourceOpensInTheImageBrowserWithItsName() {
        // the resource lists sit in fragment activities
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last argument is false here and true in the local-file tests below.
        ResourceOpenHelper.openFileByPath(caller, server.baseUrl() + "/oss/static/pixel.png", false);
        StartSupport.idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        // The browser's start can be recorded on the caller's shadow or the application's,
        // depending on which context started it, so both are checked.
        if (started == null) started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.renmenex.mango.ImageBrowseActivity", started.getComponent().getClassName());
        // The browser is built from the started intent so that its title shows the name it was
        // given.
        Activity browser = Robolectric.buildActivity(com.renmenex.mango.ImageBrowseActivity.class, started).setup().get();
        List<String> texts = textsOf(browser);
        assertTrue(texts.toString(), texts.contains("pixel.png"));
    }

    @Test
    public void savingAPictureThatDoesNotLoadTakesTheLoadingViewAway() throws Exception {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Launched through the browser's own starter with a single image URL that the test server
        // is not given a file for.
        com.renmenex.mango.ImageBrowseActivity.Companion.launch(caller, new com.renmenex.mango.model.MangoConfigModel(
                java.util.Collections.singletonList(new com.renmenex.mango.model.MultiplexImage(server.baseUrl() + "/oss/static/gone.png"))), true, null);
        StartSupport.idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (started == null) started = shadowOf(app).getNextStartedActivity();
        Activity browser = Robolectric.buildActivity(com.renmenex.mango.ImageBrowseActivity.class, started).setup().get();
        // The save button is looked up by id among the shown views and must exist before the
        // click.
        View save = find(browser.getWindow().getDecorView(), v -> v.getId() == id("save"));
        assertNotNull("no save button", save);
        save.performClick();
        // Right after the click, the loading view must be shown.
        View loading = find(browser.getWindow().getDecorView(), v -> v instanceof com.drabelia.mkbase.view.CommonLoadView);
        assertNotNull("saving shows no loading view", loading);
        // Polls until no CommonLoadView is shown, for up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && loading != null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            loading = find(browser.getWindow().getDecorView(), v -> v instanceof com.drabelia.mkbase.view.CommonLoadView);
        }
        assertNull("the loading view stays", loading);
    }

    @Test
    public void driveFilesOpenByTheirKind() throws Exception {
        // The drive's default list holds a class-activity courseware file, a picture and a
        // document.
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        tapText(drive, "分数的认识.pptx");
        // The web page's intent is recorded on the application's shadow, hence awaitStarted.
        Intent page = awaitStarted();
        assertEquals(MKWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The extras' toString must hold the class-activity data path.
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains("datapath=resources/fraction/v3/data.json"));
        // Building the web activity from the same intent shows the file's name as the page title.
        assertTrue(textsOf(Robolectric.buildActivity(MKWebViewActivity.class, page).setup().get()).contains("分数的认识.pptx"));
        // the class activity's player page, on the CDN host as the app spells it
        String pageUrl = com.google.gson.JsonParser.parseString(page.getStringExtra("config")).getAsJsonObject().get("url").getAsString();
        // Fetching that URL from the server and finding the lesson's title proves the app built a
        // URL the server answers with status 200.
        assertTrue(pageUrl, new String(served(pageUrl), java.nio.charset.StandardCharsets.UTF_8).contains("分数的认识"));

        tapText(drive, "课堂板书.png");
        // A picture in the drive opens in the image browser.
        Intent image = awaitStarted();
        assertEquals("com.renmenex.mango.ImageBrowseActivity", image.getComponent().getClassName());
        tapText(drive, "单元教案.docx");
        Intent document = awaitStarted();
        assertEquals(X5FileReaderActivity.class.getName(), document.getComponent().getClassName());
        // A document's remote URL travels in the VIDEO_PATH extra, the same key the video player
        // uses below.
        assertEquals(server.baseUrl() + "/oss/resources/unit.docx", document.getStringExtra("VIDEO_PATH"));
        // 10240 is the byte count the server serves at that URL.
        assertEquals(10240, served(document.getStringExtra("VIDEO_PATH")).length);

        // cl_type opens the type menu as a popup window, whose content the next line searches.
        tapId(drive.getWindow().getDecorView(), "cl_type");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "微课");
        List<String> texts = waitFor(drive, "课堂小结.mp4");
        // the 微课 tab lists the videos only
        assertTrue(texts.toString(), !texts.contains("分数的认识.pptx") && !texts.contains("课堂板书.png"));
        tapText(drive, "课堂小结.mp4");
        // Read straight from the application's shadow without polling.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brasavia.video.SimpleVideoPlayActivity", player.getComponent().getClassName());
        // The player gets the video's full URL on the server.
        assertEquals(server.baseUrl() + "/oss/resources/summary/video.mp4", player.getStringExtra("VIDEO_PATH"));
        // 1048576 bytes is the size the server serves for that video.
        assertEquals(1048576, served(player.getStringExtra("VIDEO_PATH")).length);

        // the 板书 tab lists the teacher's whiteboards; one opens as its picture
        tapId(drive.getWindow().getDecorView(), "cl_type");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "板书");
        // After a choice, the latest popup must no longer be showing.
        assertTrue("the type menu stays open", !shadowOf(app).getLatestPopupWindow().isShowing());
        texts = waitFor(drive, "几分之一课堂白板");
        assertTrue(texts.toString(), texts.contains("几分之一课堂白板") && !texts.contains("课堂小结.mp4"));
        // once the whiteboard's picture is in, its row's name still lies within the screen
        android.widget.ImageView icon = (android.widget.ImageView) find(rowOf(drive, "几分之一课堂白板"), v -> v.getId() == id("iv_ResourceIcon"));
        // Waits until the row's icon drawable is set, for up to 50 rounds. The position check
        // below only matters once the picture is in.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) { Thread.sleep(100); StartSupport.idle(); }
        View name = find(drive.getWindow().getDecorView(), "几分之一课堂白板");
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        // Row position plus height must stay within the decor view's height. For example, a name
        // at y 1800 with height 60 fits a 1920 screen, since 1860 ≤ 1920.
        assertTrue("name at " + at[1], icon.getDrawable() != null && at[1] + name.getHeight() <= drive.getWindow().getDecorView().getHeight());
        tapText(drive, "几分之一课堂白板");
        Intent board = awaitStarted();
        assertEquals("com.renmenex.mango.ImageBrowseActivity", board.getComponent().getClassName());
        // The image browser's data arrives as a MangoConfigModel extra. Its first image path is
        // the whiteboard's picture on the server.
        String picture = ((com.renmenex.mango.model.MangoConfigModel) board.getExtras().get("INTENT_MANGO_DATA")).getImages().get(0).getPath();
        assertEquals(server.baseUrl() + "/oss/whiteboards/wb001.png", picture);
        assertTrue(served(picture).length > 0);
    }

    /** The bytes the stand-in serves at url. */
    private static byte[] served(String url) throws java.io.IOException {
        // A new OkHttpClient per call, closed by try-with-resources through the Response.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // Fails with the URL as the message on any status other than 200, so a wrong path
            // shows in the report.
            assertEquals(url, 200, response.code());
            // Reads the whole body into memory; the files served here are at most about 1 MB.
            return response.body().bytes();
        }
    }

    @Test
    public void remotePdfAndUnknownFilesAreNotOpenedButExplained() {
        // A plain Activity caller, not a FragmentActivity, is enough for this refusal path.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceOpenHelper.openFileByPath(caller, server.baseUrl() + "/oss/resources/unit1.pdf", false);
        StartSupport.idle();
        // A remote PDF gets the same toast as an unknown kind, and nothing is started.
        assertEquals("此文件暂不支持在线预览", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());

        // A zip URL is refused the same way, checked against the caller's started activities.
        ResourceOpenHelper.openFileByPath(caller, server.baseUrl() + "/oss/resources/pack.zip", false);
        StartSupport.idle();
        assertEquals("此文件暂不支持在线预览", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void launcherEntryOpensMyMicroLessons() throws Exception {
        // Storage permissions are granted beforehand so the launcher entry can go on to the lesson
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launcher passes login, user and environment as JSON string extras. The environment's
        // customUrl points at this test's server.
        Intent intent = intentFor("com.brasavia.launcher.LauncherMicroCourseActivity")
                .putExtra("LAUNCHER_LOGIN_MODEl", "{\"loginName\":\"teacher01\"}")
                .putExtra("LAUNCHER_USER_MODEL", GsonUtil.toJson(session2.UserInfo.getUser()))
                .putExtra("LAUNCHER_DEBUG_MODEL", "{\"customUrl\":\"" + server.baseUrl() + "/\"}");
        // The entry forwards to another activity. launch is given 2 here, and its result must be
        // TeachResourceActivity.
        Activity top = StartSupport.launch(app, intent, 2);
        assertEquals(TeachResourceActivity.class, top.getClass());
        List<String> texts = textsOf(top);
        assertTrue(texts.toString(), texts.contains("我的微课"));
    }

    @Test
    public void fileSharedFromAnotherAppIsUploadedToTheCloudDrive() throws Exception {
        // A stored login user lets the share screen accept the file; without one it is refused, as
        // sharingIntoTheAppWithoutLoginIsRefused shows.
        AppPrefs.setLoginUser(new LoginUserBean("teacher01", "123456", true, session2.UserInfo.getUserId()));
        // uploads go where the environment setting points (the start's stand-in)
        File file = new File(app.getCacheDir(), "单元复习.pptx");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        Intent intent = intentFor("com.brasavia.pptAssistant.resourcelib.share_add.ShareAddActivity")
                .setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Activity share = StartSupport.launch(app, intent, 1);
        // Polls the whole seed's text for the title, for up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && !server.state.seed.toString().contains("单元复习"); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // The saved entry's title is the file name without its extension.
        assertTrue(server.state.seed.getAsJsonArray("resources").toString().contains("\"title\":\"单元复习\""));
        assertNotNull(share);
        // the saved address opens the uploaded file
        String url = null;
        // If several entries had this title, the last one's URL would be kept.
        for (com.google.gson.JsonElement e : server.state.seed.getAsJsonArray("resources")) {
            if (e.getAsJsonObject().get("title").getAsString().equals("单元复习")) url = e.getAsJsonObject().get("fileUrl").getAsString();
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // Downloading the saved fileUrl returns the four bytes written above, so the URL the
            // app saved points at the uploaded content.
            assertArrayEquals(url, new byte[] {1, 2, 3, 4}, response.body().bytes());
        }
    }

    @Test
    public void microLessonsOfAHomeworkReportAreListed() throws Exception {
        Activity report = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The review starter takes the lessons as a JSON array string and a second, empty array.
        MicroLessonActivity.Companion.startReview(report,
                "[{\"id\":\"m1\",\"title\":\"分数讲解\",\"url\":\"" + server.baseUrl() + "/oss/m1.mp4\"}]", "[]");
        // The lesson's title must show once the started screen has loaded.
        List<String> texts = waitFor(StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1), "分数讲解");
        assertTrue(texts.toString(), texts.contains("分数讲解"));
    }

    @Test
    public void recordingANewMicroLessonOpensTheWhiteboardAndTheFloatingRecorder() throws Exception {
        // Overlay permission and storage stats are set first, so the recorder has what its
        // floating window and disk checks read.
        ShadowSettings.setCanDrawOverlays(true);
        // Registers 100,000 blocks with 50,000 free and 50,000 available for external storage, so
        // any free-space read returns a positive figure.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        // the cloud drive's "录制新微课"
        RecordHelper.INSTANCE.startRecord(drive, true, new int[] {60, 50}, "0041", "", "", "", 0);
        StartSupport.idle();
        // The whiteboard activity and the recording service are both started by startRecord.
        Intent whiteboard = shadowOf(app).getNextStartedActivity();
        assertEquals(MicroRecordActivity.class.getName(), whiteboard.getComponent().getClassName());
        Intent recorder = shadowOf(app).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), recorder.getComponent().getClassName());
        // The service's title extra starts with 微课.
        assertTrue(recorder.getStringExtra(ScreenRecordService.KEY_TITLE).startsWith("微课"));

        // Building the whiteboard from its intent must not finish it at once.
        Activity board = Robolectric.buildActivity(MicroRecordActivity.class, whiteboard).setup().get();
        assertTrue(!board.isFinishing());
        // Runs the recorder's onCreate and then onStartCommand with flags 0 and start id 1, as the
        // system would for a first start.
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, recorder)
                .create().startCommand(0, 1);
        StartSupport.idle();
        // The service registers its floating entry under this key; stop() dismisses it afterwards.
        assertNotNull(FloatStore.INSTANCE.findEntry("ScreenRecordService"));
        // Destroys the service so it does not outlive the test.
        service.destroy();
    }

    @Test
    public void lessonLeadersSharesAreListedWithTheirClasses() throws Exception {
        Activity records = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the share record's "unified report" entry
        UnifiedShareActivity.Companion.start(records, "FROM_TEACH", false);
        List<String> texts = waitFor(StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1), "集体备课");
        assertTrue(texts.toString(), texts.contains("集体备课：小数加法.pptx"));
        assertTrue(texts.toString(), texts.contains("分享班级：三年级1班"));
        // The drive's own file must not appear among the lesson leaders' shares.
        assertTrue(texts.toString(), !texts.toString().contains("分数的认识"));
    }

    @Test
    public void lessonPreparationAndSharingCentreTabsListTheirFilesAndAShareShowsWhoHasNotSeenIt() throws Exception {
        Activity library = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(library, "分数的认识.pptx");
        tapText(library, "我的备课");
        // 我的备课's list shows at once after the tap, so textsOf without polling is used.
        List<String> texts = textsOf(library);
        // only the drive's files put into lesson preparation: no folder, no video
        assertTrue(texts.toString(), texts.contains("分数的认识.pptx"));
        assertTrue(texts.toString(), !texts.contains("教案") && !texts.toString().contains("课堂小结"));

        tapText(library, "共享中心");
        waitFor(library, "集体备课");
        // Tapping the share's row opens the study situation for that share.
        tapText(library, "分数的认识");
        Intent situation = shadowOf(app).getNextStartedActivity();
        assertEquals(StudySituationActivity.class.getName(), situation.getComponent().getClassName());
        texts = waitFor(StartSupport.launch(app, situation, 1), "张小明");
        assertTrue(texts.toString(), texts.contains("张小明"));
        // "（1人）" is the class's count as the screen shows it, with full-width brackets. It must
        // match the text exactly.
        assertTrue(texts.toString(), texts.contains("三年级1班 （1人）"));
    }

    @Test
    public void sharingADriveFileToAClassReachesTheServer() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the teacher's subject, as the main screen loads it at start
        FenleLioManger.INSTANCE.requestSubject(home, null);
        for (int i = 0; i < 50 && FenleLioManger.INSTANCE.getSelectedSubjectLiveData().getValue() == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // the drive's "share" action on one file
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        // The share button of this file's row only.
        tapId(rowOf(drive, "分数的认识.pptx"), "iv_share");
        Intent started = shadowOf(app).getNextStartedActivity();
        // If no share screen started, the latest toast becomes the failure message, showing why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), started);
        assertEquals(ShareSelectActivity.class.getName(), started.getComponent().getClassName());
        Activity share = StartSupport.launch(app, started, 1);
        waitFor(share, "三年级1班");
        tapText(share, "三年级1班");
        // tv_send is clicked directly by id, without tapId's size check.
        share.findViewById(app.getResources().getIdentifier("tv_send", "id", app.getPackageName())).performClick();
        // Polls for the success toast, for up to 100 rounds of 100 ms.
        for (int i = 0; i < 100 && !"分享成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // String.valueOf turns a missing shareRecords into "null" rather than throwing, so the
        // assertion reports it.
        String records = String.valueOf(server.state.seed.get("shareRecords"));
        // The record must name the class and the shared file's id, res002.
        assertTrue(records, records.contains("\"classId\":\"cls001\"") && records.contains("\"objectId\":\"res002\""));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // the drive's sharing centre: nobody of the class has seen it yet
        tapText(drive, "共享中心");
        List<String> shares = waitFor(drive, "分数的认识");
        assertTrue(shares.toString(), shares.contains("分享班级：三年级1班"));
        tapText(drive, "分数的认识");
        Intent situation = shadowOf(app).getNextStartedActivity();
        assertEquals(StudySituationActivity.class.getName(), situation.getComponent().getClassName());
        List<String> texts = waitFor(StartSupport.launch(app, situation, 1), "赵小刚");
        // "（4人）" shows that every member of the class is listed as not having seen it yet.
        assertTrue(texts.toString(), texts.contains("三年级1班 （4人）") && texts.contains("赵小刚"));
    }

    @Test
    public void aDriveFileSharedToTheSchoolIsListedAmongTheBooksSchoolResources() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the teacher's subjects, which the textbook picker offers
        FenleLioManger.INSTANCE.requestSubject(home, null);
        for (int i = 0; i < 50 && FenleLioManger.INSTANCE.getSubjectListLiveData().getValue() == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        // Opens the share screen for this file from its own row.
        tapId(rowOf(drive, "分数的认识.pptx"), "iv_share");
        Activity share = StartSupport.launch(app, shadowOf(app).getNextStartedActivity(), 1);
        tapText(share, "校本");
        // no book chosen yet: the textbook picker comes first
        waitFor(share, "学科");
        // Each choice is waited for before its tap, since each level loads after the one before.
        for (String choice : new String[] {"数学", "三年级", "人教版", "数学三年级上册"}) {
            waitFor(share, choice);
            tapText(share, choice);
        }
        tapText(share, "确定");
        waitFor(share, "第八单元 分数的初步认识");
        tapText(share, "第八单元 分数的初步认识");
        // Searches for tv_send only under the parent of the 分享到校本 text, so the send button of that
        // panel is tapped and not another panel's.
        tapId((View) find(share.getWindow().getDecorView(), "分享到校本").getParent(), "tv_send");
        for (int i = 0; i < 50 && !"分享成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        String shared = server.state.seed.get("schoolResources").toString();
        // The school resource must carry the chosen unit's catalogCode along with the title.
        assertTrue(shared, shared.contains("\"title\":\"分数的认识\"") && shared.contains("\"catalogCode\":\"m3a-u8\""));
        // the library's school resources, of the book the picker kept
        Activity library = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(library, "分数的认识.pptx");
        tapText(library, "校本资源");
        List<String> texts = waitFor(library, "王老师分享");
        // The file shared above is listed together with the server's existing school resource.
        assertTrue(texts.toString(), texts.contains("王老师分享") && texts.contains("倍的认识.pptx"));
    }

    /** Runs the service on the intent the app started it with (its worker thread is a real thread). */
    private void runResourceService() {
        // Takes the next intent started for a service, so each startService must be matched by
        // exactly one call here, in order.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ResourceService.class.getName(), intent.getComponent().getClassName());
        // The service is created and given its start command with the app's own intent, so it sees
        // the files that intent names.
        Robolectric.buildService(ResourceService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aCloudDriveFileIsDownloadedFromTheFileHost() throws Exception {
        byte[] bytes = {5, 6, 7, 8};
        // Puts the file's bytes on the server at the path the drive entry refers to.
        server.state.putFile("resources/fraction.pptx", "application/octet-stream", bytes);
        // the drive's list item as the server sent it
        ResourceFile file = GsonUtil.fromJson(server.state.seed.getAsJsonArray("resources").get(1).toString(), ResourceFile.class);
        // Enqueues the download with an empty StateWithFolder; the service is then run by hand.
        ResourceService.Companion.enqueueDownload(app, java.util.Collections.singletonList(file), new StateWithFolder());
        runResourceService();
        DownloadResource row = null;
        for (int i = 0; i < 50 && (row == null || !"success".equals(row.getDownloadState())); i++) {
            Thread.sleep(100);
            StartSupport.idle();
            row = DatabaseHolder.INSTANCE.getDb().getDownloadResourceDao().findById("res002");
        }
        assertEquals("success", row.getDownloadState());
        // The local copy's bytes must equal those put on the server.
        assertArrayEquals(bytes, Files.readAllBytes(new File(row.getLocal_path()).toPath()));
        // The server counts one download for this entry.
        assertEquals(1, server.state.seed.getAsJsonArray("resources").get(1).getAsJsonObject().get("downloads").getAsInt());
    }

    @Test
    public void aLocalFileIsUploadedToTheFileHostAndSavedInTheCloudDrive() throws Exception {
        // Uploads go to this test's server, as in the other upload tests.
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        File file = new File(app.getCacheDir(), "期中复习.pdf");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        LocalResource local = new LocalResource();
        local.setUserId(session2.UserInfo.getUserId());
        local.setName("期中复习");
        local.setLocalPath(file.getPath());
        local.setSize(3);
        // The row is stored before enqueueing, with the name, size, extension and hash the upload
        // sends. findByPath at the end reads this same row back.
        local.setMd5("5289df737df57326fcdd22597afb1fac");
        local.setExt("pdf");
        local.setDocType("pdf");
        // The upload state is read from this row afterwards, so it must be in the table
        // beforehand.
        DatabaseHolder.INSTANCE.getDb().getLocalResourceDao().insert(local);
        // the local files page, uploading into the drive's top folder
        ResourceService.Companion.enqueueUpload(app, java.util.Collections.singletonList(local), false);
        runResourceService();
        // Polls for the success toast, then idles once more so the row's state update lands.
        for (int i = 0; i < 50 && !"上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        StartSupport.idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject saved = null;
        for (com.google.gson.JsonElement e : server.state.seed.getAsJsonArray("resources")) {
            if (e.getAsJsonObject().get("title").getAsString().equals("期中复习")) saved = e.getAsJsonObject();
        }
        // The saved fileUrl is a relative path under this prefix, which server.state.getFile
        // resolves.
        assertTrue(saved.get("fileUrl").getAsString().startsWith("aliba/resources/"));
        assertArrayEquals(new byte[] {1, 2, 3}, server.state.getFile(saved.get("fileUrl").getAsString()).bytes);
        // The local row must record the upload as "success" once the server has saved it.
        assertEquals("success", DatabaseHolder.INSTANCE.getDb().getLocalResourceDao()
                .findByPath(session2.UserInfo.getUserId(), file.getPath()).getUploadState());
    }

    @Test
    public void aNewFolderFromTheTypeMenuReachesTheServerAndOpensWithItsFiles() throws Exception {
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        // The type menu's 文件夹 switches the list to folders, where iv_add creates a folder.
        tapId(drive.getWindow().getDecorView(), "cl_type");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "文件夹");
        waitFor(drive, "教案");
        tapId(drive.getWindow().getDecorView(), "iv_add");
        // Types the new folder's name into the latest dialog and confirms.
        enterName("期末复习");
        List<String> texts = waitFor(drive, "期末复习");
        // The new folder must show beside the existing one, 教案.
        assertTrue(texts.toString(), texts.contains("期末复习") && texts.contains("教案"));
        com.google.gson.JsonObject folder = null;
        for (com.google.gson.JsonElement e : server.state.seed.getAsJsonArray("resources")) {
            if (e.getAsJsonObject().get("title").getAsString().equals("期末复习")) folder = e.getAsJsonObject();
        }
        // The server stored it as a folder, with isFolder set to 1.
        assertEquals(1, folder.get("isFolder").getAsInt());

        tapText(drive, "教案");
        // Opening the existing folder lists the file it already holds.
        texts = waitFor(drive, "第一单元讲义");
        assertTrue(texts.toString(), texts.toString().contains("第一单元讲义"));
    }

    @Test
    public void aDriveFileRenamedFromItsActionSheetTakesTheNewNameOnTheServerAndInTheList() throws Exception {
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        // Opens the action sheet of this file's own row.
        tapId(rowOf(drive, "分数的认识.pptx"), "iv_more");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重命名");
        enterName("分数的初步认识");
        List<String> texts = waitFor(drive, "分数的初步认识");
        assertTrue(texts.toString(), texts.contains("分数的初步认识.pptx"));
        // The server's entry has the new title without the extension, while the list shows it with
        // .pptx.
        assertEquals("分数的初步认识", resource("res002").get("title").getAsString());
    }

    @Test
    public void aDriveFileMovedFromItsActionSheetGoesIntoTheChosenFolder() throws Exception {
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        tapId(rowOf(drive, "分数的认识.pptx"), "iv_more");
        // 移动到 opens the folder chooser in the same activity.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移动到");
        waitFor(drive, "教案");
        tapText(drive, "教案");
        waitFor(drive, "确定");
        tapText(drive, "确定");
        for (int i = 0; i < 50 && !"移动成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        // The file's parentId is now res001, the id of the folder 教案.
        assertEquals("res001", resource("res002").get("parentId").getAsString());
        // back on the drive's top list, it is no longer there
        List<String> texts = textsOf(drive);
        // Polls until the moved file leaves the top list, for up to 50 rounds of 100 ms.
        for (int i = 0; i < 50 && texts.contains("分数的认识.pptx"); i++) {
            Thread.sleep(100);
            texts = textsOf(drive);
        }
        assertTrue(texts.toString(), texts.contains("单元教案.docx") && !texts.contains("分数的认识.pptx"));
        // the folder now lists it
        tapId(drive.getWindow().getDecorView(), "cl_type");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "文件夹");
        waitFor(drive, "教案");
        tapText(drive, "教案");
        texts = waitFor(drive, "分数的认识");
        // The folder now lists the moved file next to the one it held.
        assertTrue(texts.toString(), texts.toString().contains("分数的认识") && texts.toString().contains("第一单元讲义"));
    }

    @Test
    public void filesUploadedOneAfterTheOtherFromTheDriveShowInItsList() throws Exception {
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        // The same steps run twice, so the second upload happens after the first has finished.
        for (String name : new String[] {"期中复习.pdf", "期末复习.pdf"}) {
            File file = new File(app.getCacheDir(), name);
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            tapId(drive.getWindow().getDecorView(), "iv_add");
            tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "本地文件");
            // Answers the file-picker request the app started with this file's URI, as a picker
            // app would.
            shadowOf(drive).receiveResult(shadowOf(drive).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
            // the local files page shows the upload; back on the drive, the list has the file
            for (int i = 0; i < 50 && !"资源上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(100);
                StartSupport.idle();
            }
            // Clears toasts so the second round's wait cannot end on the first round's success
            // toast.
            ShadowToast.reset();
            drive.onBackPressed();
            StartSupport.idle();
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                    find(drive.getWindow().getDecorView(), v -> v.getId() == id("rv_base_res"));
            // The title is the name up to its first dot; for example, "期中复习.pdf" gives "期中复习".
            String title = name.substring(0, name.indexOf('.'));
            // Scrolls to the list's end on each round, since a new file may be past the visible
            // rows.
            for (int i = 0; i < 50 && !textsOf(drive).contains(name); i++) {
                Thread.sleep(100);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            assertTrue(textsOf(drive).toString(), textsOf(drive).contains(name));
            assertTrue(server.state.seed.getAsJsonArray("resources").toString().contains("\"title\":\"" + title + "\""));
        }
    }

    @Test
    public void aCoursewareFileFoundInDownloadIsListedOnceAndUploadedWithItsMd5AndSize() throws Exception {
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File local = new File(Environment.getExternalStorageDirectory(), "Download/勾股定理.pptx");
        local.getParentFile().mkdirs();
        // 3000 zero bytes make up the file whose size and hash are checked at the end.
        Files.write(local.toPath(), new byte[3000]);
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        tapId(drive.getWindow().getDecorView(), "iv_add");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "本地课件");
        // 2.93KB is 3000 bytes divided by 1024, which is 2.9296875, rounded to two places.
        waitFor(drive, "2.93KB");
        // the scan goes on from Download to the whole storage, which holds Download again
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        List<String> texts = textsOf(drive);
        // The file must be listed exactly once, even though the scan reaches Download a second
        // time.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "勾股定理.pptx"));
        assertTrue(texts.toString(), texts.contains("2.93KB"));
        tapId(rowOf(drive, "勾股定理.pptx"), "iv_more");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传");
        for (int i = 0; i < 50 && !"资源上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        com.google.gson.JsonObject saved = null;
        for (com.google.gson.JsonElement e : server.state.seed.getAsJsonArray("resources")) {
            if (e.getAsJsonObject().get("title").getAsString().equals("勾股定理")) saved = e.getAsJsonObject();
        }
        // The server stores the hash the app computed in upper-case hex.
        assertEquals("0EFA007088F326BBC072C34315F3EDB8", saved.get("fileMd5").getAsString());
        // The stored size is the file's length in bytes.
        assertEquals(3000, saved.get("fileSize").getAsInt());
        String url = saved.get("fileUrl").getAsString();
        // The fileUrl here is a full URL. The part after "/oss/", which is 5 characters, is the
        // key server.state stores the file under.
        assertArrayEquals(new byte[3000], server.state.getFile(url.substring(url.indexOf("/oss/") + 5)).bytes);
    }

    /** The library's 校本资源, the textbook chosen through the empty list's link. */
    private Activity schoolResourcesOfTheChosenTextbook() throws Exception {
        Activity library = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(library, "分数的认识.pptx");
        tapText(library, "校本资源");
        // With no textbook chosen, the empty list shows a link text.
        waitFor(library, "选择教材版本");
        // the empty list's link to the textbook choice
        TextView hint = (TextView) find(library.getWindow().getDecorView(), "选择教材版本");
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        StartSupport.idle();
        // This picker asks for the grade before the subject, the reverse of the share screen's
        // order.
        for (String choice : new String[] {"三年级", "数学", "人教版", "数学三年级上册"}) {
            waitFor(library, choice);
            tapText(library, choice);
        }
        // Confirms the choice, so the list then loads that textbook's school resources.
        tapText(library, "确定");
        return library;
    }

    @Test
    public void schoolResourcesOfTheChosenTextbookAreListed() throws Exception {
        Activity library = schoolResourcesOfTheChosenTextbook();
        // The list's file and the name of the teacher who shared it must both show.
        List<String> texts = waitFor(library, "倍的认识");
        assertTrue(texts.toString(), texts.contains("倍的认识.pptx") && texts.contains("李老师分享"));
        assertTrue(texts.toString(), !texts.toString().contains("面积单位"));
        // The choice is saved on the server under the user's books.
        assertTrue(server.state.seed.get("userBooks").toString().contains("\"bookCode\":\"bk-m3a\""));
    }

    @Test
    public void schoolWhiteboardsOfTheTextbookAreListedOneOpensAndTheTeachersOwnShareIsCancelled() throws Exception {
        Activity library = schoolResourcesOfTheChosenTextbook();
        waitFor(library, "倍的认识.pptx");
        // cl_book_type opens the library's type menu as a popup.
        tapId(library.getWindow().getDecorView(), "cl_book_type");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "板书");
        List<String> texts = waitFor(library, "倍的认识板书");
        // The 板书 list shows this teacher's board and a colleague's, and no courseware.
        assertTrue(texts.toString(), texts.contains("几分之一课堂白板") && texts.contains("王老师分享") && texts.contains("倍的认识板书") && !texts.contains("倍的认识.pptx"));
        // once a board's picture is in, its row's name still lies within the screen
        android.widget.ImageView icon = (android.widget.ImageView) find(rowOf(library, "几分之一课堂白板"), v -> v.getId() == id("iv_ResourceIcon"));
        // Waits for the board's picture before checking the name's position, as in the drive test.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) { Thread.sleep(100); StartSupport.idle(); }
        View name = find(library.getWindow().getDecorView(), "几分之一课堂白板");
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        assertTrue("name at " + at[1], icon.getDrawable() != null && at[1] + name.getHeight() <= library.getWindow().getDecorView().getHeight());
        // the teacher's own share offers 取消分享, which removes it
        tapId(rowOf(library, "几分之一课堂白板"), "iv_more");
        // The teacher's own share offers this action in its sheet.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消分享");
        // Polls for the success toast, for up to 50 rounds.
        for (int i = 0; i < 50 && !"取消分享成功".equals(ShadowToast.getTextOfLatestToast()); i++) { Thread.sleep(100); StartSupport.idle(); }
        texts = textsOf(library);
        assertTrue(texts.toString(), !texts.contains("几分之一课堂白板") && texts.contains("倍的认识板书"));
        // The server no longer lists the removed board, swb001.
        assertTrue(!server.state.seed.get("schoolWhiteboards").toString().contains("swb001"));
        // a colleague's board opens as its picture (the list drops a tap within 500 ms of the last)
        Thread.sleep(600);
        tapText(library, "倍的认识板书");
        Intent board = awaitStarted();
        assertEquals("com.renmenex.mango.ImageBrowseActivity", board.getComponent().getClassName());
        // The colleague's board opens with its own picture URL.
        assertEquals(server.baseUrl() + "/oss/whiteboards/wb002.png", ((com.renmenex.mango.model.MangoConfigModel) board.getExtras().get("INTENT_MANGO_DATA")).getImages().get(0).getPath());
    }

    @Test
    public void aSchoolFileJoinedToLessonPreparationIsListedInMyLessonPreparation() throws Exception {
        Activity library = schoolResourcesOfTheChosenTextbook();
        waitFor(library, "倍的认识.pptx");
        // Opens the action sheet of this school file's row.
        tapId(rowOf(library, "倍的认识.pptx"), "iv_more");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入备课");
        // Polls for the exact success toast, including its punctuation.
        for (int i = 0; i < 50 && !"加入备课成功!请在我的备课中查看!".equals(ShadowToast.getTextOfLatestToast()); i++) { Thread.sleep(100); StartSupport.idle(); }
        assertEquals("加入备课成功!请在我的备课中查看!", ShadowToast.getTextOfLatestToast());
        // the library opened again: 我的备课 lists it with the drive's own
        library = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(library, "分数的认识.pptx");
        tapText(library, "我的备课");
        List<String> texts = waitFor(library, "倍的认识.pptx");
        // The joined school file is listed next to the drive's own file.
        assertTrue(texts.toString(), texts.contains("倍的认识.pptx") && texts.contains("分数的认识.pptx"));
    }

    @Test
    public void withoutTheReaderCoreALocalDocumentOpensInAnotherAppAndARemoteOneInTheReadersOnlinePreview() throws Exception {
        File file = new File(app.getCacheDir(), "单元教案.docx");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the TBS SDK answers canOpenFile later, on its own
        ResourceOpenHelper.openFile(caller, file.getPath(), "单元教案.docx", true);
        // The local file goes out as an ACTION_VIEW intent typed by its extension.
        Intent view = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // This is the standard MIME type for .docx.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        ResourceOpenHelper.openFile(caller, server.baseUrl() + "/oss/resources/unit.docx", "unit.docx", false);
        Intent started = awaitStarted();
        // The remote document opens in the app's reader activity instead.
        assertEquals(X5FileReaderActivity.class.getName(), started.getComponent().getClassName());
        Activity reader = Robolectric.buildActivity(X5FileReaderActivity.class, started).setup().get();
        // The reader shows its "资源预览" title once built from that intent.
        assertTrue(textsOf(reader).toString(), textsOf(reader).contains("资源预览"));
    }

    @Test
    public void aLocalPdfWhoseNameHoldsAVideoExtensionOpensAsPdf() throws Exception {
        File file = new File(app.getCacheDir(), "uniform.pdf");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opened with the local flag, as in the test above.
        ResourceOpenHelper.openFile(caller, file.getPath(), "uniform.pdf", true);
        // The type must be the PDF MIME type that follows from the .pdf ending.
        assertEquals("application/pdf", awaitStarted().getType());
    }

    /**
     * Reads only the application's shadow; an activity started through a caller's own shadow is
     * not seen here.
     */
    private Intent awaitStarted() throws InterruptedException {
        Intent started = null;
        // At most 50 rounds of 100 ms. null is returned if nothing starts, and callers then fail
        // when they read the component.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void aClassActivityResourceOpensInTheWebPageWithItsTitle() {
        // as the school's list opens a resource with a class activity type
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens a class-activity resource by its type, data path and title, as the school list
        // does.
        ResourceOpenHelper.INSTANCE.openClassResource(caller, "12", "resources/clock/v3/data.json", "认识钟表");
        StartSupport.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MKWebViewActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MKWebViewActivity.class, started).setup().get();
        // The page shows the title it was given.
        assertTrue(textsOf(page).toString(), textsOf(page).contains("认识钟表"));
    }

    // ---- rules and error paths ----

    @Test
    public void sharingIntoTheAppWithoutLoginIsRefused() throws Exception {
        // No EXTRA_STREAM and no stored login user.
        Intent intent = intentFor("com.brasavia.pptAssistant.resourcelib.share_add.ShareAddActivity")
                .setAction(Intent.ACTION_SEND);
        // Built directly rather than through StartSupport.launch, so the finishing state is read
        // straight after setup.
        Activity share = Robolectric.buildActivity(
                com.brasavia.pptAssistant.resourcelib.share_add.ShareAddActivity.class, intent).setup().get();
        assertEquals("应用未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // The screen finishes itself once the refusal toast is shown.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aSharedFileThatCannotBeSavedClosesTheScreen() throws Exception {
        // A stored login gets past the login check, so the failure must come from the missing
        // file.
        AppPrefs.setLoginUser(new LoginUserBean("teacher01", "123456", true, session2.UserInfo.getUserId()));
        Intent intent = intentFor("com.brasavia.pptAssistant.resourcelib.share_add.ShareAddActivity").setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(app.getCacheDir(), "已删除.pptx")));
        Activity share = StartSupport.launch(app, intent, 1);
        // Polls until the activity finishes, for up to 30 rounds of 100 ms.
        for (int i = 0; i < 30 && !share.isFinishing(); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // The toast tells the user the resource could not be saved.
        assertEquals("保存资源失败", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aSpreadsheetSharedWithoutAnExtensionIsSavedAsXlsx() throws Exception {
        // The shared file's name has no extension; only the intent's MIME type says what kind it
        // is.
        File file = new File(app.getCacheDir(), "成绩单");
        Files.write(file.toPath(), new byte[] {1});
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // parseIntent is called without starting any screen.
        String target = com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger.INSTANCE.parseIntent(intent).getTargetPath();
        // The target path takes the .xlsx extension from the spreadsheet MIME type.
        assertTrue(target, target.endsWith("/成绩单.xlsx"));
    }

    @Test
    public void aSharedWebLinkIsReadThroughTheStream() {
        // A web URI in EXTRA_STREAM instead of a file URI.
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("https://example.com/课件.pptx"));
        // Such a URI is marked to be read through a stream rather than copied from a path.
        assertTrue(com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger.INSTANCE.parseIntent(intent).isCopyFromStream());
    }

    @Test
    public void driveQuotaStaysUnknownWhenTheServerFails() throws Exception {
        // Stopped before the drive opens, so every request fails.
        server.stop();
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        List<String> texts = waitFor(drive, "暂无资源，请先添加哦！");
        // A failed load shows the empty-list hint.
        assertTrue(texts.toString(), texts.contains("暂无资源，请先添加哦！"));
        // The quota text never appears when the request fails.
        assertTrue(texts.toString(), !texts.toString().contains("/ 10.0G"));
        // A new server is started at the end, so stop() has one to stop.
        server = StubServer.start(0);
    }

    @Test
    public void aFailedLoadMoreInTheDrivesEditListLoadsTheSamePageOnRetry() throws Exception {
        // 25 files, 20 a page; the second page fails once
        List<com.google.gson.JsonElement> files = new java.util.ArrayList<>();
        // Each file is a deep copy of res006 with its own id and title, so the 25 rows differ only
        // in name.
        for (int i = 1; i <= 25; i++) {
            com.google.gson.JsonObject file = resource("res006").deepCopy();
            file.addProperty("id", "f" + i);
            file.addProperty("title", "讲义" + i);
            files.add(file);
        }
        // Set only after the first page has loaded, so the initial load is not affected.
        java.util.concurrent.atomic.AtomicBoolean failPage2 = new java.util.concurrent.atomic.AtomicBoolean();
        // This route replaces the server's list endpoint for this test.
        server.route("/resource/center/getResourceList", (req, state) -> {
            // Reads page and limit from the request, defaulting to 1 and 10 when absent.
            int page = Integer.parseInt(req.param("page", "1")), limit = Integer.parseInt(req.param("limit", "10"));
            // getAndSet(false) makes only one request for page 2 fail; the retry then succeeds.
            if (page == 2 && failPage2.getAndSet(false)) return StubResponse.status(500, "down");
            // Both bounds are capped at the list size. With a limit of 20, page 1 is files 0 to 19
            // and page 2 is files 20 to 24, the last five.
            return StubResponse.page(files.subList(Math.min(files.size(), (page - 1) * limit), Math.min(files.size(), page * limit)));
        });
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "讲义1.docx");
        // The edit list has its own RecyclerView, rv_folder_res, with its own paging.
        tapId(drive.getWindow().getDecorView(), "iv_edit");
        waitFor(drive, "全选");
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                find(drive.getWindow().getDecorView(), v -> v.getId() == id("rv_folder_res"));
        // The adapter's data size counts the rows loaded so far.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the first page of 20 is loaded, for up to 50 rounds.
        for (int i = 0; i < 50 && adapter.getData().size() < 20; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // Armed only now, so the load-more that the scroll below triggers is the request that
        // fails.
        failPage2.set(true);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(drive, "加载失败，请点我重试");
        // Tapping the failure row asks for more again. The same page 2 must come back, giving 25
        // rows in total.
        tapText(drive, "加载失败，请点我重试");
        for (int i = 0; i < 50 && adapter.getData().size() < 25; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // Exactly 25: the retry loaded page 2 once and skipped no page.
        assertEquals(25, adapter.getData().size());
    }

    @Test
    public void withoutASavedBookTheBookPickerLoadsTheChaptersOfTheBookItShows() throws Exception {
        // the saved book cannot be read
        server.route("/public/catch/getCommonCatchList", (req, state) -> StubResponse.status(500, "down"));
        // With the saved book unreadable, the centre still opens its book picker.
        StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.courseware.CourseWareActivity"), 1);
        View picker = bookPicker();
        // The picker's chapter list is read from its adapter, not from the shown texts.
        androidx.recyclerview.widget.RecyclerView chapters = picker.findViewById(id("rv_chapter_search"));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chapters.getAdapter();
        // Polls until the chapters of the book the picker shows arrive, for up to 50 rounds.
        for (int i = 0; i < 50 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        // 数学三年级上册's two units
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void aLocalResourceOutlivesTheUpgradeOfAVersion12Database() {
        // The row is written with the current schema before the file is rolled back.
        LocalResource row = new LocalResource();
        row.setUserId("tea001");
        row.setLocalPath("/sdcard/课件.pptx");
        // Creating and closing the database leaves a current-version file on disk.
        AppDatabase db = AppDatabase.Companion.create(app);
        db.getLocalResourceDao().insert(row);
        db.close();
        // the file as version 12 left it: no classsturesource, classrecord and pptresource without their folder columns
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("pptAssistant.db").getPath(), null, 0);
        old.execSQL("DROP TABLE classsturesource");
        old.execSQL("DROP TABLE classrecord");
        // Recreated without their folder columns, as the comment above describes.
        old.execSQL("CREATE TABLE classrecord (id TEXT PRIMARY KEY NOT NULL, path TEXT NOT NULL, createTime TEXT NOT NULL, totalTime TEXT NOT NULL, "
                + "title TEXT NOT NULL, author TEXT NOT NULL, qid TEXT NOT NULL, type INTEGER NOT NULL, resId TEXT NOT NULL, "
                + "createUserId TEXT NOT NULL, size INTEGER NOT NULL, md5 TEXT NOT NULL, uploadUserIds TEXT NOT NULL)");
        old.execSQL("DROP TABLE pptresource");
        old.execSQL("CREATE TABLE pptresource (path TEXT PRIMARY KEY NOT NULL, title TEXT NOT NULL, size INTEGER NOT NULL, "
                + "createTime INTEGER NOT NULL, md5 TEXT NOT NULL, qid TEXT NOT NULL, hasDelete INTEGER NOT NULL, uploadUserIds TEXT NOT NULL)");
        // Sets the file's user_version to 12, so the next open sees an older version and runs the
        // migrations.
        old.setVersion(12);
        old.close();
        // Reopening upgrades the file; the row inserted before must still be found by user and
        // path.
        db = AppDatabase.Companion.create(app);
        assertNotNull(db.getLocalResourceDao().findByPath("tea001", "/sdcard/课件.pptx"));
        db.close();
    }

    /** The edition's textbook data for a grade: "04" has its own edition and book. */
    private static com.google.gson.JsonArray editionsOf(server.StubState state, String gradeCode) {
        // Picks the seed's editions whose gradeCode matches. For "04", this is only the edition
        // added in the test below.
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : state.seed.getAsJsonObject("schoolTextbooks").getAsJsonArray("editions")) {
            if (e.getAsJsonObject().get("gradeCode").getAsString().equals(gradeCode)) rows.add(e);
        }
        return rows;
    }

    @Test
    public void aGradeTappedWhileTheEditionsOfAnotherLoadShowsItsOwnEditionsAndBooks() throws Exception {
        com.google.gson.JsonObject books = server.state.seed.getAsJsonObject("schoolTextbooks");
        // Adds grade 04 with its own edition and book, so its answer would visibly differ from
        // grade 三年级's.
        books.getAsJsonArray("grades").add(com.google.gson.JsonParser.parseString("{\"code\":\"04\",\"name\":\"四年级\",\"id\":\"g04\",\"phase\":2}"));
        books.getAsJsonArray("editions").add(com.google.gson.JsonParser.parseString("{\"code\":\"bs\",\"name\":\"北师大版\",\"id\":\"ed02\",\"gradeCode\":\"04\",\"subjectCode\":\"02\"}"));
        books.getAsJsonArray("books").add(com.google.gson.JsonParser.parseString("{\"code\":\"bk-m4a\",\"name\":\"数学四年级上册\",\"id\":\"bk-m4a\",\"gradeCode\":\"04\",\"subjectCode\":\"02\",\"editionCode\":\"bs\",\"type\":\"2\"}"));
        StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.courseware.CourseWareActivity"), 1);
        View picker = bookPicker();
        // the editions of 四年级 answer only once 三年级 has been tapped again
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        // The grade 04 answer waits on the latch for up to 5 s; other grades answer at once.
        server.route("/resource/edition/list", (req, state) -> {
            if ("04".equals(req.param("gradeCode", ""))) {
                try { slow.await(5, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
            return StubResponse.ok(editionsOf(state, req.param("gradeCode", "")));
        });
        // 四年级 is tapped first, then 三年级, so the late answer belongs to a grade no longer chosen.
        tapText(picker, "四年级");
        tapText(picker, "三年级");
        // Released only after the second tap, so grade 04's answer arrives last.
        slow.countDown();
        List<String> texts = StartSupport.visibleTexts(picker);
        // A fixed 3 s wait is used, because the test asserts what must not show.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            StartSupport.idle();
            texts = StartSupport.visibleTexts(picker);
        }
        assertTrue(texts.toString(), texts.contains("人教版") && texts.contains("数学三年级上册"));
        // The late answer must not have replaced the editions and books of the grade tapped last.
        assertTrue(texts.toString(), !texts.contains("北师大版") && !texts.contains("数学四年级上册"));
    }

    @Test
    public void theDrivesEditListMadeAnewListsItsOwnTab() throws Exception {
        Intent drive = intentFor("com.brasavia.pptAssistant.resource.ResourceActivity");
        // The controller is kept so the first drive can be recreated later.
        org.robolectric.android.controller.ActivityController<com.brasavia.pptAssistant.resource.ResourceActivity> first =
                Robolectric.buildActivity(com.brasavia.pptAssistant.resource.ResourceActivity.class, drive).setup();
        waitFor(first.get(), "分数的认识.pptx");
        // The first drive edits its default 课件 tab.
        tapId(first.get().getWindow().getDecorView(), "iv_edit");
        List<String> texts = waitFor(first.get(), "分数的认识.pptx");
        assertTrue(texts.toString(), texts.contains("课件") && texts.contains("分数的认识.pptx"));
        // a second drive edits its 微课
        Activity second = Robolectric.buildActivity(com.brasavia.pptAssistant.resource.ResourceActivity.class, drive).setup().get();
        waitFor(second, "分数的认识.pptx");
        tapId(second.getWindow().getDecorView(), "cl_type");
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "微课");
        waitFor(second, "课堂小结.mp4");
        tapId(second.getWindow().getDecorView(), "iv_edit");
        waitFor(second, "课堂小结.mp4");
        // turning the device makes the first edit list anew from its saved state
        first.recreate();
        texts = waitFor(first.get(), "分数的认识.pptx");
        // The recreated edit list must show its own 课件 tab and file, not the second drive's 微课.
        assertTrue(texts.toString(), texts.contains("课件") && !texts.contains("微课") && texts.contains("分数的认识.pptx"));
    }

    @Test
    public void leavingTheEditListWhileAFileJoinsLessonPreparationRaisesNoError() throws Exception {
        com.google.gson.JsonObject cache = new com.google.gson.JsonObject();
        // Saves a book for the user under this cache key, so the join below has a book to join
        // into.
        cache.addProperty(session2.UserInfo.getUserId() + "/113", "{\"bookCode\":\"bk-m3a\",\"bookName\":\"数学三年级上册\"}");
        server.state.seed.add("commonCache", cache);
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        // The join request waits on the latch for up to 5 s before answering.
        server.route("/resource/center/batchJoinResource", (req, state) -> {
            try { slow.await(5, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            return StubResponse.ok(null);
        });
        Activity drive = StartSupport.launch(app, intentFor("com.brasavia.pptAssistant.resource.ResourceActivity"), 1);
        waitFor(drive, "分数的认识.pptx");
        tapId(drive.getWindow().getDecorView(), "iv_edit");
        waitFor(drive, "分数的认识.pptx");
        tapText(drive, "分数的认识.pptx");
        // Sends the join; the server holds its answer.
        tapId(drive.getWindow().getDecorView(), "tv_join_book");
        // the user leaves before the server answers
        tapId(drive.getWindow().getDecorView(), "tv_cancel");
        // Clears the log after leaving the edit list, so only messages logged after the server's
        // answer are checked.
        org.robolectric.shadows.ShadowLog.clear();
        slow.countDown();
        // A fixed 2 s lets the late answer be handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            StartSupport.idle();
        }
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            // No log entry may carry an IllegalStateException. The entry's tag and message become
            // the failure text.
            assertNull(item.tag + ": " + item.msg, item.throwable instanceof IllegalStateException ? item.throwable : null);
        }
    }
}
