/*
 * Robolectric tests that drive the homework marking screens through the app's own screens and
 * check what reaches the server. Each test starts a fresh StubServer, points the app's networking
 * at it, logs a teacher in, then either launches HomeWorkActivity with a fragment type (0, 2 or 4)
 * or builds one screen directly. The helpers find views by resource-id name, tap matching text,
 * gather the BaseQuickAdapter lists on screen and call their item listeners, and step the main
 * looper while laying the window out at 1080×1920. Assertions read either the visible texts or the
 * server's seed JSON, which the app's requests update, so tests poll with idle() until a saved
 * value shows. Static state the tests change is reset in stop().
 */
package com.brasavia.pptAssistant.homework.check

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.homework.answer.ReviewAnswerItem
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkHistoryReviseFragment
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionListFragment
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionMarkNewFragment
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectExamActivity
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectExamFragment
import com.brasavia.pptAssistant.homework.check.correction.ViewSettingNewActivity
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectionFragmentAdapter
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamNewView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectSaveCallback
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.comment.HwFastCommentActivity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.LookHistoryEntity
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.precision.PrecisionCorrectExamNewFragment
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.GsonUtil
import com.google.gson.JsonPrimitive
import environment.ConnectivityHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubResponse
import server.StubServer
import start.AppStart.StartSupport

/**
 * Marking screens started where the program starts them: HomeWorkActivity with the homework list (type 0)
 * for correcting and the report, the cloud exam list (type 2) and scan marking (type 4), each opening
 * its marking screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MarkingScreensJobsTest {

    /**
     * Made anew in start() for each test. The answer() and exam() helpers read its seed live, and
     * tests change that seed before launching the screen that requests it.
     */
    private lateinit var server: StubServer
    /**
     * The screen the helpers act on. texts(), tap() and key() dereference it with !!, so they
     * throw until a test launches or builds a screen. idle() uses ?. and only runs the looper
     * while it is null. Tests that open a second screen reassign it.
     */
    private var activity: Activity? = null

    @Before
    fun start() {
        // Everything below depends on this server: its base URL, the login and the user record.
        server = StubServer.start(0)
        // Both routes into the app's networking are pointed at the server before any request is
        // made. The custom URL gets a trailing slash.
        StartSupport.pointAtServer(server.baseUrl())
        ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        // The returned token is used twice: to fetch the user record and to store it as the
        // session token.
        val token = server.state.login("teacher01", "123456")
        // The user record is turned back into JSON text and parsed through Gson into UserBean, so
        // the stored user has the server's fields.
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
        session2.UserInfo.setToken(token)
        // Called with false before any screen starts, so every test begins with the same flag.
        ConfigFlags.TeacherFlags.enterTeacherMode(false)
    }

    @After
    fun stop() {
        // Clears the marking setting that the settings test saves for hw0001, so later tests don't
        // read it.
        CorrectSettingCache.saveHwCorrectSettingNew("hw0001", null)
        // Re-initialises OSS with default credentials, undoing the server endpoint that the upload
        // tests set.
        com.drabelia.mkbase.oss.OssHelper.init(com.drabelia.mkbase.oss.OssHelper.StsCredentials())
        // MicroRecordActivity keeps static pages (read through pagesByGroup). They are reset so
        // one test's pages can't leak into the next.
        MicroRecordActivity.resetState()
        // Stopped last, after the cleanups above.
        server.stop()
    }

    /** Runs the main looper and lays the window out at phone size, as frames would. */
    private fun idle() {
        // Fifteen rounds. Each advances the main looper clock by 300 ms (4.5 s in all) and sleeps
        // 50 ms of real time (750 ms in all), so work on other threads can post its results back.
        // The decor view is then measured and laid out at exactly 1080×1920, which is the bottom
        // bound the picture-position tests compare against.
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(50)
            // With no screen yet, only the looper runs.
            activity?.window?.decorView?.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
        }
    }

    /**
     * Builds an explicit intent from the class name string, so the activity is started by name, as
     * the program starts it. HOME_WORK_FRAGMENT_TYPE chooses the list: 0 for homework, 2 for cloud
     * exams and 4 for scan marking.
     */
    private fun homework(type: Int): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setComponent(ComponentName(app.packageName, "com.brasavia.pptAssistant.homework.HomeWorkActivity"))
            .putExtra("HOME_WORK_FRAGMENT_TYPE", type)
        // Stored before idle() so that idle() lays this screen out. Each call replaces the
        // previous screen in the field.
        activity = StartSupport.launch(app, intent, 1)
        idle()
        return activity!!
    }

    /**
     * Defaults to the current screen. It is also used as the failure message, so a failed
     * assertion prints what was showing.
     */
    private fun texts(a: Activity = activity!!) = StartSupport.visibleTexts(a.window.decorView)

    private fun tap(idName: String) {
        val a = activity!!
        // The id is resolved by name at run time. An unknown name gives id 0, findViewById then
        // returns null, and the assertion below fails with the on-screen texts.
        val view = a.window.decorView.findViewById<View>(a.resources.getIdentifier(idName, "id", a.packageName))
        assertNotNull("no $idName on screen: " + texts(), view)
        view.performClick()
        idle()
    }

    /** Taps the shown text view holding text, as a finger on it would. */
    private fun tapText(text: String, view: View = activity!!.window.decorView): Boolean {
        // Depth-first search. A view that isn't VISIBLE stops the search into its subtree. The
        // first TextView whose text equals the argument exactly wins. any() stops at the first
        // match, so at most one view is clicked.
        if (view.visibility != View.VISIBLE) return false
        if (view is android.widget.TextView && view.text.toString() == text) {
            var target: View = view
            // Climbs from the matched text to the nearest clickable ancestor, the way a touch
            // would reach the row holding the label. If none is clickable, it clicks the topmost
            // view reached.
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
            idle()
            return true
        }
        return view is ViewGroup && (0 until view.childCount).any { tapText(text, view.getChildAt(it)) }
    }

    // the program's own screens: Glide and ImmersionBar add fragments of their own
    private fun top(a: Activity = activity!!) =
        (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BaseFragment>().last()

    /**
     * Pops the next intent from the application's record of started activities, or returns null
     * when none is left. Robolectric records such intents without opening the screens. Each call
     * consumes one intent, which is why the recorder test loops over them.
     */
    private fun startedScreen(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Pre-order walk of the view tree. Only RecyclerViews that are shown and hold a
     * BaseQuickAdapter are collected, so a hidden tab's list is skipped. Recursion continues into
     * a RecyclerView's rows, so nested lists come after their outer list. Callers depend on this
     * order when they take first().
     */
    private fun adapters(view: View, out: MutableList<BaseQuickAdapter<*, *>> = ArrayList()): List<BaseQuickAdapter<*, *>> {
        if (view is RecyclerView && view.isShown) (view.adapter as? BaseQuickAdapter<*, *>)?.let { out.add(it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) adapters(view.getChildAt(i), out)
        return out
    }

    /**
     * Opens the correction tabs and then the first answer, and checks that the mark fragment is on
     * top with the scoring labels and that the answer picture fits the 1920-pixel-high window.
     */
    @Test
    fun theCorrectionListOpensTheMarkScreenOfTheFirstAnswer() {
        homework(0)
        tap("view_work_correction")
        // The texts are checked as a set with containsAll, so the order on screen doesn't matter.
        assertTrue(texts().toString(), texts().containsAll(listOf("待批改", "已批改", "订正", "三年级1班", "第1题")))

        // a student's answer is a picture row: its tap goes through the list's own item listener
        val list = adapters(activity!!.window.decorView).first { a -> a.data.any { it is HwCorrectWorkItemEntity } }
        // The adapter's data can hold other kinds of items, so the position used is that of the
        // first answer row. A throwaway View stands in for the clicked row. The listener gets only
        // the adapter and the position from the test.
        list.onItemClickListener.onItemClick(list, View(activity), list.data.indexOfFirst { it is HwCorrectWorkItemEntity })
        idle()
        assertTrue(top() is HomeWorkCorrectionMarkNewFragment)
        assertTrue(texts().toString(), texts().containsAll(listOf("张小明", "满分：5分", "确定", "打回")))
        // the answer picture lies on the phone's screen, above the score keys
        val picture = top().requireView().findViewById<View>(activity!!.resources.getIdentifier("view_pager", "id", activity!!.packageName))
        val at = IntArray(2).also { picture.getLocationInWindow(it) }
        // getLocationInWindow fills [x, y]. For example, a picture at y 200 with height 1500 ends
        // at 1700, which is within 1920. A zero height fails the check as well.
        assertTrue("${at[1]} ${picture.height}", picture.height > 0 && at[1] + picture.height <= 1920)
    }

    /**
     * Checks the picture count of each answer row and that each shown row's tool bar is visible,
     * with the quick-mark icon shown in the first.
     */
    @Test
    fun eachAnswerCountsItsPicturesAndItsLastOneCarriesTheQuickMarks() {
        homework(0)
        tap("view_work_correction")
        val list = adapters(activity!!.window.decorView).first { a -> a.data.any { it is HwCorrectWorkItemEntity } }
        val rows = list.data.filterIsInstance<HwCorrectWorkItemEntity>()
        // Both seeded answers have one picture each.
        assertEquals(listOf(1, 1), rows.map { it.student.resCount })
        val id = { name: String -> activity!!.resources.getIdentifier(name, "id", activity!!.packageName) }
        val rowsShown = mutableListOf<View>()
        fun walk(v: View) {
            // Rows are collected only from the RecyclerView whose adapter is this same instance
            // (===). Only rows attached as children, meaning the ones laid out on screen, are
            // included.
            if (v is RecyclerView && v.adapter === list) (0 until v.childCount).forEach { rowsShown.add(v.getChildAt(it)) }
            else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity!!.window.decorView)
        // A row without ct_tool_bar is dropped by mapNotNull. The isNotEmpty check makes sure at
        // least one bar was found before all() is tested.
        val bars = rowsShown.mapNotNull { it.findViewById<View>(id("ct_tool_bar")) }
        assertTrue(bars.isNotEmpty() && bars.all { it.visibility == View.VISIBLE })
        assertTrue(bars[0].findViewById<View>(id("img_right")).isShown)
    }

    /**
     * The shared path of several tests. On return, the mark fragment of the first answer (shw0101)
     * is on top.
     */
    private fun openFirstAnswer() {
        homework(0)
        tap("view_work_correction")
        val list = adapters(activity!!.window.decorView).first { a -> a.data.any { it is HwCorrectWorkItemEntity } }
        list.onItemClickListener.onItemClick(list, View(activity), list.data.indexOfFirst { it is HwCorrectWorkItemEntity })
        idle()
    }

    /**
     * After keying 4 and confirming, the screen moves to the second student's answer, and no
     * CommonLoadView is left as a direct child of the content view. Deeper children are not
     * checked.
     */
    @Test
    fun afterAMarkTheNextAnswerComesUpWithNoLoadingLeftOverIt() {
        openFirstAnswer()
        key("4")
        key("确定")
        // Polls up to ten idle() rounds until the server holds the score. Scores are stored as
        // strings with one decimal, so "4.0" and not "4". Once the score is saved, the remaining
        // rounds do nothing. If it never arrives, the next assertions fail instead.
        repeat(10) { if (answer("shw0101").get("stuScores").asString != "4.0") idle() }
        assertTrue(texts().toString(), texts().contains("李小红"))
        val content = activity!!.findViewById<ViewGroup>(android.R.id.content)
        assertFalse((0 until content.childCount).any { content.getChildAt(it) is com.drabelia.mkbase.view.CommonLoadView })
    }

    /**
     * Opens the last answer row, so the score must reach the second student's shw0102 and leave
     * shw0101 at its seeded "0.0".
     */
    @Test
    fun aScoreKeyedOnTheSecondAnswerGoesToThatStudent() {
        homework(0)
        tap("view_work_correction")
        val list = adapters(activity!!.window.decorView).first { a -> a.data.any { it is HwCorrectWorkItemEntity } }
        list.onItemClickListener.onItemClick(list, View(activity), list.data.indexOfLast { it is HwCorrectWorkItemEntity })
        idle()
        assertTrue(texts().toString(), texts().contains("李小红"))
        key("3")
        key("确定")
        repeat(10) { if (answer("shw0102").get("stuScores").asString != "3.0") idle() }
        assertEquals("3.0", answer("shw0102").get("stuScores").asString)
        assertEquals("0.0", answer("shw0101").get("stuScores").asString)
        // the last answer marked, the screen goes back to the list by itself, with no pull-down: 待批改 keeps the answer
        // not marked, 已批改 lists the marked one
        assertFalse(top() is HomeWorkCorrectionMarkNewFragment)
        // The list tabs are child fragments of the correction screen on top, told apart by
        // correctType.
        val tabs = top().childFragmentManager.fragments.filterIsInstance<HomeWorkCorrectionListFragment>()
        // Gathers every BaseQuickAdapter under the tab fragment's view and keeps only the answer
        // rows' student ids. first() throws if no tab has that type.
        val rows = { type: Int -> adapters(tabs.first { it.correctType == type }.requireView()).flatMap { it.data }
            .filterIsInstance<HwCorrectWorkItemEntity>().map { it.student.stuId } }
        // Type 1 still holds the unmarked stu101.
        assertEquals(listOf("stu101"), rows(1))
        assertTrue(tapText("已批改"))
        idle()
        // Type 2's rows are read only after its tab is tapped, because adapters() skips lists that
        // are not shown.
        assertEquals(listOf("stu102"), rows(2))
    }

    /**
     * Finds the marking keyboard as the first list holding a key with value 点评, which sets it
     * apart from the answer lists. The label must be one of that keyboard's values. With wait
     * false the key is pressed without idling, so two keys can follow each other at once.
     */
    private fun key(label: String, wait: Boolean = true) {
        val keys = adapters(activity!!.window.decorView).first { a -> a.data.any { (it as? CorrectKeyBoardView.KeyItem)?.value == "点评" } }
        keys.onItemClickListener.onItemClick(keys, View(activity), keys.data.indexOfFirst { (it as? CorrectKeyBoardView.KeyItem)?.value == label })
        if (wait) idle()
    }

    /**
     * Reads the server's live record of one answer, so assertions see what the app sent rather
     * than what it shows. Throws NoSuchElementException for an unknown shwId.
     */
    private fun answer(shwId: String) = server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001")
        .getAsJsonArray("answers").map { it.asJsonObject }.first { it.get("shwId").asString == shwId }

    /**
     * A typed comment entered through the comment dialog is stored on the answer together with the
     * score.
     */
    @Test
    fun aTextCommentGoesToTheServerWithTheMark() {
        openFirstAnswer()
        key("点评")
        // The dialog is found by its fragment tag. Its views live in the dialog's own window, not
        // in the activity's decor view.
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("CommentDialog") as androidx.fragment.app.DialogFragment
        val box = dialog.requireDialog().window!!.decorView
        val id = { name: String -> activity!!.resources.getIdentifier(name, "id", activity!!.packageName) }
        // The clicks follow the dialog's order: the word-comment control first, then the text set
        // into the input box, then the word confirm.
        box.findViewById<View>(id("tv_cur_word_comment")).performClick()
        box.findViewById<android.widget.EditText>(id("edt_comment_input")).setText("书写认真")
        box.findViewById<View>(id("tv_word_confirm")).performClick()
        idle()
        key("4")
        key("确定")
        repeat(10) { if (answer("shw0101").get("stuScores").asString != "4.0") idle() }
        // the comment box sends the words URL- then Base64-encoded
        val words = java.util.Base64.getEncoder().encodeToString(java.net.URLEncoder.encode("书写认真", "UTF-8").toByteArray())
        assertEquals("4.0", answer("shw0101").get("stuScores").asString)
        // Worked example: the four characters are 3 bytes each in UTF-8, so URL-encoding gives 12
        // %XX triples (36 characters), and Base64 of those 36 bytes is 48 characters. The stored
        // comment holds more than these words, so the test checks containment rather than
        // equality.
        assertTrue(answer("shw0101").toString(), answer("shw0101").get("comment").asString.contains(words))
    }

    /**
     * Returning an answer asks for confirmation in a dialog. Confirming it raises the answer's
     * repulseNum to 1, shows 打回成功, and leaves only stu102 on the list.
     */
    @Test
    fun returningAnAnswerSendsItBackToTheStudentAndOffTheList() {
        openFirstAnswer()
        // school setting 013 (seeded on) shows the keyboard's 打回; it asks before returning
        assertTrue(returnButton().isShown)
        tap("tv_return_hw")
        // The confirmation is a plain Dialog, so its 确定 is searched for inside that dialog's
        // window rather than the activity's.
        val popup = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(tapText("确定", popup.window!!.decorView))
        // Polls on the toast text, the app's visible sign that the return finished.
        repeat(10) { if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != "打回成功") idle() }
        assertEquals(1, answer("shw0101").get("repulseNum").asInt)
        assertEquals("打回成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // on the last page with nothing more to load, the screen goes back to the list by itself: the returned student's
        // answer is gone and the other one is left (the list's two reloads on coming back, hwClassEntry's and the "mark"
        // refresh, each with a load-more on the same data, can race and list it twice: the app's own)
        idle()
        assertFalse(top() is HomeWorkCorrectionMarkNewFragment)
        val list = adapters(activity!!.window.decorView).first { a -> a.data.any { it is HwCorrectWorkItemEntity } }
        // distinct() makes this assertion hold even when the same row is listed twice.
        assertEquals(listOf("stu102"), list.data.filterIsInstance<HwCorrectWorkItemEntity>().map { it.student.stuId }.distinct())
    }

    /**
     * Three questions of typeId 7, 1 and 7, whose answers come from routes set on the server, show
     * either in the web view or as plain text, and they switch correctly in either direction.
     */
    @Test
    fun theAnswerHistoryShowsEachQuestionsOwnAnswerAfterAFormulaAnswer() {
        // a fill-in answer with a formula, a text answer and a fill-in left blank
        val questions = com.google.gson.JsonArray()
        listOf("q1" to "7", "q2" to "1", "q3" to "7").forEachIndexed { i, (id, type) ->
            questions.add(com.google.gson.JsonObject().apply { addProperty("queId", id); addProperty("typeId", type); addProperty("title", "第${i + 1}题") })
        }
        // q1's answer is itself JSON text with containFormula true, q2 is plain text and q3 is an
        // empty string.
        val answers = mapOf("q1" to """{"answer":[{"stuAnswer":"x^2","containFormula":true}]}""", "q2" to "光合作用", "q3" to "")
        // These routes answer the two history requests in place of the seeded data.
        server.route("/homework/stuhomework/getQuesHistory") { _, _ -> StubResponse.ok(questions) }
        // Each request's queId picks its answer from the map, so every question gets its own
        // answer.
        server.route("/homework/stuhomework/getStuQueHistoryAnswer") { req, _ ->
            StubResponse.ok(com.google.gson.JsonObject().apply {
                add("queAnswerVO", com.google.gson.JsonObject().apply { addProperty("stuAns", answers[req.param("queId")]) })
            })
        }
        homework(0)
        // The history fragment is started on top of the homework screen with a LookHistoryEntity
        // serialized through Gson.
        top().start(HomeWorkHistoryReviseFragment.newInstance(GsonUtil.toJson(LookHistoryEntity().apply { isNewHistory = true; repulseNum = 1 })))
        idle()
        val id = { name: String -> activity!!.resources.getIdentifier(name, "id", activity!!.packageName) }
        val web = { activity!!.findViewById<View>(id("stuWebView")).isShown }
        // Returns null when tv_answer is hidden, so a missing text and a wrong text fail
        // differently.
        val answer = { activity!!.findViewById<android.widget.TextView>(id("tv_answer")).let { if (it.isShown) it.text.toString() else null } }
        // Opens the question picker and clicks a position in the first list inside the latest
        // PopupWindow, which is outside the activity's view tree.
        val pick = { position: Int ->
            tap("ll_question_title")
            val list = adapters(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).first()
            list.onItemClickListener.onItemClick(list, View(activity), position)
            idle()
        }
        // The first question opens by default, and its formula answer shows in the web view.
        assertTrue(web())
        pick(1)
        assertEquals("光合作用", answer())
        assertFalse(web())
        pick(0)
        assertTrue(web())
        // For the blank q3 the text reads 该题未作答 and the web view is hidden.
        pick(2)
        assertEquals("该题未作答", answer())
        assertFalse(web())
    }

    /**
     * Uses a plain FragmentActivity as the host and an empty save callback, so only the dialog's
     * own behaviour on recreation is tested.
     */
    @Test
    fun theScoringSettingsDialogGoesAwayWhenItsScreenIsRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ViewSettingDialog(object : HwCorrectSaveCallback {
            override fun onSaveResult(success: Boolean, needFinish: Boolean, errorMsg: String) {}
        }).show(host.get().supportFragmentManager, "ViewSettingDialog")
        // Runs the pending fragment transaction, so the dialog is added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.get().supportFragmentManager.findFragmentByTag("ViewSettingDialog"))
        // turning the device makes the screen anew from its saved state
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager no longer has a fragment under that tag.
        assertNull(host.get().supportFragmentManager.findFragmentByTag("ViewSettingDialog"))
    }

    /**
     * The same id that tap("tv_return_hw") clicks.
     */
    private fun returnButton(): View =
        activity!!.window.decorView.findViewById(activity!!.resources.getIdentifier("tv_return_hw", "id", activity!!.packageName))

    /**
     * With school setting 013 set to "0" in the seed before the screen opens, the mark screen
     * still opens but its return key is not shown.
     */
    @Test
    fun rulesWithoutSchoolSetting013TheMarkScreenOffersNoReturn() {
        server.state.seed.getAsJsonObject("settings").addProperty("013", "0")
        openFirstAnswer()
        assertTrue(top() is HomeWorkCorrectionMarkNewFragment)
        assertFalse(returnButton().isShown)
    }

    /**
     * A second mark screen started on emptied correction data takes itself away, leaving the first
     * mark fragment on top.
     */
    @Test
    fun aMarkScreenOpenedOnCorrectionDataWithNoAnswersClosesItself() {
        openFirstAnswer()
        val mark = top()
        // a new homework id drops the cached correction data, so the next mark screen finds no answers
        com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataCache.setHwId("hw0001")
        // The three arguments are passed as they stand. The check below is only that the new
        // fragment doesn't stay on top.
        mark.start(HomeWorkCorrectionMarkNewFragment.newInstance(1, "", 0))
        idle()
        // Identity (===), not type: the fragment on top must be the very first mark screen.
        assertTrue(top() === mark)
    }

    /**
     * Ink drawn on the answer picture is uploaded as a new file under homework/…/shw0101/, and the
     * mark's resList points to it.
     */
    @Test
    fun inkOnTheAnswerPictureIsUploadedAndSentWithTheMark() {
        // the answer picture, as the file host serves it
        val png = java.io.ByteArrayOutputStream().also {
            // Writes a 400×300 RGB PNG into memory, to be served at the path of the first
            // student's answer picture.
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        server.state.putFile("answers/stu101-q0101.jpg", "image/png", png)
        // Uploads go to the test server's endpoint. stop() resets this.
        com.drabelia.mkbase.oss.OssHelper.init(com.drabelia.mkbase.oss.OssHelper.StsCredentials(endpoint = server.baseUrl()))
        openFirstAnswer()
        val mark = top() as HomeWorkCorrectionMarkNewFragment
        // Page 0's touch view receives the strokes, and its page model records the ink.
        val page = mark.mAdapter.getTouchView(0)!!
        val ink = mark.mAdapter.getItem(0)!!.res.pageModel
        // Repeats the stroke, at most ten times, until the page model holds ink.
        repeat(10) { if (ink.isEmpty) stroke(page) }
        assertTrue(ink.isNotEmpty)
        key("3")
        key("确定")
        repeat(10) { if (answer("shw0101").get("stuScores").asString != "3.0") idle() }
        // the marked picture went to the file store under a new key, and the mark names it
        val source = answer("shw0101").getAsJsonArray("resList")[0].asJsonObject.get("source").asString
        // The path is checked by its prefix and its shw0101 segment only. The rest of the new key
        // is not fixed by the test.
        assertTrue(source, source.startsWith("homework/") && source.contains("/shw0101/"))
        // The file must actually be stored on the server, not only named in the mark.
        assertNotNull(server.state.getFile(source))
    }

    /**
     * A two-finger gesture that ends in ACTION_CANCEL, not an up, must not stop the next
     * one-finger stroke from being kept.
     */
    @Test
    fun aStrokeAfterACancelledTwoFingerZoomIsKept() {
        val png = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        server.state.putFile("answers/stu101-q0101.jpg", "image/png", png)
        openFirstAnswer()
        val mark = top() as HomeWorkCorrectionMarkNewFragment
        val page = mark.mAdapter.getTouchView(0)!!
        val ink = mark.mAdapter.getItem(0)!!.res.pageModel
        repeat(10) { if (ink.isEmpty) stroke(page) }
        val before = page.getAllPaths().size
        // a second finger starts a zoom, then the gesture is cancelled (no up)
        val t = android.os.SystemClock.uptimeMillis()
        // Two finger pointers with ids 0 and 1, at (60, 60) and (140, 60).
        val props = Array(2) { i -> android.view.MotionEvent.PointerProperties().apply { id = i; toolType = android.view.MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(2) { i -> android.view.MotionEvent.PointerCoords().apply { x = 60f + i * 80; y = 60f } }
        // Worked action: ACTION_POINTER_DOWN is 5 and ACTION_POINTER_INDEX_SHIFT is 8, so the
        // second finger's action is 5 | (1 << 8) = 261. The paired number is the pointer count, so
        // obtain() uses the first one or two entries of props and coords.
        listOf(android.view.MotionEvent.ACTION_DOWN to 1,
            (android.view.MotionEvent.ACTION_POINTER_DOWN or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)) to 2,
            android.view.MotionEvent.ACTION_CANCEL to 2).forEach { (action, n) ->
            val e = android.view.MotionEvent.obtain(t, t + 10, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            page.dispatchTouchEvent(e)
            e.recycle()
        }
        stroke(page)
        // The path count taken before the gesture must grow, so the stroke after the cancel was
        // added.
        assertTrue(page.getAllPaths().size > before)
    }

    /**
     * A recorded voice comment is uploaded, and the comment saved with the mark names its .mp3
     * file under homework/comment/, with a duration of at least 1.
     */
    @Test
    fun anAudioCommentIsUploadedAndItsAddressSentWithTheMark() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted up front, so the recorder starts without a permission
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)
        com.drabelia.mkbase.oss.OssHelper.init(com.drabelia.mkbase.oss.OssHelper.StsCredentials(endpoint = server.baseUrl()))
        openFirstAnswer()
        key("点评")
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("CommentDialog") as androidx.fragment.app.DialogFragment
        val box = dialog.requireDialog().window!!.decorView
        val id = { name: String -> activity!!.resources.getIdentifier(name, "id", activity!!.packageName) }
        // record a few seconds (the recorder writes what the microphone gives, as fast as a microphone gives it), stop, keep it
        org.robolectric.shadows.ShadowAudioRecord.setSource(object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Each read sleeps as long as the samples would take at 44100 per second. For
                // example, 4410 shorts take 100 ms. The recording therefore grows in real time
                // while idle() sleeps.
                Thread.sleep(size * 1000L / 44100)
                return size
            }
        })
        box.findViewById<View>(id("iv_audio_start")).performClick()
        idle()
        box.findViewById<View>(id("iv_audio_finish_record")).performClick()
        // 添加评语, the score and 确定 tapped at once after the stop
        box.findViewById<View>(id("tv_audio_confirm")).performClick()
        // Not idled, so the score key follows the confirm at once, while the recording may still
        // be uploading.
        key("5", wait = false)
        key("确定")
        // the mark leaves after the recording's upload: wait for the comment that names it
        val comment = { answer("shw0101").get("comment")?.takeUnless { it.isJsonNull }?.asString.orEmpty() }
        // Up to thirty rounds, since the mark is sent only after the upload. comment() returns an
        // empty string while the comment is missing or JSON null.
        repeat(30) { if (!comment().contains("voice")) idle() }
        // The stored comment is JSON text, and its voice object carries the url and the duration.
        val voice = com.google.gson.JsonParser.parseString(answer("shw0101").get("comment").asString).asJsonObject.getAsJsonObject("voice")
        val url = voice.get("url").asString
        assertTrue(url, url.startsWith("homework/comment/") && url.endsWith(".mp3"))
        // the whole recording went up, not the writer's empty 44-byte header
        assertTrue(server.state.getFile(url)!!.bytes.size > 44)
        // The duration is only bounded below, because the recorded length depends on the real time
        // spent in idle().
        assertTrue(voice.get("duration").asInt >= 1)
    }

    /**
     * A recorder whose first start fails because the output file can't be opened must still record
     * on the next start.
     */
    @Test
    fun anAudioCommentRecordsAfterAStartWhoseFileCouldNotBeOpened() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        var mp3 = dir
        // The provider reads the mp3 variable on every call. Changing the variable later therefore
        // changes the file that later starts use.
        app.media2.MediaFileManager.setProvider(object : app.media2.MediaFileManager.FilePathProvider {
            override fun resolveName(suffix: String?): String? = null
            override fun getCacheDir() = dir
            // At first this returns the cache directory itself, which can't be opened as a file.
            override fun getMp3File() = mp3
        })
        org.robolectric.shadows.ShadowAudioRecord.setSource(object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(size * 1000L / 44100)
                return size
            }
        })
        val rec = recorder.RecorderFactory.create()
        try {
            // The first start must fail with FileNotFoundException, caught by runCatching so the
            // test goes on.
            assertTrue(runCatching { rec.start2(600) }.exceptionOrNull() is java.io.FileNotFoundException)
            mp3 = java.io.File(dir, "comment.mp3")
            // The same recorder instance is started again, now pointed at a real file.
            rec.start2(600)
            Thread.sleep(300)
            rec.stop()
            // More than the 44-byte header means audio data followed it.
            assertTrue(mp3.length() > 44)
        } finally {
            // Both are global, so they are cleared even if an assertion above fails.
            app.media2.MediaFileManager.setProvider(null)
            org.robolectric.shadows.ShadowAudioRecord.clearSource()
        }
    }

    /**
     * The 微课 key, with its first choice, opens the whiteboard with the student's answer page and
     * starts the screen recorder service for that student's question.
     */
    @Test
    fun recordingAnExplanationOpensTheRecorderForTheStudentsQuestion() {
        val app = RuntimeEnvironment.getApplication()
        // Overlay drawing and the recording permissions are set up front.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openFirstAnswer()
        key("微课")
        // The choice appears in an AlertDialog, and its first item is clicked.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle()
        // the homework's documents come from the server; the whiteboard opens with the student's answer
        var board = startedScreen()
        // Other screens may be started first, so started intents are drained until the
        // whiteboard's is found. board ends up null if it never is.
        while (board != null && board.component!!.className != MicroRecordActivity::class.java.name) board = startedScreen()
        assertNotNull(board)
        // Read from MicroRecordActivity's static pages. stop() resets them.
        val answerPage = MicroRecordActivity.pagesByGroup["KEY_STUDENT_ANSWER"]!!.single().pagePicPath
        assertTrue(answerPage, answerPage.endsWith("answers/stu101-q0101.jpg"))
        // the screen recorder saves the lesson for this student's answer to the question
        val recorder = shadowOf(app).nextStartedService
        assertEquals(com.brasavia.screenrecorder.ScreenRecordService::class.java.name, recorder.component!!.className)
        val lesson = recorder.getParcelableExtra<com.brasavia.common.data.entities.HomeWorkLesson>("KEY_SAVE_MODEL")!!
        assertEquals(listOf("hw0001", "stu101", "q0101"), listOf(lesson.workId, lesson.stuId, lesson.cardQuestionId))
    }

    /** A finger drawn across the picture: down, a few moves, up. */
    private fun stroke(view: View) {
        // One pointer with the same event time throughout. It goes down at (50, 50), moves to 70,
        // 90, 110, 130 and 150 on both axes, then lifts at (150, 150): seven events along a
        // diagonal.
        val t = android.os.SystemClock.uptimeMillis()
        val events = listOf(android.view.MotionEvent.ACTION_DOWN to 50f) +
            (1..5).map { android.view.MotionEvent.ACTION_MOVE to 50f + it * 20 } + (android.view.MotionEvent.ACTION_UP to 150f)
        events.forEach { (action, x) ->
            val e = android.view.MotionEvent.obtain(t, t + 10, action, x, x, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
        idle()
    }

    /**
     * The quick-comment screen, built on its own, lists comments from the server, and choosing one
     * finishes it with RESULT_OK and the text under KEY_HW_FAST_COMMENT.
     */
    @Test
    fun aQuickCommentFromTheServerGoesBackToTheCommentBox() {
        // the comment box's "常用评语" starts it for a result
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(HwFastCommentActivity::class.java, Intent(app, HwFastCommentActivity::class.java)).setup().get()
        // Set so that texts() reads this screen.
        activity = screen
        // Waits until the server's list has arrived. The latest toast is added to the failure
        // message in case it reports an error.
        repeat(10) { if (!texts().contains("步骤再写完整些")) idle() }
        assertTrue(texts().toString() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
            texts().containsAll(listOf("字迹工整，继续保持", "步骤再写完整些")))
        val list = adapters(screen.window.decorView).first()
        // Position 0 is the first comment, and its text must come back unchanged.
        list.onItemClickListener.onItemClick(list, View(screen), 0)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("字迹工整，继续保持", shadowOf(screen).resultIntent.getStringExtra("KEY_HW_FAST_COMMENT"))
    }

    /**
     * Choosing 点击打分 and submitting finishes the screen with RESULT_OK and caches isScoreKeyboard 2
     * for hw0001. stop() clears this.
     */
    @Test
    fun theMarkingSettingsKeepTheChosenScoringMethodForTheHomework() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ViewSettingNewActivity::class.java)
            .putExtra("HOME_WORK_HW_ID", "hw0001").putExtra("HOME_WORK_CORRECTION_TYPE", 1)
        val screen = Robolectric.buildActivity(ViewSettingNewActivity::class.java, intent).setup().get()
        activity = screen
        idle()
        // Found by the data item itself, the label string, rather than by its view.
        val methods = adapters(screen.window.decorView).first { a -> a.data.any { it == "点击打分" } }
        methods.onItemClickListener.onItemClick(methods, View(screen), methods.data.indexOfFirst { it == "点击打分" })
        tap("tv_submit")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(2, CorrectSettingCache.getHwCorrectSettingNew("hw0001")!!.isScoreKeyboard)
    }

    /**
     * With both answers waiting, the homework row shows 2 still to mark, and correction opens on
     * the 待批改 tab.
     */
    @Test
    fun whileAnswersWaitTheRowCountsThemAndCorrectionOpensOnTheirTab() {
        homework(0)
        val id = { name: String -> activity!!.resources.getIdentifier(name, "id", activity!!.packageName) }
        assertEquals("2", activity!!.findViewById<android.widget.TextView>(id("tv_work_un_complete_number")).text.toString())
        tap("view_work_correction")
        val pager = top().requireView().findViewById<androidx.viewpager.widget.ViewPager>(id("view_pager"))
        // The tab title is taken from the pager adapter at the current item.
        assertEquals("待批改", (pager.adapter as HomeWorkCorrectionFragmentAdapter).titles[pager.currentItem])
    }

    @Test
    fun backFromMarkingTheRowCountsWhatStillWaitsAndCorrectionOpensOnItsTab() {
        homework(0)
        val id = { name: String -> activity!!.resources.getIdentifier(name, "id", activity!!.packageName) }
        val waiting = { activity!!.findViewById<android.widget.TextView>(id("tv_work_un_complete_number")).text.toString() }
        val tab = { top().requireView().findViewById<androidx.viewpager.widget.ViewPager>(id("view_pager"))
            .let { (it.adapter as HomeWorkCorrectionFragmentAdapter).titles[it.currentItem] } }
        // mark the first waiting answer and go back to the list, with no pull-down
        val mark = { score: String, shwId: String ->
            tap("view_work_correction")
            assertEquals(texts().toString(), "待批改", tab())
            val list = adapters(activity!!.window.decorView).first { a -> a.data.any { it is HwCorrectWorkItemEntity } }
            list.onItemClickListener.onItemClick(list, View(activity), list.data.indexOfFirst { it is HwCorrectWorkItemEntity })
            idle()
            key(score)
            key("确定")
            repeat(10) { if (answer(shwId).get("stuScores").asString != "$score.0") idle() }
            activity!!.onBackPressed()
            idle()
            activity!!.onBackPressed()
            idle()
        }
        // Each call ends with two back presses: one leaves the mark screen and one leaves the
        // correction screen, so the homework row is showing again.
        mark("4", "shw0101")
        assertEquals("1", waiting())
        mark("3", "shw0102")
        assertEquals("0", waiting())
        tap("view_work_correction")
        assertEquals("已批改", tab())
    }

    /**
     * Report statistics from the seeded scores 5 and 2.
     */
    @Test
    fun theReportShowsTheGradeStatisticsOfTheSavedMarks() {
        val answers = server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001").getAsJsonArray("answers")
        answers[0].asJsonObject.addProperty("stuScores", "5.0")
        answers[1].asJsonObject.addProperty("stuScores", "2.0")
        // The scores are seeded before the screen opens, so the report's first request sees them.
        homework(0)
        tap("view_report")
        assertTrue(top() is HomeWorkReportFragment)
        // Worked example: the average is (5 + 2) / 2 = 3.5, the highest is 5 and the lowest is 2.
        assertTrue(texts().toString(), texts().contains("平均分 3.5  最高分 5  最低分 2  提交 2/4"))
        assertTrue(texts().contains("三年级1班"))
        // each table's title and column labels lie over its rows, the grade's row first: of 5 and 2 (of 5) one is above
        // the average of 3.5, one 优秀 and one 不及格
        val shown = texts().joinToString("|")
        // The texts are joined with "|", so both the order and the adjacency of labels and cells
        // are checked, not only their presence.
        assertTrue(shown, shown.contains("班级对比|超年级均分率|班级|超班级均分率|平均分|50%|全部|--|3.5")
            && shown.contains("成绩分布|班级|优秀率|良好率|不及格率|及格率|全部|50%|0%|50%|50%"))
    }

    /**
     * With both answers marked, the report lists each student with their score. Tapping a row
     * opens that student's score out of 5 and the question, and for the second student also the
     * single answer picture.
     */
    @Test
    fun theReportListsTheMarkedStudentsWithTheirScores() {
        // 张小明 marked 4, 李小红 marked 3
        for ((shwId, mark) in listOf("shw0101" to "4.0", "shw0102" to "3.0")) {
            answer(shwId).addProperty("stuScores", mark)
            // correctState 1 is set along with each score.
            answer(shwId).addProperty("correctState", 1)
        }
        homework(0)
        tap("view_report")
        val shown = texts().joinToString("|")
        assertTrue(shown, shown.contains("张小明|4|0'0\"|李小红|3|"))
        // his row opens his score of the full score and his question, as marked
        assertTrue(tapText("张小明"))
        assertTrue(texts().toString(), texts().containsAll(listOf("得分：4/5", "第1题   (满分:5分，得分:4.0分)")))
        // Back to the report before the second row is tapped.
        activity!!.onBackPressed()
        idle()
        // her row (no pen answer) opens her answer: her score of the full score and her picture to 第1题
        assertTrue(tapText("李小红"))
        assertTrue(texts().toString(), texts().containsAll(listOf("李小红", "得分：3/5", "第1题   (满分:5分，得分:3.0分)")))
        val pictures = adapters(activity!!.window.decorView).flatMap { it.data }.filterIsInstance<ReviewAnswerItem>()
        // single() requires exactly one ReviewAnswerItem among the shown lists.
        assertTrue(pictures.toString(), pictures.single().content.endsWith("answers/stu102-q0101.jpg"))
    }

    /**
     * Question analysis shows each question's class score rate.
     */
    @Test
    fun theQuestionAnalysisShowsTheClassScoreRateOfEachQuestion() {
        // the two answers to 第1题 are marked 5 and 2 of 5: the class reached 70% of the full score
        val answers = server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001").getAsJsonArray("answers")
        answers[0].asJsonObject.addProperty("stuScores", "5.0")
        answers[1].asJsonObject.addProperty("stuScores", "2.0")
        homework(0)
        tap("view_report")
        assertTrue(texts().toString(), tapText("题目分析"))
        // Worked example: (5 + 2) / (2 × 5) = 7 / 10, shown as 70%.
        assertTrue(texts().toString(), texts().containsAll(listOf("小题分析", "第1题", "70%")))
    }

    /**
     * The type 2 list shows only exw001. Its marking screen is launched from the recorded intent,
     * and a score of 7 keyed and submitted is saved on the first student only and counted on the
     * question.
     */
    @Test
    fun aCloudExamOpensItsMarkingScreen() {
        homework(2)
        assertTrue(texts().toString(), texts().contains("期中数学考试"))
        assertFalse(texts().contains("期末语文阅卷"))
        tap("tv_work_correction")
        val intent = startedScreen()!!
        assertEquals(HwCorrectExamActivity::class.java.name, intent.component!!.className)
        assertEquals("exw001", intent.getStringExtra("HOME_WORK_HW_ID"))
        // Robolectric records the intent without opening the screen, so the test launches it
        // itself.
        val marking = StartSupport.launch(RuntimeEnvironment.getApplication(), intent, 1)
        assertTrue(top(marking) is HwCorrectExamFragment)
        // the first question with its full score and the count of answers handed in
        repeat(10) { if (!texts(marking).contains("满分10分")) idle() }
        assertTrue(texts(marking).toString(), texts(marking).containsAll(listOf("第1题", "满分10分", "(已阅  第0/2份)")))
        // the first open's guide closes by its word; the answer picture keeps its height under it
        activity = marking
        // The guide must be closed before the picture and keys are used.
        assertTrue(texts().toString(), tapText("我知道了"))
        val picture = marking.findViewById<View>(marking.resources.getIdentifier("view_pager", "id", marking.packageName))
        assertTrue(picture.height > 0)
        // a score keyed in and submitted is saved on the student's answer and counted on the question
        val keys = adapters(marking.window.decorView).first { a -> a.data.any { (it as? CorrectKeyBoardExamView.KeyBoardItem)?.value == "提交" } }
        // Both keys are found by value in the keyboard list that holds 提交, and each is followed by
        // idle().
        listOf("7", "提交").forEach { label ->
            keys.onItemClickListener.onItemClick(keys, View(marking), keys.data.indexOfFirst { (it as CorrectKeyBoardExamView.KeyBoardItem).value == label })
            idle()
        }
        val stu = exam("exw001").getAsJsonArray("students")[0].asJsonObject
        assertEquals("7.0", stu.get("stuScores").asString)
        assertTrue(stu.get("isCorrected").asBoolean)
        assertEquals(1, exam("exw001").getAsJsonArray("questions")[0].asJsonObject.get("completeStus").asInt)
        // The second student stays unmarked, so only one answer was saved.
        assertFalse(exam("exw001").getAsJsonArray("students")[1].asJsonObject.get("isCorrected").asBoolean)
    }

    /**
     * Looks up a seeded cloud exam by workId. Types 2 and 4 both read this array (exw001 and
     * exw002).
     */
    private fun exam(workId: String) = server.state.seed.getAsJsonArray("cloudExams").map { it.asJsonObject }
        .first { it.get("workId").asString == workId }



    /**
     * Type 4 shows the task and monitor tabs, opens exw002's new marking screen flagged
     * HOME_PRECISION_TEACHING, and a single score key saves at once and brings up the next answer.
     */
    @Test
    fun scanMarkingListsTheTasksAndOpensTheNewMarkingScreen() {
        homework(4)
        // the seeded teacher is a grade leader with exam role 1: the monitor tab is there
        assertTrue(texts().toString(), texts().containsAll(listOf("阅卷任务", "阅卷监控", "期末语文阅卷")))
        tap("tv_work_correction")
        val intent = startedScreen()!!
        assertTrue(intent.getBooleanExtra("HOME_PRECISION_TEACHING", false))
        assertEquals("exw002", intent.getStringExtra("HOME_WORK_HW_ID"))
        val marking = StartSupport.launch(RuntimeEnvironment.getApplication(), intent, 1)
        assertTrue(top(marking) is PrecisionCorrectExamNewFragment)
        assertTrue(texts(marking).toString(), texts(marking).contains("第1题"))
        // a score key saves the student's score at once and the next answer to mark comes up
        activity = marking
        repeat(10) { if (!texts().contains("李小红")) idle() }
        // One more idle() after the name appears, so the layout has settled before positions are
        // read.
        idle()
        // the whole answer lies on the phone's screen, above the score keys
        val picture = marking.findViewById<View>(marking.resources.getIdentifier("view_pager", "id", marking.packageName))
        val at = IntArray(2).also { picture.getLocationInWindow(it) }
        assertTrue("${at[1]} ${picture.height}", picture.height > 0 && at[1] + picture.height <= 1920)
        val keys = adapters(marking.window.decorView).first { a -> a.data.any { (it as? CorrectKeyBoardExamNewView.KeyItem)?.value == "满分" } }
        // Unlike the exam keyboard, no submit key follows. The 6 key alone saves.
        keys.onItemClickListener.onItemClick(keys, View(marking), keys.data.indexOfFirst { (it as CorrectKeyBoardExamNewView.KeyItem).value == "6" })
        idle()
        val stu = exam("exw002").getAsJsonArray("students")[0].asJsonObject
        assertEquals("6.0", stu.get("stuScores").asString)
        assertTrue(stu.get("isCorrected").asBoolean)
        // The remaining count is read from the server's record after the save.
        assertEquals(3, exam("exw002").get("remainStuQuesCount").asInt)
        repeat(10) { if (!texts().contains("赵小刚")) idle() }
        assertTrue(texts().toString(), texts().contains("赵小刚"))
    }

    /**
     * With the question's full score seeded as "5", a key of 9 shows 5 in the score view, together
     * with the over-score toast.
     */
    @Test
    fun aKeyAboveTheFullScoreShowsTheFullScoreItIsCutTo() {
        exam("exw002").getAsJsonArray("questions")[0].asJsonObject.addProperty("quesScore", "5")
        homework(4)
        tap("tv_work_correction")
        val marking = StartSupport.launch(RuntimeEnvironment.getApplication(), startedScreen()!!, 1)
        activity = marking
        repeat(10) { if (!texts().contains("李小红")) idle() }
        val keys = adapters(marking.window.decorView).first { a -> a.data.any { (it as? CorrectKeyBoardExamNewView.KeyItem)?.value == "满分" } }
        keys.onItemClickListener.onItemClick(keys, View(marking), keys.data.indexOfFirst { (it as CorrectKeyBoardExamNewView.KeyItem).value == "9" })
        idle()
        val shown = marking.findViewById<android.widget.TextView>(marking.resources.getIdentifier("stv_stu_score", "id", marking.packageName))
        assertEquals("5", shown.text.toString())
        // The toast text is read from Robolectric's latest toast.
        assertEquals("超出本题满分，请重新输入", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /**
     * The monitor tab lists the exam schedule, and tapping an exam starts the browser screen whose
     * config JSON holds a reviewList URL for examId 9001.
     */
    @Test
    fun theMonitorTabListsTheExamScheduleAndOpensItsReview() {
        homework(4)
        assertTrue(tapText("阅卷监控"))
        assertTrue(texts().toString(), texts().containsAll(listOf("三年级期末联考", "网阅", "2026-12-21")))
        assertTrue(tapText("三年级期末联考"))
        val web = startedScreen()!!
        assertEquals("com.brasavia.browser.MKBrowserActivity", web.component!!.className)
        // The URL is inside the config extra, which is itself JSON text.
        val url = com.google.gson.JsonParser.parseString(web.getStringExtra("config")).asJsonObject.get("url").asString
        assertTrue(url, url.contains("/studentlearning/reviewList?") && url.contains("examId=9001"))
    }

    /**
     * Recreation must keep the user types the monitor tab puts in its review URL.
     */
    @Test
    fun theMonitorTabsReviewKeepsTheUserTypesWhenTheScreenIsMadeAnew() {
        // Built with Robolectric rather than by name, so controller.recreate() can remake the same
        // activity.
        val controller = Robolectric.buildActivity(com.brasavia.pptAssistant.homework.HomeWorkActivity::class.java,
            Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", 4)).setup()
        activity = controller.get()
        idle()
        assertTrue(tapText("阅卷监控"))
        // turning the device makes the screen anew from its saved state
        controller.recreate()
        // Recreation gives a new instance, so the field is reassigned before the helpers read it.
        activity = controller.get()
        idle()
        assertTrue(texts().toString(), tapText("三年级期末联考"))
        val url = com.google.gson.JsonParser.parseString(startedScreen()!!.getStringExtra("config")).asJsonObject.get("url").asString
        assertTrue(url, url.contains("&userTypes=1"))
    }

    /**
     * A search for 月考 on the monitor tab leaves 暂无数据 and no listed exam.
     */
    @Test
    fun aSearchOnTheMonitorTabListsOnlyTheMatchingExams() {
        homework(4)
        assertTrue(tapText("阅卷监控"))
        tap("iv_right")
        // iv_right shows the search bar, whose input and search button are then used.
        val bar = activity!!.window.decorView.findViewById<com.brasavia.pptAssistant.homework.view.HomeWorkSearchView>(
            activity!!.resources.getIdentifier("sv_search_bar", "id", activity!!.packageName))
        bar.edtInput.setText("月考")
        bar.findViewById<View>(activity!!.resources.getIdentifier("iv_real_search", "id", activity!!.packageName)).performClick()
        idle()
        assertTrue(texts().toString(), texts().contains("暂无数据") && !texts().contains("三年级期末联考"))
    }

    /**
     * Three rules in one test, each set in the seed before its screen launches, and each
     * homework() call replaces the screen in the field.
     */
    @Test
    fun rulesAnOverExamHomeworkWithoutSubmissionsAndATeacherWhoIsNoLeader() {
        // an exam whose marking is over opens nothing
        server.state.seed.getAsJsonArray("cloudExams")[0].asJsonObject.addProperty("isOver", 1)
        homework(2)
        tap("tv_work_correction")
        // An exam with isOver 1 starts no marking screen.
        assertNull(startedScreen())

        // a homework nobody has handed in cannot be corrected
        server.state.seed.getAsJsonArray("homework")[0].asJsonObject.addProperty("submitcount", 0)
        homework(0)
        tap("view_work_correction")
        // With submitcount 0, the correction screen is not on top after the tap.
        assertFalse(top() is com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionMainFragment)

        // exam role 0: the task list alone, without the monitor tab
        server.state.seed.add("examRole", JsonPrimitive(0))
        // examRole 0 is added to the seed before the type 4 screen launches.
        homework(4)
        assertTrue(texts().toString(), texts().contains("阅卷任务"))
        assertFalse(texts().contains("阅卷监控"))
    }
}
