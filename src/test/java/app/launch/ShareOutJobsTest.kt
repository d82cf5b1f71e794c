/*
 * Robolectric tests of two jumps out of the app: the share button of ShareBookPopUp, and
 * AppLauncher opening another app chosen by entry type. Each test reads the next started activity
 * or the latest toast from the shadow application. Installing a package through the shadow package
 * manager decides whether sharing finds its target.
 */
package app.launch

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import app.launcher.AppLauncher
import app.res3.ViewIds
import com.brasavia.pptAssistant.paperpen.latticebook.ShareBookPopUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sharing a paper-pen book to QQ, and opening a sibling app from a notice. */
@RunWith(RobolectricTestRunner::class)
class ShareOutJobsTest {

    private lateinit var host: Activity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Turns the activity check back off after a test that switched it on.
        shadowOf(app).checkActivities(false)
    }

    private fun install(pkg: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    /**
     * The popup gets a book name, page and unit, and the tap runs its onClick with a view carrying
     * the share button's id.
     */
    private fun tapQq() = ShareBookPopUp(host, "语文练习册", "12", "第三单元")
        .onClick(View(host).apply { id = ViewIds.stv_qq_share })

    @Test
    fun shareToQqSendsTheHomeworkTextToQq() {
        install("com.tencent.mobileqq")
        tapQq()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.tencent.mobileqq", sent.component!!.packageName)
        // The three popup arguments fill the share text: book 语文练习册, page 12 and unit 第三单元.
        assertEquals("请同学们在语文练习册的12页作答第三单元", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareToQqWithoutQqTellsTheUser() {
        tapQq()
        // With the target package not installed, no activity starts and the user gets a toast
        // instead.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("QQ未安装，请安装后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNoticeOpensItsSiblingApp() {
        AppLauncher.launchEntry(AppLauncher.findByType(3))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.brasavia.studenthomework.SplashActivity", started.component!!.className)
        // The flag is checked by masking, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun aSiblingAppNotInstalledIsNamedToTheUser() {
        // With the check on, starting an activity that nothing declares throws, so launchEntry
        // must catch that and show the toast naming the app of entry type 7.
        shadowOf(app).checkActivities(true)
        AppLauncher.launchEntry(AppLauncher.findByType(7))
        assertEquals("无法打开应用，请先安装云考试", ShadowToast.getTextOfLatestToast())
    }
}
