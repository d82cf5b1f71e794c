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
import server.StubServer
import start.AppStart.StartSupport

/**
 * Jobs 50-53 and 54: student evaluation against the stand-in server. The screens are named by string, as
 * TeachOpenHelper and the launcher start them.
 */
@RunWith(RobolectricTestRunner::class)
class EvaluationJobsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        StartSupport.pointAtServer(server.baseUrl())
        // the app's statics outlive one test: point the loaded setting at this test's server
        environment.ConnectivityHelper.getDebugModel().customUrl = server.baseUrl() + "/"
        // the teacher app's mode, in which requests carry the signed-in teacher's token
        com.brasavia.common.config.ConfigFlags.TeacherFlags.enterTeacherMode(false)
        val token = server.state.login("teacher01", "123456")
        session2.UserInfo.setUser(GsonUtil.fromJson(server.state.userBean(token).toString(), UserBean::class.java))
    }

    @After
    fun stop() {
        server.stop()
    }

    /** Runs a request off the main thread while the main looper, where the app hands back answers, keeps turning. */
    private fun <T> call(block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        Thread {
            try {
                result.complete(runBlocking { block() })
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }.start()
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        try {
            return result.get(1, java.util.concurrent.TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
    }

    private fun launch(name: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        return StartSupport.launch(app, Intent().setComponent(ComponentName(app.packageName, name)), 1)
    }

    @Test
    fun evaluationTypesOfAClassifyAndPraiseComeFromTheServer() {
        val praise = call { EvaluationAPI.getTypeListInClassify("mtr01", 1) }
        assertEquals(listOf("积极发言", "认真听讲"), praise.map { it.name })
        val improve = call { EvaluationAPI.getTypeListInClassify("mtr01", 0) }
        assertEquals(listOf("上课走神"), improve.map { it.name })
    }

    @Test
    fun addedClassifyStandsInTheSchoolMetricsAndCanBeDeleted() {
        call { EvaluationAPI.addClassify2("阅读习惯", "[]", "") }
        val added = call { EvaluationAPI.getSchoolMetrics2() }.first { it.title == "阅读习惯" }
        call { EvaluationAPI.deleteClassify2(added.id) }
        assertTrue(call { EvaluationAPI.getSchoolMetrics2() }.none { it.title == "阅读习惯" })
    }

    @Test
    fun emptyClassifyTitleAndUnknownClassifyAreRefused() {
        try {
            call { EvaluationAPI.addClassify2("  ", "[]", "") }
            fail("an empty title was taken")
        } catch (e: Exception) {
            assertEquals("分类名称不能为空", e.errorMessage())
        }
        try {
            call { EvaluationAPI.deleteClassify2("none") }
            fail("an unknown classify was deleted")
        } catch (e: Exception) {
            assertEquals("分类不存在", e.errorMessage())
        }
    }

    @Test
    fun evaluationOpensWithTheTeachersClasses() {
        val name = "com.brasavia.pptAssistant.evaluation.EvaluationActivity"
        val activity = launch(name)
        val texts = StartSupport.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.toString().contains("三年级1班"))
    }

    @Test
    fun launcherEvaluationEntryOpensTheEvaluation() {
        val name = "com.brasavia.launcher.LauncherEvaluationActivity"
        val activity = launch(name)
        assertTrue(activity.javaClass.name, activity.javaClass.name.contains("Evaluation"))
    }
}
