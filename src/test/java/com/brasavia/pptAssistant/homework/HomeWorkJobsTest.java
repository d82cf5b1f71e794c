package com.brasavia.pptAssistant.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.pptAssistant.fenlelio.FenleLioManger;
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel;
import com.drabelia.mkbase.oss.OssHelper;
import com.brasavia.pptAssistant.homework.launcher.CloudExamHomeWorkActivity;
import com.drabelia.mkbase.utils.GsonUtil;
import com.google.gson.JsonObject;
import environment.ConnectivityHelper;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubResponse;
import server.StubServer;
import start.AppStart.StartSupport;

/**
 * The homework jobs (21-24, 29-32) started where the program starts them: HomeWorkActivity type 0 (as
 * TeachOpenHelper opens it) and its list, create list, menus and editors, type 3 for the photo search, and
 * the launcher entry, against the stand-in server signed in as the seeded teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkJobsTest {

    private StubServer server;
    private Application app;
    /** A row put in the app's local resources, taken out again after the test. */
    private String localResource;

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
        FenleLioManger.INSTANCE.getSelectedSubjectLiveData().setValue(null);
        FenleLioManger.INSTANCE.getSubjectListLiveData().setValue(null);
        OssHelper.init(new OssHelper.StsCredentials());
        // the homework page's own store outlives the test in SpUtils' cache
        com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache.INSTANCE.setLastSubject(null);
        com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache.INSTANCE.clear();
        HomeWorkEntryChecker.lessonsAvailable = false;
        HomeWorkEntryChecker.hasHomework = false;
        if (localResource != null) com.brasavia.common.utils.DatabaseHolder.INSTANCE.getDb().getPPTResourceDao().deleteByPath(localResource);
    }

    private Activity openHomework(int type) throws Exception {
        Intent intent = new Intent(app, HomeWorkActivity.class).putExtra("HOME_WORK_FRAGMENT_TYPE", type);
        return StartSupport.launch(app, intent, 1);
    }

    /** The teacher's subjects as the main screen loads them at start, before homework is opened. */
    private void loadSubjects(Activity activity) {
        FenleLioManger.INSTANCE.requestSubject((androidx.lifecycle.LifecycleOwner) activity, null);
        waitFor(() -> FenleLioManger.INSTANCE.getSelectedSubjectLiveData().getValue() != null);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        StartSupport.idle();
    }

    private static String texts(Activity activity) {
        return StartSupport.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /** Clicks the shown view with that id (screens left behind stay in the container, hidden). */
    private void click(Activity activity, String idName) {
        android.view.View view = shown(activity.getWindow().getDecorView(), app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        assertTrue("no shown view " + idName, view != null);
        view.performClick();
        StartSupport.idle();
    }

    private static android.view.View shown(android.view.View view, int id) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = shown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows text (or the clickable view holding it). */
    private static android.view.View row(android.view.View root, String text) {
        android.view.View view = find(root, text);
        assertTrue("no view shows " + text + ": " + StartSupport.visibleTexts(root) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), view != null);
        while (view.getParent() instanceof android.view.View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        return view;
    }

    private static void clickText(android.view.View root, String text) {
        row(root, text).performClick();
        StartSupport.idle();
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeworkListShowsTheServersSentHomework() throws Exception {
        String name = "com.brasavia.pptAssistant.homework.HomeWorkActivity";
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), name))
                .putExtra("HOME_WORK_FRAGMENT_TYPE", 0);
        Activity activity = StartSupport.launch(app, intent, 1);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        String texts = StartSupport.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("第三单元口算练习"));
        // the draft stays in the drafts list
        assertFalse(texts, texts.contains("分数的认识"));
    }

    /** The create button of the list opens the sources, as the school settings allow them. */
    @Test
    public void createListOffersTheSourcesTheSchoolAllows() throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        waitFor(() -> texts(activity).contains("专项复习"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("自定义"));
        assertTrue(texts, texts.contains("同步练习"));
        assertTrue(texts, texts.contains("优选题库"));
    }

    /** The launcher's homework entry signs in with the launcher's user and opens the cloud exams. */
    @Test
    public void launcherEntryOpensTheCloudExamScreen() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), "com.brasavia.launcher.LauncherHomeWorkActivity"))
                .putExtra("HOME_WORK_FRAGMENT_TYPE", 2)
                .putExtra("LAUNCHER_LOGIN_MODEl", "{\"userId\":\"tch001\",\"loginName\":\"teacher01\"}")
                .putExtra("LAUNCHER_USER_MODEL", GsonUtil.toJson(session2.UserInfo.getUser()))
                .putExtra("LAUNCHER_DEBUG_MODEL", "{\"customUrl\":\"" + server.baseUrl() + "/\"}");
        Activity launcher = org.robolectric.Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(launcher.isFinishing());
        assertEquals(CloudExamHomeWorkActivity.class.getName(), next.get().getComponent().getClassName());
        Activity exams = StartSupport.launch(app, next.get(), 1);
        assertTrue(((androidx.fragment.app.FragmentActivity) exams).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.brasavia.pptAssistant.homework.exam.CloudExamMainFragment));
    }

    /** The create list's source of that name, opened. */
    private Activity openBank(String name) throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        waitFor(() -> texts(activity).contains(name));
        clickText(activity.getWindow().getDecorView(), name);
        return activity;
    }

    /** The bank's questions the screen lists (their text is drawn in a web view); the first is picked into the homework. */
    private void pick(Activity activity, String... ids) {
        java.util.List<Object> shown = new java.util.ArrayList<>();
        waitFor(() -> {
            shown.clear();
            shown.addAll(questions(activity.getWindow().getDecorView()));
            return !shown.isEmpty();
        });
        java.util.List<String> listed = new java.util.ArrayList<>();
        for (Object q : shown) listed.add(((com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel) q).getID());
        assertEquals(java.util.Arrays.asList(ids), listed);
        clickText(activity.getWindow().getDecorView(), "选入");
        waitFor(() -> texts(activity).contains("预览已选题(1)"));
        assertTrue(texts(activity), texts(activity).contains("预览已选题(1)"));
    }

    private static java.util.List<?> questions(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return java.util.Collections.emptyList();
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) view).getAdapter()).getData();
            if (!data.isEmpty() && data.get(0) instanceof com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel) return data;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                java.util.List<?> found = questions(((android.view.ViewGroup) view).getChildAt(i));
                if (!found.isEmpty()) return found;
            }
        }
        return java.util.Collections.emptyList();
    }

    /** The preferred bank lists its book's chapters; a chapter lists its questions to pick. */
    @Test
    public void preferredBankPicksAQuestionOfAChapter() throws Exception {
        Activity activity = openBank("优选题库");
        waitFor(() -> texts(activity).contains("第一单元 时、分、秒"));
        assertTrue(texts(activity), texts(activity).contains("人教版"));
        clickText(activity.getWindow().getDecorView(), "第一单元 时、分、秒");
        pick(activity, "jyq001", "jyq002");
        // the picked question, previewed, is saved into a draft homework
        clickText(activity.getWindow().getDecorView(), "预览已选题(1)");
        // the question's type and score, from the bank's types
        assertTrue(texts(activity), texts(activity).contains("一、选择题(共1题，满分2分)"));
        clickText(activity.getWindow().getDecorView(), "保存草稿");
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() == 4);
        JsonObject draft = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject();
        assertEquals("2", draft.get("state").getAsString());
        assertTrue(draft.get("workJson").getAsString(), draft.get("workJson").getAsString().contains("jyq001"));
        assertTrue(draft.get("workJson").getAsString(), draft.get("workJson").getAsString().contains("bigscore\\\":2.0"));
    }

    /** The preferred bank's paper search box searches its words when Enter is pressed. */
    @Test
    public void paperSearchBoxSearchesOnEnter() {
        com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView box =
                new com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView(app);
        java.util.List<String> searched = new java.util.ArrayList<>();
        box.setSearchListener(new com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView.SearchListener() {
            @Override public void onSearch(String content) { searched.add(content); }
            @Override public void onCancel() { }
        });
        box.getEdtInput().setText("分数");
        box.getEdtInput().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        box.getEdtInput().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals(java.util.Collections.singletonList("分数"), searched);
    }

    /** Sync practice lists the chapters of the teacher's textbook version; a chapter lists its questions. */
    @Test
    public void syncPracticePicksAQuestionOfAChapter() throws Exception {
        Activity activity = openBank("同步练习");
        waitFor(() -> texts(activity).contains("第一单元 时、分、秒"));
        clickText(activity.getWindow().getDecorView(), "第一单元 时、分、秒");
        pick(activity, "yq001");
    }

    /** Special review lists the knowledge tags; a tag lists its questions. */
    @Test
    public void specialReviewPicksAQuestionOfAKnowledgeTag() throws Exception {
        Activity activity = openBank("专项复习");
        waitFor(() -> texts(activity).contains("时间的计算"));
        assertFalse(texts(activity), texts(activity).contains("Not Found"));
        clickText(activity.getWindow().getDecorView(), "时间的计算");
        pick(activity, "yq001");
    }

    /** The school bank offers what the school settings allow; its knowledge points list the school's questions. */
    @Test
    public void schoolBankPicksAQuestionOfAKnowledgePoint() throws Exception {
        Activity activity = openBank("校本题库");
        waitFor(() -> texts(activity).contains("学科知识点"));
        assertTrue(texts(activity), texts(activity).contains("校本卷库"));
        clickText(activity.getWindow().getDecorView(), "学科知识点");
        waitFor(() -> texts(activity).contains("数与代数"));
        clickText(activity.getWindow().getDecorView(), "数与代数");
        clickText(activity.getWindow().getDecorView(), "确定");
        pick(activity, "sq001");
        // previewed and sent to a class, the question carries its score
        clickText(activity.getWindow().getDecorView(), "预览已选题(1)");
        assertTrue(texts(activity), texts(activity).contains("一、填空题(共1题，满分3分)"));
        clickText(activity.getWindow().getDecorView(), "发送给学生");
        waitFor(() -> texts(activity).contains("三年级1班"));
        clickText(activity.getWindow().getDecorView(), "三年级1班");
        click(activity, "tv_send");
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() == 4);
        String sent = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject().get("workJson").getAsString();
        assertTrue(sent, sent.contains("\"bigscore\":3.0") && sent.contains("{\"score\":3.0"));
    }

    /** 确定 with no knowledge point ticked opens no empty question list. */
    @Test
    public void schoolBankConfirmWithNoPointStaysOnThePoints() throws Exception {
        Activity activity = openSchoolEntry("学科知识点");
        waitFor(() -> texts(activity).contains("数与代数"));
        clickText(activity.getWindow().getDecorView(), "确定");
        assertTrue(texts(activity), texts(activity).contains("数与代数"));
    }

    /** The school bank's entry of that name, opened. */
    private Activity openSchoolEntry(String entry) throws Exception {
        Activity activity = openBank("校本题库");
        waitFor(() -> texts(activity).contains(entry));
        clickText(activity.getWindow().getDecorView(), entry);
        return activity;
    }

    /** The school bank's teaching chapters list the chapters of the school's outline; a chapter lists its questions. */
    @Test
    public void schoolBankPicksAQuestionOfATeachingChapter() throws Exception {
        Activity activity = openSchoolEntry("教材章节");
        waitFor(() -> texts(activity).contains("第二单元 万以内的加法和减法"));
        assertTrue(texts(activity), texts(activity).contains("三年级上册教学进度"));
        clickText(activity.getWindow().getDecorView(), "第二单元 万以内的加法和减法");
        pick(activity, "sq002");
    }

    /** The school bank's topic catalogue lists the topics of the school's topic book of the phase; a topic lists its questions. */
    @Test
    public void schoolBankPicksAQuestionOfATopic() throws Exception {
        Activity activity = openSchoolEntry("专题目录");
        waitFor(() -> texts(activity).contains("竖式计算专题"));
        assertTrue(texts(activity), texts(activity).contains("三年级数学计算专题"));
        clickText(activity.getWindow().getDecorView(), "竖式计算专题");
        pick(activity, "sq002");
    }

    /** The school's workbooks list; a workbook's catalogue entry lists its questions. */
    @Test
    public void schoolWorkbookPicksAQuestionOfACatalogueEntry() throws Exception {
        Activity activity = openSchoolEntry("校本教辅");
        waitFor(() -> texts(activity).contains("口算天天练"));
        clickText(activity.getWindow().getDecorView(), "口算天天练");
        waitFor(() -> texts(activity).contains("第一课时 时间的换算"));
        clickText(activity.getWindow().getDecorView(), "第一课时 时间的换算");
        pick(activity, "sq003");
    }

    /** The school's paper bank lists the papers shared to the school, whose questions are picked; 我的卷库 lists the teacher's own. */
    @Test
    public void schoolPaperBankPicksAQuestionOfASharedPaper() throws Exception {
        Activity activity = openSchoolEntry("校本卷库");
        waitFor(() -> texts(activity).contains("第一单元校本测试卷"));
        assertFalse(texts(activity), texts(activity).contains("万以内加法小测"));
        clickText(activity.getWindow().getDecorView(), "第一单元校本测试卷");
        pick(activity, "sq003");
        activity.onBackPressed();
        activity.onBackPressed();
        StartSupport.idle();
        waitFor(() -> texts(activity).contains("我的卷库"));
        clickText(activity.getWindow().getDecorView(), "我的卷库");
        waitFor(() -> texts(activity).contains("万以内加法小测"));
        assertFalse(texts(activity), texts(activity).contains("第一单元校本测试卷"));
    }

    /** An item's menu shares the homework to a chosen teacher of the school. */
    @Test
    public void shareSendsTheHomeworkToTheChosenTeacher() throws Exception {
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        menu(activity, "第三单元口算练习", "分享老师");
        waitFor(() -> texts(activity).contains("李老师"));
        String texts = texts(activity);
        assertFalse("the signed-in teacher is left out: " + texts, texts.contains("王老师"));
        clickText(activity.getWindow().getDecorView(), "李老师");
        clickText(activity.getWindow().getDecorView(), "分享");
        waitFor(() -> server.state.seed.has("homeworkShares"));
        JsonObject share = server.state.seed.getAsJsonArray("homeworkShares").get(0).getAsJsonObject();
        assertEquals("hw0001", share.get("workId").getAsString());
        assertEquals("tch002", share.get("idList").getAsString());
        // the app says so once the server's answer is back
        waitFor(() -> "作业已成功分享至1位老师的草稿箱".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("作业已成功分享至1位老师的草稿箱", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** An item's bottom menu, opened from its more button, and the entry clicked in it. */
    private void menu(Activity activity, String itemTitle, String entry) {
        android.view.View item = row(activity.getWindow().getDecorView(), itemTitle);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (android.view.View) item.getParent();
        item.findViewById(app.getResources().getIdentifier("img_more", "id", app.getPackageName())).performClick();
        StartSupport.idle();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    private JsonObject homework(String id) {
        for (com.google.gson.JsonElement e : server.state.seed.getAsJsonArray("homework")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no homework " + id);
    }

    /** The drafts (create list, drafts box) and the send screen of the seeded draft. */
    private Activity openDraftSend() throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        click(activity, "cl_draft");
        waitFor(() -> texts(activity).contains("分数的认识"));
        menu(activity, "分数的认识", "发送学生");
        waitFor(() -> texts(activity).contains("立即发送"));
        return activity;
    }

    /** The send screen, opened from a draft's menu, and its rules: someone to send to and a title are required. */
    @Test
    public void sendNeedsATitleAndSomeoneToSendTo() throws Exception {
        Activity activity = openDraftSend();
        click(activity, "tv_send");
        assertEquals("请先选择发送对象", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.widget.EditText title = (android.widget.EditText) shown(activity.getWindow().getDecorView(),
                app.getResources().getIdentifier("edt_homework_name", "id", app.getPackageName()));
        title.setText("");
        click(activity, "tv_send");
        assertEquals("请输入作业标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("2", homework("hw0002").get("state").getAsString());
    }

    /** The draft sent from its send screen to the class picked there. */
    @Test
    public void sendSendsTheDraftToThePickedClass() throws Exception {
        Activity activity = openDraftSend();
        waitFor(() -> texts(activity).contains("三年级1班"));
        clickText(activity.getWindow().getDecorView(), "三年级1班");
        click(activity, "tv_send");
        waitFor(() -> homework("hw0002").get("state").getAsString().equals("1"));
        assertEquals("1", homework("hw0002").get("state").getAsString());
        assertEquals("三年级1班", homework("hw0002").get("classnames").getAsString());
    }

    /** The deadline row opens the time picker; the time picked there is the one the homework is sent with. */
    @Test
    public void sendSendsTheDeadlinePickedOnItsRow() throws Exception {
        Activity activity = openDraftSend();
        waitFor(() -> texts(activity).contains("三年级1班"));
        clickText(activity.getWindow().getDecorView(), "截止时间");
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        android.widget.NumberPicker day = numberPicker(picker.getWindow().getDecorView());
        int from = day.getValue();
        day.setValue(from + 2);
        shadowOf(day).getOnValueChangeListener().onValueChange(day, from, from + 2);
        clickText(picker.getWindow().getDecorView(), "确定");
        StartSupport.idle();
        String end = ((android.widget.TextView) shown(activity.getWindow().getDecorView(), id("tv_end_time"))).getText().toString();
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.add(java.util.Calendar.MINUTE, -5);
        picked.add(java.util.Calendar.DAY_OF_MONTH, from + 2);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()), end.substring(0, 10));
        clickText(activity.getWindow().getDecorView(), "三年级1班");
        click(activity, "tv_send");
        waitFor(() -> homework("hw0002").get("state").getAsString().equals("1"));
        assertEquals(end, homework("hw0002").get("endtime").getAsString());
    }

    private static android.widget.NumberPicker numberPicker(android.view.View view) {
        if (view instanceof android.widget.NumberPicker) return (android.widget.NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.NumberPicker found = numberPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 指定 lists each class's group scheme and its groups; one student picked there gets the homework alone. */
    @Test
    public void sendToOneAppointedStudentOfAGroup() throws Exception {
        Activity activity = openDraftSend();
        waitFor(() -> texts(activity).contains("三年级1班"));
        clickText(activity.getWindow().getDecorView(), "指定[0]组，[0]人");
        waitFor(() -> texts(activity).contains("(公共)班级分组"));
        assertFalse(texts(activity), texts(activity).contains("暂无分组"));
        clickText(activity.getWindow().getDecorView(), "三年级1班");
        waitFor(() -> texts(activity).contains("第一组"));
        clickText(activity.getWindow().getDecorView(), "第一组");
        waitFor(() -> texts(activity).contains("李小红"));
        clickText(activity.getWindow().getDecorView(), "李小红");
        clickText(activity.getWindow().getDecorView(), "确定");
        waitFor(() -> texts(activity).contains("立即发送"));
        click(activity, "tv_send");
        waitFor(() -> homework("hw0002").get("state").getAsString().equals("1"));
        assertEquals("三年级1班", homework("hw0002").get("classnames").getAsString());
        assertEquals(1, homework("hw0002").get("stucount").getAsInt());
    }

    /** A homework deleted from its menu goes to the recycle bin, opened from the title's menu. */
    @Test
    public void deletedHomeworkShowsInTheRecycleBin() throws Exception {
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        menu(activity, "第三单元口算练习", "删除");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitFor(() -> !texts(activity).contains("第三单元口算练习"));
        click(activity, "iv_right");
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "回收站");
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        assertTrue(texts(activity), texts(activity).contains("第三单元口算练习"));
    }

    /** The homework list's title menu, 历史作业 picked. */
    private Activity openHistory() throws Exception {
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        click(activity, "iv_right");
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "历史作业");
        return activity;
    }

    /** The title's menu opens the history, the teacher's sent homework of the school year. */
    @Test
    public void historyListsTheSentHomeworkOfTheSchoolYear() throws Exception {
        Activity activity = openHistory();
        waitFor(() -> texts(activity).contains("2026-2027学年") && texts(activity).contains("第三单元口算练习"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("2026-2027学年") && texts.contains("第三单元口算练习"));
        // the pen homework is not asked for (firstType 0)
        assertFalse(texts, texts.contains("第三单元纸笔练习"));
    }

    /** A school with no school years yet still gets its history list. */
    @Test
    public void historyWithoutSchoolYearsStillListsTheSentHomework() throws Exception {
        server.state.seed.remove("schoolYears");
        Activity activity = openHistory();
        waitFor(() -> texts(activity).contains("历史作业") && texts(activity).contains("第三单元口算练习"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("历史作业") && texts.contains("第三单元口算练习"));
    }

    /** A draft renamed from its menu takes the new title on the server and in the list. */
    @Test
    public void draftIsRenamedFromItsMenu() throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        click(activity, "cl_draft");
        waitFor(() -> texts(activity).contains("分数的认识"));
        menu(activity, "分数的认识", "重命名");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(id("edt_input"))).setText("分数的初步认识");
        android.view.View confirm = StartSupport.withText(dialog.getWindow().getDecorView(), "确定");
        assertTrue("确定 has no room on the screen", confirm.getWidth() > 0);
        confirm.performClick();
        waitFor(() -> texts(activity).contains("分数的初步认识"));
        assertEquals("分数的初步认识", homework("hw0002").get("title").getAsString());
        assertTrue(texts(activity), texts(activity).contains("分数的初步认识"));
    }

    /** The correct settings of a sent homework, chosen from its menu, reach the server. */
    @Test
    public void correctSettingsAreSavedFromTheMenu() throws Exception {
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        menu(activity, "第三单元口算练习", "批改设置");
        waitFor(() -> texts(activity).contains("班级互批"));
        clickText(activity.getWindow().getDecorView(), "班级互批");
        assertNotEquals("the chosen row looks as the others", look(row(activity.getWindow().getDecorView(), "班级互批")),
                look(row(activity.getWindow().getDecorView(), "教师批改")));
        clickText(activity.getWindow().getDecorView(), "保存");
        waitFor(() -> homework("hw0001").get("correctType").getAsInt() == 1);
        assertEquals(1, homework("hw0001").get("correctType").getAsInt());
    }

    /** The colours a row paints behind its words, as its state shows them. */
    private static String look(android.view.View view) {
        android.graphics.drawable.Drawable d = view.getBackground() == null ? null : view.getBackground().getCurrent();
        String look = d instanceof android.graphics.drawable.ColorDrawable
                ? Integer.toHexString(((android.graphics.drawable.ColorDrawable) d).getColor()) : String.valueOf(d == null ? null : d.getClass());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            look += " " + look(((android.view.ViewGroup) view).getChildAt(i));
        }
        return look;
    }

    /** A sent homework's menu previews it, read back from the server. */
    @Test
    public void previewShowsTheSentHomework() throws Exception {
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        menu(activity, "第三单元口算练习", "预览");
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("完成出题") && texts.contains("第三单元口算练习"));
    }

    /** The list's search asks the server with the keyword; one nothing sent matches empties the list. */
    @Test
    public void searchWithNoMatchEmptiesTheList() throws Exception {
        Activity activity = openHomework(0);
        // one list request runs at a time (a search tapped during the first page's load-more is dropped)
        waitFor(() -> texts(activity).contains("第三单元口算练习") && texts(activity).contains("没有更多数据"));
        click(activity, "iv_icon_search");
        ((android.widget.EditText) shown(activity.getWindow().getDecorView(), id("edtTxt_search"))).setText("分数");
        click(activity, "iv_real_search");
        waitFor(() -> texts(activity).contains("未搜索到作业") && !texts(activity).contains("第三单元口算练习"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("未搜索到作业"));
        assertFalse(texts, texts.contains("第三单元口算练习"));
    }

    /** A copy of a seeded homework as a photo-answer homework (202, which needs no answer card) of that state. */
    private JsonObject photoAnswerWork(String from, String id, String title) {
        JsonObject work = homework(from).deepCopy();
        work.addProperty("id", id);
        work.addProperty("Id", Integer.parseInt(id.substring(2)));
        work.addProperty("title", title);
        work.addProperty("hwtypecode", "202");
        // the one short-answer question a photo-answer homework holds
        work.addProperty("workJson", "{\"title\":\"" + title + "\",\"hwTypeCode\":\"202\",\"quesdatas\":[{\"id\":\"ques_0_1\",\"typeid\":6,"
                + "\"title\":\"1、简答题\",\"startsort\":1,\"isphoto\":1,\"iscorrect\":1,\"bigscore\":10,"
                + "\"ques\":[{\"id\":\"ques_0_1_c_1\",\"quesort\":1,\"typeid\":6,\"score\":10}]}]}");
        server.state.seed.getAsJsonArray("homework").add(work);
        return work;
    }

    /** A draft's menu reopens it in the editor, and saving keeps it the same draft. */
    @Test
    public void editReopensTheDraftAndSavesItBack() throws Exception {
        photoAnswerWork("hw0002", "hw0007", "拍照口算");
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        click(activity, "cl_draft");
        waitFor(() -> texts(activity).contains("拍照口算"));
        menu(activity, "拍照口算", "编辑");
        waitFor(() -> shown(activity.getWindow().getDecorView(), id("tv_save_to_draft")) != null);
        click(activity, "tv_save_to_draft");
        waitFor(() -> !homework("hw0007").get("update_time").getAsString().equals("2026-12-09 10:30:00"));
        assertEquals(4, server.state.seed.getAsJsonArray("homework").size());
        assertEquals("2", homework("hw0007").get("state").getAsString());
        assertEquals("拍照口算", homework("hw0007").get("title").getAsString());
    }

    /** A sent homework's menu forwards it through its editor to the send screen, to another class. */
    @Test
    public void forwardSendsTheHomeworkToAnotherClass() throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        menu(activity, "第三单元口算练习", "转发学生");
        waitFor(() -> texts(activity).contains("1、简答题"));
        click(activity, "tv_next");
        waitFor(() -> texts(activity).contains("三年级2班"));
        clickText(activity.getWindow().getDecorView(), "三年级2班");
        click(activity, "tv_send");
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() == 4);
        // the forward is a homework of its own; the sent one stays with its class
        JsonObject forwarded = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject();
        assertEquals("三年级2班", forwarded.get("classnames").getAsString());
        assertEquals(3, forwarded.get("stucount").getAsInt());
        assertEquals("三年级1班", homework("hw0001").get("classnames").getAsString());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** A lesson-prep leader whose group has unified homework gets the leaders' tab, listing it. */
    @Test
    public void leaderGetsTheUnifiedHomeworkTab() throws Exception {
        com.google.gson.JsonArray lessons = new com.google.gson.JsonArray();
        lessons.add("sub02");
        server.state.teacher().add("lessonSubjectIds", lessons);
        JsonObject role = server.state.seed.getAsJsonArray("schoolRoles").get(0).getAsJsonObject().deepCopy();
        role.addProperty("role_type", "2");
        server.state.seed.getAsJsonArray("schoolRoles").add(role);
        JsonObject unified = homework("hw0001").deepCopy();
        unified.addProperty("id", "hw0005");
        unified.addProperty("Id", 5);
        unified.addProperty("state", "5");
        unified.addProperty("title", "年级统一口算");
        server.state.seed.getAsJsonArray("homework").add(unified);
        // the subjects are loaded at start, before homework is opened
        Activity first = openHomework(0);
        loadSubjects(first);
        first.finish();
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("统一作业"));
        clickText(activity.getWindow().getDecorView(), "统一作业");
        waitFor(() -> texts(activity).contains("年级统一口算"));
        assertTrue(texts(activity), texts(activity).contains("年级统一口算"));
    }

    /** The photo taken for the search is uploaded and the questions found for it are listed; one is picked. */
    @Test
    public void photoSearchListsTheQuestionsFoundForThePhoto() throws Exception {
        // the photo goes to the file host of the environment setting
        java.io.File photo = new java.io.File(app.getCacheDir(), "question.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // as HomeWorkActivity.startPhotoSearch puts it, once the camera has taken the photo
        Intent intent = new Intent(app, HomeWorkActivity.class).putExtra("HOME_WORK_FRAGMENT_TYPE", 3)
                .putExtra("HOMEWORK_PHOTO_SEARCH_PATH", photo.getPath())
                .putExtra("HOMEWORK_MULTI_SUBJECT_MINI_MODEL", new FenleLioMiniModel("sub02", 2026, 1, "数学", 2));
        Activity activity = StartSupport.launch(app, intent, 1);
        waitFor(() -> texts(activity).contains("共为您搜到1题"));
        assertTrue(texts(activity), texts(activity).contains("共为您搜到1题"));
        pick(activity, "jy0001");
    }

    private Activity openCustomEditor() throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        waitFor(() -> texts(activity).contains("自定义"));
        clickText(activity.getWindow().getDecorView(), "自定义");
        waitFor(() -> texts(activity).contains("作答拍照"));
        return activity;
    }

    /** A custom homework of the photo-answer type is saved to the drafts. */
    @Test
    public void customEditorSavesAPhotoAnswerDraft() throws Exception {
        Activity activity = openCustomEditor();
        clickText(activity.getWindow().getDecorView(), "作答拍照");
        click(activity, "tv_save_to_draft");
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() > 3);
        JsonObject saved = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject();
        assertEquals("2", saved.get("state").getAsString());
        assertEquals("202", saved.get("hwtypecode").getAsString());
        assertTrue(saved.get("title").getAsString(), saved.get("title").getAsString().endsWith("数学作业"));
        // the user is told it is saved and nothing else (no 作业资源上传失败)
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("保存成功"));
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    /** The editor's add tile of its question, "take a photo" in its menu, and the photo the camera screen hands back. */
    private void takeQuestionPhoto(Activity activity) throws Exception {
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(shown(activity.getWindow().getDecorView(), id("mQuestionListView")), "上传(0/9)");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        org.robolectric.shadows.ShadowActivity.IntentForResult taking = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.brasavia.camera.TakePhotoActivity.class.getName(), taking.intent.getComponent().getClassName());
        java.io.File photo = new java.io.File(app.getCacheDir(), "question.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(taking.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_IMAGE_LIST",
                new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        StartSupport.idle();
    }

    /** A photo taken for the editor's question is uploaded, kept as a resource, and named in the saved draft. */
    @Test
    public void customEditorUploadsATakenPhotoIntoTheDraft() throws Exception {
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        Activity activity = openCustomEditor();
        clickText(activity.getWindow().getDecorView(), "作答拍照");
        takeQuestionPhoto(activity);
        click(activity, "tv_save_to_draft");
        String docIds = savedDocIds();
        JsonObject resource = server.state.seed.getAsJsonArray("homeworkResources").get(0).getAsJsonObject();
        assertTrue(resource.toString(), server.state.getFile(resource.get("url").getAsString()) != null);
        assertEquals("question.jpg", resource.get("title").getAsString());
        assertEquals(resource.get("id").getAsString(), docIds);
    }

    /** The editor's error path: a photo that cannot be uploaded (no upload grant yet) keeps the draft unsaved and says so. */
    @Test
    public void customEditorSavesNothingWhenThePhotoUploadFails() throws Exception {
        // the file host refuses the upload
        server.route("POST", "/oss/upload", (req, state) -> StubResponse.status(500, "unavailable"));
        Activity activity = openCustomEditor();
        clickText(activity.getWindow().getDecorView(), "作答拍照");
        takeQuestionPhoto(activity);
        click(activity, "tv_save_to_draft");
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("作业资源上传失败"));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("作业资源上传失败"));
        assertEquals(3, server.state.seed.getAsJsonArray("homework").size());
        assertFalse(server.state.seed.has("homeworkResources"));
    }

    /** Scrolls the shown lists until a view shows text; true once one does. */
    private static boolean scrollTo(android.view.View root, String text) {
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        lists(root, lists);
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            for (int i = 0; find(root, text) == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
        }
        return find(root, text) != null;
    }

    private static void lists(android.view.View view, java.util.List<androidx.recyclerview.widget.RecyclerView> found) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof androidx.recyclerview.widget.RecyclerView) found.add((androidx.recyclerview.widget.RecyclerView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) lists(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The editor's add tile of its question, the source picked in its menu, and the resource picked there handed back. */
    private void pickResource(Activity editor, String source, String title) throws Exception {
        clickText(shown(editor.getWindow().getDecorView(), id("mQuestionListView")), "上传(0/9)");
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
        org.robolectric.shadows.ShadowActivity.IntentForResult picking = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = org.robolectric.Robolectric.buildActivity(
                com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity.class, picking.intent).setup().get();
        waitFor(() -> scrollTo(picker.getWindow().getDecorView(), title));
        clickText(picker.getWindow().getDecorView(), title);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartSupport.idle();
    }

    private String savedDocIds() {
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() > 3);
        JsonObject saved = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject();
        return com.google.gson.JsonParser.parseString(saved.get("workJson").getAsString()).getAsJsonObject().get("docids").getAsString();
    }

    /** An audio file of the teacher's local resources, picked for the question, is uploaded and named in the draft. */
    @Test
    public void customEditorUploadsALocalAudioFileIntoTheDraft() throws Exception {
        OssHelper.init(new OssHelper.StsCredentials("", "", "", "", server.baseUrl()));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File audio = new java.io.File(app.getCacheDir(), "listen.mp3");
        java.nio.file.Files.write(audio.toPath(), new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        com.brasavia.common.data.entities.PPTResource row = new com.brasavia.common.data.entities.PPTResource();
        row.setPath(audio.getPath());
        row.setTitle("listen.mp3");
        localResource = row.getPath();
        com.brasavia.common.utils.DatabaseHolder.INSTANCE.getDb().getPPTResourceDao().insert(row);
        Activity activity = openCustomEditor();
        clickText(activity.getWindow().getDecorView(), "作答拍照");
        pickResource(activity, "从本地选择", "listen.mp3");
        click(activity, "tv_save_to_draft");
        String docIds = savedDocIds();
        JsonObject resource = server.state.seed.getAsJsonArray("homeworkResources").get(0).getAsJsonObject();
        assertTrue(resource.get("url").getAsString(), resource.get("url").getAsString().endsWith(".mp3"));
        assertEquals(10, server.state.getFile(resource.get("url").getAsString()).bytes.length);
        assertEquals(resource.get("id").getAsString(), docIds);
    }

    /** A file of the cloud drive, picked for the question, goes into the draft by its id, with nothing uploaded. */
    @Test
    public void customEditorAddsACloudDriveFileToTheDraft() throws Exception {
        Activity activity = openCustomEditor();
        clickText(activity.getWindow().getDecorView(), "作答拍照");
        pickResource(activity, "从云盘选择", "分数的认识.pptx");
        click(activity, "tv_save_to_draft");
        assertEquals("res002", savedDocIds());
        assertFalse(server.state.seed.has("homeworkResources"));
    }

    /** A fill-in blank's answer, set in HomeWorkFillEvaAnswerActivity's keyboard page, shows on the answer card and is saved. */
    @Test
    public void fillInAnswerSetOnItsPageIsSavedWithTheDraft() throws Exception {
        // the editor's kept work (of the create list's source "0"): an answer card of one fill-in question with one blank
        String answer = "{\"score\":2,\"blankCount\":1,\"answer\":[{\"blankScore\":2,\"detailAnswer\":[{\"blankAnswer\":\"\"}]}]}";
        com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache.INSTANCE.saveCustomCache(GsonUtil.fromJson("{\"hwTypeCode\":\"201\","
                + "\"quesBeans\":[{\"id\":\"ques_0_1\",\"typeid\":7,\"title\":\"1、填空题\",\"startsort\":1,\"bigscore\":2,\"quecount\":1,"
                + "\"ques\":[{\"id\":\"ques_0_1_c_1\",\"quesort\":1,\"typeid\":7,\"score\":2,\"answer\":" + GsonUtil.toJson(answer) + "}]}]}",
                com.brasavia.pptAssistant.homework.create.custom.bean.LocalCacheModel.class), "0");
        Activity activity = openCustomEditor();
        click(activity, "mAddQuestionView");
        waitFor(() -> scrollTo(activity.getWindow().getDecorView(), "空1"));
        row(activity.getWindow().getDecorView(), "空1").findViewById(id("tv_answer")).performClick();
        StartSupport.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
        Activity page = org.robolectric.Robolectric.buildActivity(
                com.brasavia.pptAssistant.homework.filleva.HomeWorkFillEvaAnswerActivity.class, setting.intent).setup().get();
        android.webkit.WebView web = page.findViewById(id("mWebView"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/keyboard/index.html"));
        // the keyboard page hands the answer typed to the app's bridge
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        java.lang.reflect.Method setAnswer = bridge.getClass().getDeclaredMethod("setAnswer", String.class);
        setAnswer.setAccessible(true);
        setAnswer.invoke(bridge, "{\"blankScore\":2,\"detailAnswer\":[{\"blankAnswer\":\"3/4\"}]}");
        StartSupport.idle();
        assertTrue(page.isFinishing());
        shadowOf(activity).receiveResult(setting.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(() -> texts(activity).contains("3/4"));
        assertTrue(texts(activity), texts(activity).contains("3/4"));
        click(activity, "tv_sure");
        click(activity, "tv_save_to_draft");
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() > 3);
        String saved = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject().get("workJson").getAsString();
        assertTrue(saved, saved.contains("3/4"));
    }

    /** A sent English word homework's report shows its question analysis, the word H5 page (outside production the code keeps the test word host). */
    @Test
    public void englishWordReportOpensTheWordPagesQuestionAnalysis() throws Exception {
        homework("hw0001").addProperty("hwtypecode", "114");
        Activity activity = openHomework(0);
        waitFor(() -> texts(activity).contains("第三单元口算练习"));
        click(activity, "view_report");
        waitFor(() -> texts(activity).contains("题目分析"));
        clickText(activity.getWindow().getDecorView(), "题目分析");
        AtomicReference<android.webkit.WebView> page = new AtomicReference<>();
        waitFor(() -> page.updateAndGet(w -> w != null ? w : web(activity.getWindow().getDecorView())) != null);
        String url = shadowOf(page.get()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://webtest.classhub.example:9902/quesAnalysis?thwId="));
    }

    private static android.webkit.WebView web(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        // the report's bundled charts aside
        if (view instanceof android.webkit.WebView
                && !String.valueOf(shadowOf((android.webkit.WebView) view).getLastLoadedUrl()).startsWith("file:")) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = web(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The custom editor's rule: an answer-card homework needs its answer card before it is saved. */
    @Test
    public void customEditorWantsTheAnswerCardFirst() throws Exception {
        Activity activity = openCustomEditor();
        click(activity, "tv_save_to_draft");
        assertEquals("请设置答题卡", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.state.seed.getAsJsonArray("homework").size());
    }

    /** With English chosen, the English special entry picks a book, kept for the teacher, then shows its catalogue. */
    @Test
    public void englishWordHomeworkPicksABookAndShowsItsCatalogue() throws Exception {
        Activity activity = openEnglishSpecial();
        waitFor(() -> texts(activity).contains("三年级英语上册"));
        clickText(activity.getWindow().getDecorView(), "三年级英语上册");
        waitFor(() -> server.state.seed.has("commonCache"));
        assertTrue(server.state.seed.getAsJsonObject("commonCache").toString(),
                server.state.seed.getAsJsonObject("commonCache").toString().contains("bk001"));
        waitFor(() -> texts(activity).contains("英语专项"));
        clickText(activity.getWindow().getDecorView(), "英语专项");
        waitFor(() -> texts(activity).contains("Unit 1 Hello!"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("三年级英语上册"));
    }

    /** The create list's English special entry, with English the subject this page remembers from the last visit. */
    private Activity openEnglishSpecial() throws Exception {
        Activity activity = openHomework(0);
        loadSubjects(activity);
        com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache.INSTANCE.setLastSubject(
                FenleLioManger.INSTANCE.getSubjectListLiveData().getValue().getAllSubjectList().stream()
                        .filter(m -> m.getSubjectId().equals("sub03")).findFirst().get());
        click(activity, "cl_create_homework");
        waitFor(() -> texts(activity).contains("英语专项"));
        // the create list reads the kept book when it opens; 英语专项 opens its catalogue, or the book choice without one
        waitFor(() -> new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) activity)
                .get(com.brasavia.pptAssistant.homework.word.WordVM.class).getBookLiveData().getValue() != null);
        clickText(activity.getWindow().getDecorView(), "英语专项");
        return activity;
    }

    /** With the teacher's book kept, the second unit of its catalogue opens and its lesson lists the words. */
    @Test
    public void englishCatalogueOpensALessonOfTheSecondUnit() throws Exception {
        JsonObject cache = new JsonObject();
        cache.addProperty("tch001/609", "{\"book_id\":\"bk001\",\"book_name\":\"三年级英语上册\"}");
        server.state.seed.add("commonCache", cache);
        Activity activity = openEnglishSpecial();
        waitFor(() -> texts(activity).contains("Unit 2 Colours"));
        // the kept book is read by the create list and again by the catalogue, which loads once more on that answer
        Thread.sleep(1000);
        StartSupport.idle();
        waitFor(() -> texts(activity).contains("Unit 2 Colours"));
        clickText(activity.getWindow().getDecorView(), "Unit 2 Colours");
        waitFor(() -> texts(activity).contains("Lesson 1 Let's talk"));
        clickText(activity.getWindow().getDecorView(), "Lesson 1 Let's talk");
        waitFor(() -> texts(activity).contains("blue"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("red") && texts.contains("blue"));
    }

    /** A lesson's words, all picked under one question type of the word homework, show in the preview and are saved as a draft. */
    @Test
    public void englishLessonWordsPickedUnderATypeShowInThePreview() throws Exception {
        JsonObject cache = new JsonObject();
        cache.addProperty("tch001/609", "{\"book_id\":\"bk001\",\"book_name\":\"三年级英语上册\"}");
        server.state.seed.add("commonCache", cache);
        Activity activity = openEnglishSpecial();
        waitFor(() -> texts(activity).contains("Unit 2 Colours"));
        Thread.sleep(1000);
        StartSupport.idle();
        waitFor(() -> texts(activity).contains("Unit 2 Colours"));
        clickText(activity.getWindow().getDecorView(), "Unit 2 Colours");
        waitFor(() -> texts(activity).contains("Lesson 1 Let's talk"));
        clickText(activity.getWindow().getDecorView(), "Lesson 1 Let's talk");
        waitFor(() -> texts(activity).contains("blue") && texts(activity).contains("英译汉"));
        click(activity, "tv_select_all");
        clickText(activity.getWindow().getDecorView(), "英译汉");
        click(activity, "tv_preview");
        waitFor(() -> texts(activity).contains("英译汉 （2个，共4分）"));
        String texts = texts(activity);
        assertTrue(texts, texts.contains("英译汉 （2个，共4分）") && texts.contains("red") && !texts.contains("汉译英"));
        // the previewed words are saved into a draft homework
        clickText(activity.getWindow().getDecorView(), "保存草稿");
        waitFor(() -> server.state.seed.getAsJsonArray("homework").size() == 4);
        JsonObject draft = server.state.seed.getAsJsonArray("homework").get(3).getAsJsonObject();
        assertEquals("2", draft.get("state").getAsString());
        assertTrue(draft.get("workJson").getAsString(), draft.get("workJson").getAsString().contains("red"));
    }

    /** EnglishWorkSendFragment: an English word draft sent from the drafts box to the class picked. */
    @Test
    public void englishDraftIsSentToThePickedClass() throws Exception {
        JsonObject draft = homework("hw0002").deepCopy();
        draft.addProperty("id", "hw0003");
        draft.addProperty("Id", 3);
        draft.addProperty("title", "Unit 2 单词");
        draft.addProperty("hwtypecode", "114");
        draft.addProperty("bankid", "sub03");
        draft.addProperty("workJson", "{\"title\":\"Unit 2 单词\",\"hwTypeCode\":\"114\",\"quesdatas\":[]}");
        server.state.seed.getAsJsonArray("homework").add(draft);
        Activity activity = openHomework(0);
        loadSubjects(activity);
        click(activity, "cl_create_homework");
        click(activity, "cl_draft");
        waitFor(() -> texts(activity).contains("Unit 2 单词"));
        menu(activity, "Unit 2 单词", "发送学生");
        waitFor(() -> texts(activity).contains("三年级1班"));
        clickText(activity.getWindow().getDecorView(), "三年级1班");
        click(activity, "tv_send");
        waitFor(() -> homework("hw0003").get("state").getAsString().equals("1"));
        assertEquals("1", homework("hw0003").get("state").getAsString());
        assertEquals("114", homework("hw0003").get("hwtypecode").getAsString());
        assertEquals("三年级1班", homework("hw0003").get("classnames").getAsString());
    }

    /** DetailAdapter: a holder that showed the header, rebound to a detail row, looks as a fresh row. */
    @Test
    public void recycledHeaderHolderShowsAPlainDetailRow() {
        com.brasavia.pptAssistant.homework.create.choose.adapter.DetailAdapter adapter = new com.brasavia.pptAssistant.homework.create.choose.adapter.DetailAdapter();
        adapter.setDetails(java.util.Collections.singletonList(new com.brasavia.pptAssistant.homework.create.choose.bean.AnalysisBean.Detail()));
        assertRecycledRowLooksFresh(adapter, "tv_detail_top", "tv_detail_no", "tv_detail_type", "tv_detail_knowledge", "tv_detail_difficult");
    }

    /** TypeAdapter: the same for a type row. */
    @Test
    public void recycledHeaderHolderShowsAPlainTypeRow() {
        com.brasavia.pptAssistant.homework.create.choose.adapter.TypeAdapter adapter = new com.brasavia.pptAssistant.homework.create.choose.adapter.TypeAdapter();
        adapter.setTypes(java.util.Collections.singletonList(new com.brasavia.pptAssistant.homework.create.choose.bean.AnalysisBean.Type()));
        assertRecycledRowLooksFresh(adapter, "tv_top", "tv_type_type", "tv_type_number", "tv_type_percent");
    }

    /** KnowledgePointAdapter: the same for a knowledge point row. */
    @Test
    public void recycledHeaderHolderShowsAPlainKnowledgePointRow() {
        com.brasavia.pptAssistant.homework.create.choose.adapter.KnowledgePointAdapter adapter = new com.brasavia.pptAssistant.homework.create.choose.adapter.KnowledgePointAdapter();
        adapter.setPoints(java.util.Collections.singletonList(new com.brasavia.pptAssistant.homework.create.choose.bean.AnalysisBean.KnowledgePoint()));
        assertRecycledRowLooksFresh(adapter, "tv_point_top", "tv_point_knowledge", "tv_point_number", "tv_point_score");
    }

    private void assertRecycledRowLooksFresh(com.chad.library.adapter.base.BaseQuickAdapter<?, com.chad.library.adapter.base.BaseViewHolder> adapter, String top, String... texts) {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(app);
        com.chad.library.adapter.base.BaseViewHolder recycled = adapter.onCreateViewHolder(parent, 0), fresh = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        adapter.onBindViewHolder(fresh, 1);
        assertEquals(look(fresh.itemView), look(recycled.itemView));
        for (String name : texts) assertEquals(name, textLook(fresh.getView(id(name))), textLook(recycled.getView(id(name))));
        assertEquals(top, fresh.getView(id(top)).getVisibility(), recycled.getView(id(top)).getVisibility());
    }

    /** Text colour, size and style. */
    private static String textLook(android.view.View view) {
        android.widget.TextView text = (android.widget.TextView) view;
        return text.getCurrentTextColor() + " " + text.getTextSize() + " " + (text.getTypeface() == null ? 0 : text.getTypeface().getStyle());
    }

    /** HomeWorkBean as the send screens take it in their arguments: its fields come back from a parcel. */
    @Test
    public void homeworkBeanKeepsItsFieldsThroughAParcel() {
        com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean bean = new com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean();
        bean.setTitle("第一单元");
        bean.getClassIds().add("c1");
        bean.getQuesdatas().add(new com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean());
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(bean, 0);
        parcel.setDataPosition(0);
        com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean read = parcel.readParcelable(bean.getClass().getClassLoader());
        parcel.recycle();
        assertEquals("第一单元", read.getTitle());
        assertEquals("[c1]", read.getClassIds().toString());
        assertEquals(1, read.getQuesdatas().size());
    }
}
