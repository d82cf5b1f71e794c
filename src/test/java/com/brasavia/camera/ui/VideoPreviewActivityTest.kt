/*
 * Drives VideoPreviewActivity against a StubServer. The activity opens with a video path, object
 * key and bucket, its 完成 button is clicked, and the test waits for either finish() or result code
 * 1. OssHelper points at this test's server before each test and goes back to default credentials
 * after. A real file must give RESULT_OK with the key and byte size, and the server must hold the
 * same bytes; a missing file leaves the activity open with code 1 and a 上传失败 toast.
 */
package com.brasavia.camera.ui

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.drabelia.mkbase.oss.OssHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.time.Duration

/** The video preview the recorder opens uploads the video and gives its key back. */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewActivityTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // Port 0 lets the server take any free port, and baseUrl() carries that port into the OSS
        // endpoint.
        server = StubServer.start(0)
        OssHelper.init(OssHelper.StsCredentials(endpoint = server.baseUrl()))
    }

    @After
    fun stop() {
        OssHelper.init(OssHelper.StsCredentials())
        server.stop()
    }

    private fun preview(path: String): VideoPreviewActivity {
        val intent = VideoPreviewActivity.createIntent(RuntimeEnvironment.getApplication(), Bundle().apply {
            putString("KEY_VIDEO_PATH", path)
            putString("KEY_OBJECT_KEY", "video/lesson1.mp4")
            putString("KEY_BUCKET_NAME", "b1")
            putBoolean("KEY_FROM_ALBUM", true)
        })
        val activity = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup().get()
        val complete = ArrayList<View>()
        // findViewsWithText matches the text case-insensitively as a substring; single() fails the
        // test if the screen shows zero or several matching views.
        activity.window.decorView.findViewsWithText(complete, "完成", View.FIND_VIEWS_WITH_TEXT)
        complete.single().performClick()
        // Each round advances the main looper by 100 ms and sleeps 30 ms, so work on other threads
        // and posted callbacks can both progress. Sixty rounds cap the wait at about 6 s of looper
        // time. The loop stops on either outcome the tests expect: finishing, or result code 1.
        for (i in 0 until 60) {
            if (activity.isFinishing || shadowOf(activity).resultCode == 1) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return activity
    }

    @Test
    fun completeUploadsTheVideoAndReturnsItsKey() {
        // 2048 zero bytes give a known size, checked both as the KEY_VIDEO_SIZE string and as the
        // stored object's length.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "rec.mp4").apply { writeBytes(ByteArray(2048)) }
        val activity = preview(video.absolutePath)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("video/lesson1.mp4", shadowOf(activity).resultIntent.getStringExtra("KEY_OBJECT_KEY"))
        assertEquals("2048", shadowOf(activity).resultIntent.getStringExtra("KEY_VIDEO_SIZE"))
        assertEquals(2048, server.state.getFile("video/lesson1.mp4").bytes.size)
    }

    @Test
    fun aVideoThatIsGoneIsReportedAndThePreviewStays() {
        // No file exists at this path; the test expects result code 1 while the activity stays
        // open.
        val activity = preview("/nowhere/rec.mp4")
        assertFalse(activity.isFinishing)
        assertEquals(1, shadowOf(activity).resultCode)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("上传失败"))
    }
}
