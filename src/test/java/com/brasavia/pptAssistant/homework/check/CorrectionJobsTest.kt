/*
 * Runs the correction and report view models and data classes under Robolectric against a
 * StubServer started fresh for each test, then checks both what they return and what
 * server.state.seed holds afterward. start signs in and installs the teacher's user before any
 * request is made, and stop shuts the server down after each test. awaitValue pumps the main
 * looper until a LiveData has a value. classToCorrect feeds HwCorrectWorkViewModel's single class
 * into CorrectData, and each marking test builds on that chain.
 */
package com.brasavia.pptAssistant.homework.check

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.check.report.api.HwReportApi
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportVM
import com.drabelia.mkbase.utils.GsonUtil
import com.google.gson.JsonObject
import environment.ConnectivityHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import start.AppStart.StartSupport

/**
 * Correcting and the report through the code the correction and report screens run: the correction list
 * (HwCorrectWorkViewModel, then CorrectData for the answers to a question), saving a mark, the
 * report's classes and urging, against the stand-in server signed in as the seeded teacher.
 */
@RunWith(RobolectricTestRunner::class)
class CorrectionJobsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        // The same base URL goes to two configuration points, and the second gets a trailing slash
        // appended.
        StartSupport.pointAtServer(server.baseUrl())
        ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        val token = server.state.login("teacher01", "123456")
        // The user JSON the server state holds for the login token is parsed into a UserBean and
        // set, so later calls run as teacher01.
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
        // the teacher app's mode, in which requests carry the signed-in teacher's token
        ConfigFlags.TeacherFlags.enterTeacherMode(false)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Tries up to 100 times, each time idling the main looper, then checking the value, then
     * sleeping 50 ms, which gives about five seconds in all. A null value counts as not yet
     * arrived, and the first non-null value is returned.
     */
    private fun <T> awaitValue(data: LiveData<T>): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no value came")
    }

    /**
     * Reads the answer straight from the seed, so it shows what the server stored. first throws if
     * no answer has that shwId.
     */
    private fun answer(shwId: String): JsonObject =
        server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001").getAsJsonArray("answers")
            .map { it.asJsonObject }.first { it.get("shwId").asString == shwId }

    private fun classToCorrect(): HwCorrectClassEntity {
        val vm = HwCorrectWorkViewModel().apply { init("hw0001") }
        vm.requestClassList()
        // single fails the test unless exactly one class comes back.
        return awaitValue(vm.hwClassEntryList).single()
    }

    @Test
    fun theCorrectionListShowsTheStudentsAnswersFromTheServer() {
        val cls = classToCorrect()
        assertEquals("cls001", cls.classId)
        assertEquals(listOf("q0101"), cls.quesList.map { it.queId })

        val data = CorrectData("hw0001", 1).apply { setClassEntity(cls, 0, true) }
        val items = runBlocking { data.loadItemList() }
        assertEquals(listOf("stu101", "stu102"), items.map { it.student.stuId })
        assertEquals("q0101", items[0].student.question.queId)
    }

    @Test
    fun markingAnAnswerSendsTheScoreToTheServer() {
        val data = CorrectData("hw0001", 1).apply { setClassEntity(classToCorrect(), 0, true) }
        val student = runBlocking { data.loadItemList() }.first().student
        // The score is a string, and the server is expected to store it unchanged.
        student.stuScores = "4"

        runBlocking { data.saveCorrectResult(student) }

        assertEquals("4", answer("shw0101").get("stuScores").asString)
        assertEquals(1, answer("shw0101").get("correctState").asInt)
        assertTrue(student.isCorrected)
        // The second answer still holds its seeded score, so saving touched only the marked
        // answer.
        assertEquals("0.0", answer("shw0102").get("stuScores").asString)
    }

    @Test
    fun theReportListsTheClassesAndUrgesTheStudents() {
        val vm = HwReportVM()
        vm.getClassList("hw0001")
        assertEquals(listOf("三年级1班"), awaitValue(vm.classEntityList).map { it.class_name })

        // the answer comes back on the main thread, so the test idles it until the call is done
        val done = MutableLiveData<Any>()
        // Both success and error write into done, so awaitValue returns either way. Only the urged
        // count on the seed shows that the call reached the server.
        HwReportApi.expeditingHomeWork("hw0001", null).subscribe({ done.value = it }, { done.value = it })
        awaitValue(done)
        val work = server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001")
        assertEquals(1, work.get("urged").asInt)
    }

    @Test
    fun anUnknownHomeworkLeavesTheCorrectionListEmpty() {
        val vm = HwCorrectWorkViewModel().apply { init("nohw") }
        vm.requestClassList()
        assertTrue(awaitValue(vm.hwClassEntryList).isEmpty())
    }

    @Test
    fun aHomeworkWithNoClassLeftToCorrectListsNoQuestions() {
        // Empties the classes array before the request, and the test then checks the question list
        // rather than the class list.
        server.state.seed.getAsJsonObject("correction").getAsJsonObject("hw0001").add("classes", com.google.gson.JsonArray())
        val vm = HwCorrectWorkViewModel().apply { init("hw0001") }
        vm.requestClassList()
        assertTrue(awaitValue(vm.hwQuesEntryList).isEmpty())
    }

    @Test
    fun aMarkTheServerRefusesStaysUnsaved() {
        val data = CorrectData("hw0001", 1).apply { setClassEntity(classToCorrect(), 0, true) }
        val student = runBlocking { data.loadItemList() }.first().student
        // Swaps in an answer id that the test expects the server to refuse.
        student.shwId = "gone"
        student.stuScores = "3"
        // fail throws an AssertionError, which is an Error and not an Exception, so the catch
        // below cannot swallow it.
        try {
            runBlocking { data.saveCorrectResult(student) }
            fail("a refused mark must not pass as saved")
        } catch (expected: Exception) {
        }
        // After the refusal, the student stays uncorrected and the seeded score of the real answer
        // is unchanged.
        assertTrue(!student.isCorrected)
        assertEquals("0.0", answer("shw0101").get("stuScores").asString)
    }
}
