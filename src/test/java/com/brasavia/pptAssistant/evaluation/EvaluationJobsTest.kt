/*
 * Robolectric tests that drive the evaluation API, the evaluation screens, an H5 assessment tile
 * and two pad launcher entries against a local server, whose state the tests both change
 * beforehand and read back to check what the app saved. Before each test the server is started,
 * the app's base URL and loaded debug setting are pointed at it, teacher mode is entered, and a
 * teacher is signed in; after each test the login is cleared and the server stopped. Suspend API
 * calls go through call, which runs them on a worker thread while the main looper is idled. Screen
 * tests start activities by class name, then poll the view tree through top, await, rowWith, tap
 * and withText, each of which idles the looper between tries for about five seconds at most.
 */
package com.brasavia.pptAssistant.evaluation

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.utils.GsonUtil
import android.os.Looper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubResponse
import server.StubServer
import start.AppStart.StartSupport

/**
 * Student evaluation against the stand-in server, and the pad launcher's entries. The screens are named by string, as
 * TeachOpenHelper and the launcher start them.
 */
@RunWith(RobolectricTestRunner::class)
class EvaluationJobsTest {

    /**
     * Recreated in each test's setup, so seed data changed by one test, such as removed students
     * or groups, does not carry into the next.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // Each test gets its own server, and its base URL is handed both to StartSupport and to
        // the debug setting below.
        server = StubServer.start(0)
        StartSupport.pointAtServer(server.baseUrl())
        // the app's statics outlive one test: point the loaded setting at this test's server
        environment.ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        // the teacher app's mode, in which requests carry the signed-in teacher's token
        com.brasavia.common.config.ConfigFlags.TeacherFlags.enterTeacherMode(false)
        // The token from this login is the one later tests expect in report URLs, read back
        // through session2.UserInfo.getToken().
        val token = server.state.login("teacher01", "123456")
        // The server's user JSON is turned into a UserBean with Gson and made the current session
        // user, so requests run as teacher01.
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
    }

    @After
    fun stop() {
        // Launcher tests store a logged-in user and the LauncherLogged value in AppPrefs; clearing
        // both here keeps a later test from starting already signed in.
        com.brasavia.common.utils.AppPrefs.setLoginUser(null)
        com.brasavia.common.utils.AppPrefs.removeAppValue("LauncherLogged")
        server.stop()
    }

    /** Runs a request off the main thread while the main looper, where the app hands back answers, keeps turning. */
    private fun <T> call(block: suspend () -> T): T {
        // Carries the block's value or exception from the worker thread back to the test thread.
        val result = CompletableFuture<T>()
        // The block runs on its own thread because answers are handed back on the main looper,
        // which only this test thread can idle; running the block here would leave nothing to turn
        // the looper.
        Thread {
            try {
                // runBlocking lets the worker thread wait for the suspend block.
                result.complete(runBlocking { block() })
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }.start()
        // Deadline of ten seconds; a block that finishes after about 350 ms ends the loop after
        // roughly 35 rounds of idle and sleep.
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            // Runs whatever the app has posted to the main looper so far, such as the delivery of
            // a finished request.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        try {
            // If the deadline passed without a result, this get waits one more second and then
            // throws a TimeoutException, failing the test.
            return result.get(1, java.util.concurrent.TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            // Unwraps the worker's exception so callers catch the API's own exception; the refusal
            // tests read its message with errorMessage.
            throw e.cause!!
        }
    }

    /**
     * Starts any screen of the app's package from its class name alone, without a compile-time
     * reference to its class.
     */
    private fun launch(name: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        return StartSupport.launch(app, Intent().setComponent(ComponentName(app.packageName, name)), 1)
    }

    @Test
    fun evaluationTypesOfAClassifyAndPraiseComeFromTheServer() {
        // praise 0, as the points dialog asks: all of the classify's types, praise 1 and to improve -1
        val types = call { EvaluationAPI.getTypeListInClassify("mtr01", 0) }
        // Order and names must match the server's list for classify mtr01 exactly; praise 0
        // returns all three types.
        assertEquals(listOf("积极发言", "认真听讲", "上课走神"), types.map { it.name })
        // A praise of 1 marks a praise tag and -1 a tag to improve, as the filtered call below
        // shows.
        assertEquals(listOf(1, 1, -1), types.map { it.praise })
        // Asking with -1 keeps only the tag whose praise is -1.
        val improve = call { EvaluationAPI.getTypeListInClassify("mtr01", -1) }
        assertEquals(listOf("上课走神"), improve.map { it.name })
    }

    @Test
    fun addedClassifyStandsInTheSchoolMetricsAndCanBeDeleted() {
        // The title is the only argument this test varies; "[]" and "" are passed as the other two
        // unchanged.
        call { EvaluationAPI.addClassify2("阅读习惯", "[]", "") }
        // first throws if no metric has this title, which fails the test before the delete runs.
        val added = call { EvaluationAPI.getSchoolMetrics2() }.first { it.title == "阅读习惯" }
        call { EvaluationAPI.deleteClassify2(added.id) }
        // A fresh read after the delete must no longer contain the title.
        assertTrue(call { EvaluationAPI.getSchoolMetrics2() }.none { it.title == "阅读习惯" })
    }

    @Test
    fun emptyClassifyTitleAndUnknownClassifyAreRefused() {
        // Each refused call must throw; reaching fail means the server took the request.
        try {
            // A title of two spaces is expected to be refused just as an empty one.
            call { EvaluationAPI.addClassify2("  ", "[]", "") }
            fail("an empty title was taken")
        } catch (e: Exception) {
            // The expected text is the message for an empty classify name.
            assertEquals("分类名称不能为空", e.errorMessage())
        }
        try {
            // An id that matches no classify must be refused with a not-found message.
            call { EvaluationAPI.deleteClassify2("none") }
            fail("an unknown classify was deleted")
        } catch (e: Exception) {
            assertEquals("分类不存在", e.errorMessage())
        }
    }

    @Test
    fun evaluationOpensWithTheTeachersClassesAndAClassWithItsStudents() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        // Waits until the class list shows the class; await returns its last texts even if the
        // wait ran out, so the assertion below reports what was shown.
        val texts = await(activity, "三年级1班")
        assertTrue(texts.toString(), texts.toString().contains("三年级1班"))
        val list = top(activity).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rv_select_class)
        // Clicks the first row directly through its view holder, not through tap.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing a class must replace the class list with the home fragment.
        assertEquals("EvaluationHomeFragment", top(activity).javaClass.simpleName)
        val students = await(activity, "赵小刚")
        assertTrue(students.toString(), students.containsAll(listOf("张小明", "赵小刚")))
        // quick search, opened by its entry: a letter keeps the students whose pinyin initials start with it
        tap(top(activity).requireView(), "搜索")
        tap(top(activity).requireView(), "Z")
        // Read right away because tap already idled the looper after the click.
        val found = StartSupport.visibleTexts(activity.window.decorView)
        assertTrue(found.toString(), found.containsAll(listOf("张小明", "赵小刚")) && "李小红" !in found)
        // on 小组 the keyboard, come up from the bottom, leaves the group scheme and the group count above it
        tap(top(activity).requireView(), "小组")
        await(activity, "(公共)班级分组")
        tap(top(activity).requireView(), "搜索")
        // The scheme label's parent is taken as the group page, so the keyboard is looked up
        // within that page only.
        val page = withText(top(activity).requireView(), "(公共)班级分组")!!.parent as android.view.View
        val keyboard = page.findViewById<com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard>(app.res3.ViewIds.mQuickSearchKeyBoard)
        assertTrue(keyboard.isShowing())
        // Local lambda, shadowing the top function, that gives a view's y position on screen.
        val top = { v: android.view.View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // Each text's bottom edge, its top plus its height, must lie at or above the keyboard's
        // top edge.
        for (text in listOf("(公共)班级分组", "5")) withText(page, text)!!.let { assertTrue(text, top(it) + it.height <= top(keyboard)) }
    }

    /** The fragment on top of the evaluation's fragment stack, and its view's texts once the looper ran. */
    private fun top(activity: Activity): androidx.fragment.app.Fragment {
        // Runs pending work first, so a fragment started by the last click is already in place.
        StartSupport.idle()
        // The last visible fragment counts as the top one; last throws when no fragment is
        // visible.
        return (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.last { it.isVisible }
    }

    /**
     * Polls until text appears in the visible texts, returning the last texts read whether or not
     * it did.
     */
    private fun await(activity: Activity, text: String): List<String> {
        var texts = StartSupport.visibleTexts(activity.window.decorView)
        // At most 50 rounds of 100 ms, about five seconds.
        for (i in 0 until 50) {
            // Matches anywhere in the list's string form, so text inside a longer entry also
            // counts.
            if (texts.toString().contains(text)) break
            Thread.sleep(100)
            StartSupport.idle()
            texts = StartSupport.visibleTexts(activity.window.decorView)
        }
        return texts
    }

    /** The row of a list under root that shows text, once the looper has run (null when none does). */
    private fun rowWith(root: android.view.View, text: String): android.view.View? {
        // Up to 50 tries, idling before each so rows bound by the adapter are counted.
        for (i in 0 until 50) {
            StartSupport.idle()
            findRow(root, text)?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /**
     * Depth-first search that checks a view before its children.
     */
    private fun findRow(view: android.view.View, text: String): android.view.View? {
        // Only a direct child of a RecyclerView counts, so the result is a whole list item; when
        // lists are nested, the outer item holding the text is found first.
        if (view.parent is androidx.recyclerview.widget.RecyclerView && StartSupport.visibleTexts(view).contains(text)) return view
        // Children are searched in child order, and the first match wins.
        if (view is android.view.ViewGroup) for (c in 0 until view.childCount) findRow(view.getChildAt(c), text)?.let { return it }
        return null
    }

    /** Taps the word text under root as a user would: the view that shows it, or the row around it that takes the tap. */
    private fun tap(root: android.view.View, text: String) {
        // Null until a view with the text is found; if none appears in time, the !! below ends the
        // test with an exception.
        var view: android.view.View? = null
        for (i in 0 until 50) {
            StartSupport.idle()
            view = withText(root, text)
            if (view != null) break
            Thread.sleep(100)
        }
        // A label inside a row usually has no listener itself, so this climbs to the first
        // ancestor that has one.
        while (!view!!.hasOnClickListeners()) view = view.parent as android.view.View
        // performClick runs that listener directly, without touch events.
        view.performClick()
        StartSupport.idle()
    }

    /**
     * Finds the first shown TextView, depth-first, whose whole text equals text.
     */
    private fun withText(view: android.view.View, text: String): android.view.View? {
        // Skips hidden subtrees, so text in a gone page or tab is never matched.
        if (!view.isShown) return null
        // Only an exact match counts; "点评 (2)" does not match "点评".
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (c in 0 until view.childCount) withText(view.getChildAt(c), text)?.let { return it }
        return null
    }

    /**
     * Content of the most recently shown PopupWindow as tracked by Robolectric, which here is the
     * points popup.
     */
    private fun popup(): android.view.View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** In a student's points popup, a tag added on 待改进 of 全部点评 takes a classify from the picker and is kept as one to improve. */
    @Test
    fun aTagAddedOnToImproveIsKeptAsOneToImprove() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        tap(activity.window.decorView, "三年级1班")
        tap(top(activity).requireView(), "张小明")
        // The popup of the student just tapped.
        val dialog = popup()
        // Waits until the popup's tag list has loaded.
        rowWith(dialog, "积极发言")
        tap(dialog, "待改进")
        // After switching to 待改进, an improve tag is shown and the praise tag 积极发言 no longer is.
        assertTrue(rowWith(dialog, "作业拖拉") != null && withText(dialog, "积极发言") == null)
        tap(dialog, "添加标签")
        val form = top(activity)
        val add = form.requireView()
        // Text is set directly on the field, without typed key events.
        add.findViewById<android.widget.EditText>(app.res3.ViewIds.edt_evaluation_name).setText("坐姿不正")
        // the form takes one tap a second, as a person gives them
        Thread.sleep(1000)
        // Opens the classify picker; the next tap chooses a group and the one after it picks the
        // classify in a dialog.
        tap(add, "所属指标")
        tap(top(activity).requireView(), "行为习惯")
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "课堂纪律")
        await(activity, "课堂纪律")
        Thread.sleep(1000)
        tap(add, "保存")
        // The seed array is read once; the loop below relies on the server adding the new type to
        // this same array object.
        val types = server.state.seed.getAsJsonArray("evaluationTypes")
        // Up to 50 polls of 100 ms each, idling so the save request's answer is handled.
        for (i in 0 until 50) {
            if (types.any { it.asJsonObject.get("name").asString == "坐姿不正" }) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        val added = types.map { it.asJsonObject }.first { it.get("name").asString == "坐姿不正" }
        // Added under 待改进, the tag must be saved with praise -1.
        assertEquals(-1, added.get("praise").asInt)
        // The expected id is that of the classify picked in the dialog.
        assertEquals("mtr04", added.get("classifyId").asString)
    }

    /** A class without students says so, rather than showing a lone 全班 tile. */
    @Test
    fun aClassWithoutStudentsSaysSo() {
        // The first class's students, emptied in place before the screen starts so the class loads
        // with none.
        val students = server.state.classes()[0].asJsonObject.getAsJsonArray("students")
        // Removes from the front until the array is empty.
        while (students.size() > 0) students.remove(0)
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        tap(activity.window.decorView, "三年级1班")
        assertTrue(await(activity, "暂无学生").contains("暂无学生"))
    }

    /** 多人评价 chooses several students; one tag then rates each of them. */
    @Test
    fun multiSelectRatesEachChosenStudent() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        tap(activity.window.decorView, "三年级1班")
        val home = top(activity).requireView()
        tap(home, "多人评价")
        tap(home, "张小明")
        tap(home, "李小红")
        tap(home, "点评 (2)")
        tap(popup(), "积极发言")
        // Null until the server holds an evaluations array, which the ?. calls allow for.
        val rated = { server.state.seed.getAsJsonArray("evaluations")?.map { it.asJsonObject.get("targetId").asString } }
        for (i in 0 until 50) {
            // Two entries mean one rating per chosen student.
            if (rated()?.size == 2) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        // The ids are expected in the order the two students were tapped.
        assertEquals(listOf("stu101", "stu102"), rated())
    }

    /** A student's points dialog offers the tags; a praise tag given moves the student's score here and on the server. */
    @Test
    fun aPraiseTagGivenToAStudentMovesTheStudentsScore() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        await(activity, "三年级1班")
        top(activity).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rv_select_class)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val students = top(activity).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rv_student_list)
        // rowWith idles the looper while it waits for the student's row to be bound.
        rowWith(students, "张小明")!!.performClick()
        StartSupport.idle()
        // The points popup opened by the row click.
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        rowWith(dialog.contentView, "积极发言")!!.performClick()
        // the student's badge counts the praise score
        val badge = { rowWith(students, "张小明")!!.findViewById<android.widget.TextView>(app.res3.ViewIds.stv_eva).text.toString() }
        // This loop only sleeps, because badge calls rowWith, which idles the looper on each try.
        for (i in 0 until 50) {
            if (badge() == "1") break
            Thread.sleep(100)
        }
        assertEquals("1", badge())
        // The first saved rating must name the tapped student and the tapped tag.
        val rating = server.state.seed.getAsJsonArray("evaluations")[0].asJsonObject
        assertEquals("stu101", rating.get("targetId").asString)
        assertEquals("evt01", rating.get("evaTypeId").asString)
    }

    /** A classify made from a praise and an improve tag of the pool shows with its counts; opened again, it takes another name. */
    @Test
    fun aClassifyMadeFromPoolTagsShowsItsCountsAndIsRenamed() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        await(activity, "三年级1班")
        top(activity).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rv_select_class)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        top(activity).requireView().findViewById<android.view.View>(app.res3.ViewIds.tv_right).performClick()
        // The pool's counts: two praise tags and one improve tag.
        assertTrue(await(activity, "表扬2项，改进1项").contains("表扬2项，改进1项"))
        tap(top(activity).requireView(), "新建分类")
        val create = top(activity).requireView()
        create.findViewById<android.widget.EditText>(app.res3.ViewIds.edt_name).setText("阅读习惯")
        // Clicking a tag's cl_body selects it for the new classify.
        rowWith(create, "乐于助人")!!.findViewById<android.view.View>(app.res3.ViewIds.cl_body).performClick()
        // tv_criticism is clicked between the two picks, so 作业拖拉 is chosen after it.
        create.findViewById<android.view.View>(app.res3.ViewIds.tv_criticism).performClick()
        rowWith(create, "作业拖拉")!!.findViewById<android.view.View>(app.res3.ViewIds.cl_body).performClick()
        tap(create, "保存")
        // Must find the new classify's row in the list.
        val row = rowWith(activity.window.decorView, "阅读习惯")!!
        // One praise and one improve tag, as chosen above.
        assertTrue(await(activity, "表扬1项，改进1项").contains("表扬1项，改进1项"))
        // Clicking the saved row opens it again for editing.
        row.performClick()
        val edit = top(activity).requireView()
        // the classify's own tags are listed, chosen
        assertTrue(rowWith(edit, "乐于助人") != null)
        edit.findViewById<android.widget.EditText>(app.res3.ViewIds.edt_name).setText("阅读与书写")
        tap(edit, "保存")
        // the teacher's own classify carries the tag 个人
        val renamed = StartSupport.visibleTexts(rowWith(activity.window.decorView, "阅读与书写")!!)
        assertTrue(renamed.toString(), renamed.contains("个人"))
        // the reloaded list's title row shows no texts of the metric row it was before
        assertEquals(1, StartSupport.visibleTexts(activity.window.decorView).count { it == "全部标签" })
        // The teacher's own classify is told apart by a non-empty teacherId.
        val saved = server.state.seed.getAsJsonArray("evaluationMetrics").map { it.asJsonObject }.first { it.get("teacherId").asString.isNotEmpty() }
        assertEquals("阅读与书写", saved.get("title").asString)
        val types = server.state.seed.getAsJsonArray("evaluationTypes").map { it.asJsonObject }
        // Only the two chosen types belong to the saved classify, in the server's order.
        assertEquals(listOf("evt05", "evt06"), types.filter { it.get("classifyId").asString == saved.get("id").asString }.map { it.get("typeId").asString })
    }

    @Test
    fun classifyEditorOfAClassListsTheSchoolsMetrics() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        await(activity, "三年级1班")
        val list = top(activity).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rv_select_class)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val home = top(activity)
        assertEquals("EvaluationHomeFragment", home.javaClass.simpleName)
        home.requireView().findViewById<android.view.View>(app.res3.ViewIds.tv_right).performClick()
        assertEquals("EvaluationClassifyFragment", top(activity).javaClass.simpleName)
        val texts = await(activity, "小组合作")
        assertTrue(texts.toString(), texts.containsAll(listOf("课堂表现", "小组合作")))
    }

    /** No screen opens the evaluation's group manager, so it is started on the evaluation's stack as its callers would. */
    @Test
    fun groupEditorSavesTheRenamedGroupWithoutTheStudentTakenOut() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        await(activity, "三年级1班")
        (activity as com.weikaiyun.fragmentation.SupportActivity).start(
            com.brasavia.pptAssistant.evaluation.group.GroupManageFragment.newInstance("cls001", "三年级1班", 0, ""))
        // The first class starts with two groups.
        await(activity, "共2组")
        val groups = top(activity).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rl_group_manage)
        // Opens the editor of the first group.
        groups.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(app.res3.ViewIds.img_edit).performClick()
        val edit = top(activity).requireView()
        // Clicks the first current member; the saved studentIds checked at the end show that
        // member gone.
        edit.findViewById<androidx.recyclerview.widget.RecyclerView>(app.res3.ViewIds.rl_group_current)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        edit.findViewById<android.widget.EditText>(app.res3.ViewIds.edt_group_name).setText("阅读组")
        edit.findViewById<android.view.View>(app.res3.ViewIds.tv_save_group).performClick()
        // Waits until the manager is back on top; top idles the looper each time it is called.
        for (i in 0 until 50) {
            if (top(activity) is com.brasavia.pptAssistant.evaluation.group.GroupManageFragment) break
            Thread.sleep(100)
        }
        val texts = await(activity, "阅读组")
        assertTrue(texts.toString(), texts.contains("阅读组") && texts.contains("共2组"))
        // The first group of the first class, as the server stored it.
        val saved = server.state.classes()[0].asJsonObject.getAsJsonArray("groups")[0].asJsonObject
        assertEquals("阅读组", saved.get("name").asString)
        // Only stu102 is left in the group.
        assertEquals("[\"stu102\"]", saved.get("studentIds").toString())
    }

    /** The class list's 统计报告 and a class's 班级报告 open their H5 reports with the teacher's token. */
    @Test
    fun statisticsOpenTheSchoolAndClassReportsWithTheTeachersToken() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        // 统计报告 is tapped on the class list.
        tap(activity.window.decorView, "统计报告")
        val report = top(activity) as com.brasavia.browser.MKBrowserFragment
        assertEquals("EvaluationWebViewFragment", report.javaClass.simpleName)
        assertEquals("统计报告", report.config.title)
        // The URL is taken from the shadow of the fragment's web view.
        val url = shadowOf(report.bridgeWebView).lastLoadedUrl
        assertTrue(url, url.contains("/evaluateHome?") && url.contains("token=" + session2.UserInfo.getToken()))
        // Back to the class list, so a class can be chosen.
        activity.onBackPressed()
        tap(activity.window.decorView, "三年级1班")
        tap(top(activity).requireView(), "班级报告")
        val classUrl = shadowOf((top(activity) as com.brasavia.browser.MKBrowserFragment).bridgeWebView).lastLoadedUrl
        // The class report carries the class id and the same token.
        assertTrue(classUrl, classUrl.contains("/classEva?classid=cls001") && classUrl.contains("token=" + session2.UserInfo.getToken()))
    }

    /** On the 小组 tab a group opens with its students chosen; 点评小组 and a tag rate the group. */
    @Test
    fun aGroupIsRatedFromTheGroupTab() {
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        tap(activity.window.decorView, "三年级1班")
        tap(top(activity).requireView(), "小组")
        tap(top(activity).requireView(), "第一组")
        tap(top(activity).requireView(), "点评小组")
        tap(popup(), "积极发言")
        // Records the name of every evaluated target.
        val rated = { server.state.seed.getAsJsonArray("evaluations")?.map { it.asJsonObject.get("targetName").asString } }
        for (i in 0 until 50) {
            if (rated()?.isNotEmpty() == true) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        // One rating, made for the group, named after it.
        assertEquals(listOf("第一组"), rated())
    }

    /** A chosen scheme without groups yet shows the group stepper on 小组, also when its empty group list comes back before the scheme list. */
    @Test
    fun aSchemeWithoutGroupsOffersToCreateThemWhicheverAnswerComesFirst() {
        // Released once the group list has been answered.
        val groupsAnswered = java.util.concurrent.CountDownLatch(1)
        // Holds the scheme answer until the test releases it.
        val schemesHeld = java.util.concurrent.CountDownLatch(1)
        // Answers with an empty group list and records that the answer was sent.
        server.route("/screen/evagroup/getGroupEvaList") { _, _ ->
            groupsAnswered.countDown()
            StubResponse.ok(com.google.gson.JsonArray())
        }
        // Blocks the server's answer for up to ten seconds, so the empty group list arrives first.
        server.route("/userMgr/baseGroupScheme/getGroupSchemeList") { _, _ ->
            schemesHeld.await(10, java.util.concurrent.TimeUnit.SECONDS)
            StubResponse.ok(com.google.gson.JsonParser.parseString(
                "[{\"id\":\"scheme-cls001\",\"schemeName\":\"班级分组\",\"schemeType\":1}]"))
        }
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        tap(activity.window.decorView, "三年级1班")
        tap(top(activity).requireView(), "小组")
        // The group tab is a child fragment of the home fragment.
        val page = top(activity).childFragmentManager.fragments.first { it is com.brasavia.pptAssistant.evaluation.child.StudentGroupFragment }
        val groupsShown = { groupsAnswered.count == 0L &&
            org.robolectric.util.ReflectionHelpers.getField<io.reactivex.disposables.Disposable?>(page, "studentListDisposable")?.isDisposed == true }
        // Waits until the empty group list has been answered and the page's private
        // studentListDisposable reads as disposed.
        for (i in 0 until 50) {
            if (groupsShown()) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        // This must hold before the schemes are released, or the intended order was not reached.
        assertTrue(groupsShown())
        // Lets the scheme answer go out.
        schemesHeld.countDown()
        for (i in 0 until 50) {
            // schemeList is read through reflection; non-null means the page has taken in the
            // schemes.
            if (org.robolectric.util.ReflectionHelpers.getField<Any?>(page, "schemeList") != null) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        val view = page.requireView()
        // Both the group stepper and the scheme chooser must be shown.
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(app.res3.ViewIds.cl_group_add).visibility)
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(app.res3.ViewIds.rl_choose_group).visibility)
    }

    /** 小组 → 分组管理 lists the class's grouping; opened, 随机分配 puts every student of the class in a group and saves it, and 小组's quick search finds the saved groups. */
    @Test
    fun groupManagementFromTheGroupTabSavesARandomGrouping() {
        // 陈小丽 is in no group yet
        val groups = server.state.classes()[0].asJsonObject.getAsJsonArray("groups")
        // Removes the second member of the second group, leaving one student outside any group.
        groups[1].asJsonObject.getAsJsonArray("studentIds").remove(1)
        val activity = launch("com.brasavia.pptAssistant.evaluation.EvaluationActivity")
        tap(activity.window.decorView, "三年级1班")
        tap(top(activity).requireView(), "小组")
        tap(top(activity).requireView(), "分组管理")
        rowWith(top(activity).requireView(), "班级分组")!!.findViewById<android.view.View>(app.res3.ViewIds.view_group).performClick()
        assertTrue(await(activity, "共2组").contains("共2组"))
        // A confirm dialog follows; its 确定 is tapped through the latest shown dialog.
        tap(top(activity).requireView(), "随机分组")
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        // Total student count over all groups of the first class.
        val grouped = { server.state.classes()[0].asJsonObject.getAsJsonArray("groups").sumOf { it.asJsonObject.getAsJsonArray("studentIds").size() } }
        for (i in 0 until 50) {
            // Four means each student is in a group, the ungrouped one included.
            if (grouped() == 4) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        assertEquals(4, grouped())
        // back on 小组, the saved groups reload and quick search finds them by their initials: D, E keeps 第二组
        activity.onBackPressed()
        activity.onBackPressed()
        // As in the earlier test, the scheme label's parent is taken as the group page.
        val page = withText(top(activity).requireView(), "(公共)班级分组")!!.parent as android.view.View
        for (i in 0 until 50) {
            // Two groups of two students each show 2人 twice once the page has reloaded.
            if (StartSupport.visibleTexts(page).count { it == "2人" } == 2) break
            Thread.sleep(100)
            StartSupport.idle()
        }
        tap(top(activity).requireView(), "搜索")
        // Typed initials D and E narrow the groups down to 第二组 only.
        tap(page, "D")
        tap(page, "E")
        val found = StartSupport.visibleTexts(page)
        assertTrue(found.toString(), "第二组" in found && "第一组" !in found)
    }

    @Test
    fun assessTileOpensTheH5AssessmentWithTheTeachersToken() {
        val app = RuntimeEnvironment.getApplication()
        // A plain host activity that opens the tile and records the intent it starts.
        val host = org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
        val tile = com.brasavia.pptAssistant.themeapp.model.ThemeAppModel().apply {
            appType = "H5"
            appName = "综合素质评价"
            linkUrl = server.baseUrl() + "/h5/assess.html"
            // datas carries the JSON naming the assessment package.
            datas = "{\"appPackageName\":\"datedu.teacher.home.assess\"}"
        }
        // open returns a Result, which must be a success.
        assertTrue(com.brasavia.pptAssistant.themeapp.ThemeOpenApp.open(host, tile).isSuccess)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EvaluationWebActivity::class.java.name, intent.component!!.className)
        // Starts the web activity with the intent the tile produced.
        val activity = org.robolectric.Robolectric.buildActivity(EvaluationWebActivity::class.java, intent).setup().get()
        StartSupport.idle()
        // The first browser fragment inside the web activity.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<com.brasavia.browser.MKBrowserFragment>().first()
        val url = shadowOf(page.bridgeWebView).lastLoadedUrl
        // The link gets a userid query and the teacher's token.
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/assess.html?userid=") && url.contains("token=" + session2.UserInfo.getToken()))
        // The web activity runs in this app's package.
        assertEquals(app.packageName, activity.packageName)
    }

    /**
     * Builds an intent for a launcher entry by class name; with withLogin it adds the extras the
     * launcher gives.
     */
    private fun launcherIntent(name: String, withLogin: Boolean): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setComponent(ComponentName(app.packageName, name))
        // The login, user and debug extras are taken from the current session user and this
        // server.
        if (withLogin) {
            // what the pad launcher hands over: its login, its user and its environment setting
            intent.putExtra("LAUNCHER_LOGIN_MODEl", "{\"loginName\":\"teacher01\",\"userId\":\"" + session2.UserInfo.getUserId() + "\"}")
                .putExtra("LAUNCHER_USER_MODEL", GsonUtil.toJson(session2.UserInfo.getUser()))
                .putExtra("LAUNCHER_DEBUG_MODEL", "{\"customUrl\":\"" + server.baseUrl() + "/\"}")
        }
        return intent
    }

    @Test
    fun launcherEvaluationEntrySignsInWithTheLaunchersLoginAndOpensTheEvaluation() {
        val app = RuntimeEnvironment.getApplication()
        // Clears the session user, so the entry must sign in from its extras alone.
        session2.UserInfo.setUser(null)
        val token = server.state.login("teacher01", "123456")
        val user = GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java)
        // Built with false and given its extras by hand, because launcherIntent(true) would read
        // the session user that was just cleared.
        val intent = launcherIntent("com.brasavia.launcher.LauncherEvaluationActivity", false)
            .putExtra("LAUNCHER_LOGIN_MODEl", "{\"loginName\":\"teacher01\",\"userId\":\"" + user.id + "\"}")
            .putExtra("LAUNCHER_USER_MODEL", GsonUtil.toJson(user))
            .putExtra("LAUNCHER_DEBUG_MODEL", "{\"customUrl\":\"" + server.baseUrl() + "/\"}")
        // setup drives the entry through its start.
        val entry = org.robolectric.Robolectric.buildActivity(com.brasavia.launcher.LauncherEvaluationActivity::class.java, intent).setup().get()
        // The entry finishes itself right after handing over.
        assertTrue(entry.isFinishing)
        // The next activity started through the application must be the evaluation screen.
        assertEquals(EvaluationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The launcher's login must be stored as the signed-in user.
        assertTrue(com.brasavia.common.utils.AppPrefs.getLoginUser().isLogin)
        assertEquals(token, session2.UserInfo.getToken())
    }

    @Test
    fun launcherDisplayTableOpensTheCameraBooth() {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted before the entry starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val entry = org.robolectric.Robolectric.buildActivity(com.brasavia.launcher.LauncherDisplayTableActivity::class.java,
            launcherIntent("com.brasavia.launcher.LauncherDisplayTableActivity", true)).setup().get()
        // Runs pending work so the entry's follow-up start is recorded.
        StartSupport.idle()
        assertTrue(entry.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(com.brasavia.camera.TakePhotoActivity::class.java.name, next.component!!.className)
        // The camera is opened in booth mode.
        assertEquals("MODE_BOOTH", next.getStringExtra("KEY_MODE"))
    }

    @Test
    fun launcherEntryWithoutTheLaunchersLoginSaysSoAndCloses() {
        val entry = org.robolectric.Robolectric.buildActivity(com.brasavia.launcher.LauncherEvaluationActivity::class.java,
            launcherIntent("com.brasavia.launcher.LauncherEvaluationActivity", false)).setup().get()
        assertTrue(entry.isFinishing)
        // Without the launcher's extras, the entry shows this toast.
        assertEquals("参数异常，请检查应用版本", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Null means no activity was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
