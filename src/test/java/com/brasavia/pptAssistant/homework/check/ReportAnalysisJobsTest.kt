/*
 * Drives the homework report screens under Robolectric against a StubServer that each test starts
 * anew. Each test may edit the server's seeded JSON, then launches the homework activity by class
 * name and taps views by their shown text. It then checks the shown texts, the fragment on top, a
 * toast or the server's seed. start() must run before any launch, because it points the app at
 * that server and stores a session the server issued. The seed edits must come before openReport()
 * or openQuestionTab(), which load the report from the server.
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
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.homework.check.report.HomeWorkPhotoAnalysisFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkResBrowseMainFragment
import com.brasavia.pptAssistant.homework.check.report.api.HwReportApi
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResBrowseEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.utils.GsonUtil
import com.google.gson.JsonObject
import environment.ConnectivityHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import start.AppStart.StartSupport

/**
 * The analyses opened from the homework report as the teacher opens them: the overview's submit
 * count (the students by state, urging those who have not handed in), the photo analysis
 * (the excellent and wrong answers of a photo homework, with their pictures) and the wrong-answer
 * analysis (the questions below the score rate), against the stand-in server; then urging that the
 * server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class ReportAnalysisJobsTest {

    /**
     * Started in start() and stopped in stop() for each test; the tests read and edit its seeded
     * JSON through server.state.
     */
    private lateinit var server: StubServer
    /**
     * Null until openReport() launches the homework activity. idle() skips its layout pass while
     * this is null, and the view helpers dereference it with !!, so they need a launch first.
     */
    private var activity: Activity? = null

    /**
     * Points StartSupport and ConnectivityHelper's debug model at this test's server, the latter
     * with a trailing slash. It then stores in UserInfo the user bean and token the server issued
     * for the seeded teacher login, so the app's requests carry a token the server gave out.
     */
    @Before
    fun start() {
        server = StubServer.start(0)
        StartSupport.pointAtServer(server.baseUrl())
        ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        val token = server.state.login("teacher01", "123456")
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
        session2.UserInfo.setToken(token)
        ConfigFlags.TeacherFlags.enterTeacherMode(false)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Each of the 15 rounds advances the main looper by 300 ms of virtual time and sleeps 50 ms of
     * real time for background threads to post back. It then lays the window out at 1080 x 1920,
     * since RecyclerView makes its rows only during layout. One call covers 4.5 s of virtual time
     * and about 0.75 s of real time.
     */
    private fun idle() {
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(50)
            activity?.window?.decorView?.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
        }
    }

    /**
     * The seeded correction record of homework hw0001; marks() and question() edit it and the urge
     * tests read its urged counter.
     */
    private fun work(): JsonObject = server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001")

    private fun question(): JsonObject =
        work().getAsJsonArray("classes")[0].asJsonObject.getAsJsonArray("quesList")[0].asJsonObject

    /** Marks the two answers to 第1题 (full score 5). */
    private fun marks(first: String, second: String) {
        val answers = work().getAsJsonArray("answers")
        answers[0].asJsonObject.addProperty("stuScores", first)
        answers[1].asJsonObject.addProperty("stuScores", second)
    }

    /** The homework list, then the first homework's report, then its second tab. */
    private fun openQuestionTab() {
        openReport()
        assertTrue(texts().toString(), tapText("题目分析"))
    }

    private fun openReport() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setComponent(ComponentName(app.packageName, "com.brasavia.pptAssistant.homework.HomeWorkActivity"))
            .putExtra("HOME_WORK_FRAGMENT_TYPE", 0)
        activity = StartSupport.launch(app, intent, 1)
        // Runs up to ten idle() rounds while the homework list loads; the assertion below prints
        // the shown texts if the report button never came.
        repeat(10) { if (activity!!.window.decorView.findViewById<View>(id("view_report")) == null) idle() }
        val report = activity!!.window.decorView.findViewById<View>(id("view_report"))
        assertNotNull(texts().toString(), report)
        report.performClick()
        repeat(10) { if (!texts().contains("题目分析")) idle() }
        assertTrue(top() is HomeWorkReportFragment)
    }

    private fun id(name: String) = activity!!.resources.getIdentifier(name, "id", activity!!.packageName)

    private fun texts(view: View = activity!!.window.decorView) = StartSupport.visibleTexts(view)

    /**
     * Searches depth-first for a TextView whose text equals text exactly, and an invisible view
     * hides its whole subtree. The match climbs to its nearest clickable ancestor, or the root,
     * before the click, and one idle() follows. Returns false when no visible view matches.
     */
    private fun tapText(text: String, view: View = activity!!.window.decorView): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is android.widget.TextView && view.text.toString() == text) {
            var target: View = view
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
            idle()
            return true
        }
        return view is ViewGroup && (0 until view.childCount).any { tapText(text, view.getChildAt(it)) }
    }

    /**
     * Takes the last BaseFragment in the activity's fragment manager as the screen on top; last()
     * throws when there is none.
     */
    private fun top() = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BaseFragment>().last()

    /**
     * The photo fragment is a child of the report's question tab, so it is looked up in the top
     * fragment's child manager, and single() fails if it is absent or doubled. Tapping a student
     * opens the resource browser at 1/1, that student's one picture.
     */
    @Test
    fun thePhotoAnalysisListsTheExcellentAndWrongAnswersAndShowsAStudentsPicture() {
        // a photo homework (type 202) with a subjective question marked 5 and 2 of 5
        server.state.seed.getAsJsonArray("homework")[0].asJsonObject.addProperty("hwtypecode", "202")
        question().addProperty("typeId", "3")
        marks("5.0", "2.0")
        openQuestionTab()
        val photos = top().childFragmentManager.fragments.filterIsInstance<HomeWorkPhotoAnalysisFragment>().single().requireView()
        assertTrue(texts(photos).toString(), texts(photos).containsAll(listOf("优秀作答", "典型错误", "张小明", "李小红")))

        assertTrue(tapText("张小明", photos))
        assertTrue(top() is HomeWorkResBrowseMainFragment)
        assertTrue(texts().toString(), texts().containsAll(listOf("张小明", "1/1")))
        val pictures = top().requireView().findViewById<RecyclerView>(id("mRecyclerView"))
        val shown = (pictures.adapter as BaseQuickAdapter<*, *>).data
        assertTrue(shown.toString(), (shown.single() as HomeWorkResBrowseEntity).path.endsWith("answers/stu101-q0101.jpg"))
    }

    /**
     * Lowering the threshold to 10% against a class rate of 20% leaves no question below it, so
     * the list shows its empty text. The setting opens as a PopupWindow, taken from the
     * application's latest popup.
     */
    @Test
    fun theWrongAnswerAnalysisListsTheQuestionsBelowTheScoreRate() {
        // 第1题 (口算加法) marked 1 and 1 of 5: the class reached 20%, below the 60% kept by default
        question().addProperty("pointName", "口算加法")
        marks("1.0", "1.0")
        openQuestionTab()
        val wrong = activity!!.window.decorView.findViewById<View>(id("rv_wrong_ques"))
        assertTrue(texts(wrong).toString(), texts(wrong).containsAll(listOf("知识点", "题号", "得分率", "口算加法", "第1题", "20%")))

        // the teacher lowers the rate to 10%: no question is below it any more
        activity!!.findViewById<View>(id("layout_wrong_ques")).findViewById<View>(id("stv_setting")).performClick()
        idle()
        val setting = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        setting.findViewById<android.widget.EditText>(id("edt_Input")).setText("10")
        setting.findViewById<View>(id("tv_Sure")).performClick()
        repeat(10) { if (!texts(wrong).contains("本次作业暂无高频错题")) idle() }
        assertTrue(texts(wrong).toString(), texts(wrong).contains("本次作业暂无高频错题") && !texts(wrong).contains("口算加法"))
    }

    /**
     * The overview line reads 2 of 4 submitted, and tapping it opens the list of the two students
     * left. One tap on 催交 must raise the homework's urged counter to exactly 1 and show the sent
     * toast.
     */
    @Test
    fun theSubmitCountOfTheOverviewOpensTheStudentsNotHandedInAndUrgesThem() {
        openReport()
        assertTrue(texts().toString(), tapText("平均分 0  最高分 0  最低分 0  提交 2/4"))
        repeat(10) { if (!texts().contains("赵小刚")) idle() }
        assertTrue(texts().toString(), texts().containsAll(listOf("未提交", "赵小刚", "陈小丽")))
        assertTrue(tapText("催交"))
        repeat(10) { if (!work().has("urged")) idle() }
        assertEquals(1, work().get("urged").asInt)
        assertEquals("已发送催交消息", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Calls the API directly with homework id nohw, which the seed lacks, so the server refuses.
     * The error callback keeps the throwable and passes it to handleError, which toasts the
     * server's message. The loop waits up to 100 rounds of 50 ms for the callback, and the last
     * idle() lets the posted toast appear.
     */
    @Test
    fun urgingAHomeworkTheServerRefusesShowsTheRefusalAndSendsNothing() {
        // the not-submitted page's urge button: its error goes to handleError
        var failed: Throwable? = null
        HwReportApi.expeditingHomeWork("nohw", null).subscribe({}, { failed = it; it.handleError() })
        repeat(100) { if (failed == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(failed)
        assertEquals("作业不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(work().has("urged"))
    }
}
