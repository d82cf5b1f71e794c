/*
 * Checks that PickerHelper.photoImage starts TakePhotoActivity with the mode and album count it
 * was given and hands the string list from that screen's result to its callback. When no app
 * answers the image-capture intent, it must start nothing and show a toast instead. setUp builds
 * the FragmentActivity whose started activities and delivered results the tests read, though
 * photoImage is never handed it. withCameraApp has to run before photoImage, so the capture intent
 * resolves and the camera permissions are already granted.
 */
package com.brasavia.camera

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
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

/** The camera screen PickerHelper opens gives the photos back to the screen that asked. */
@RunWith(RobolectricTestRunner::class)
class PickerHelperTest {

    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume before any test calls
        // photoImage.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun withCameraApp() {
        val app = RuntimeEnvironment.getApplication()
        val camera = ComponentName("test.camera", "test.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // The filter carries CATEGORY_DEFAULT because an implicit activity intent only resolves
        // against filters that include it.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun photoSearchGetsThePhotosTheCameraScreenReturns() {
        withCameraApp()
        var got: List<String>? = null
        PickerHelper.photoImage("MODE_PHOTO_SEARCH", 1) { got = it }
        // Runs posted main-thread work, so a launch queued by photoImage has happened before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(host).nextStartedActivity
        assertEquals(TakePhotoActivity::class.java.name, started.component!!.className)
        assertEquals("MODE_PHOTO_SEARCH", started.getStringExtra("KEY_MODE"))
        assertEquals(1, started.getIntExtra("KEY_ALBUM_COUNT", 0))
        // The result is tied to this exact started intent, which is what routes it back to the
        // callback; the idle after it lets the callback run before got is checked.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("KEY_IMAGE_LIST", arrayListOf("/sdcard/DCIM/a.jpg")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/sdcard/DCIM/a.jpg"), got)
    }

    @Test
    fun withoutACameraAppNothingOpens() {
        var got: List<String>? = null
        // withCameraApp is not called here, so the capture intent has no handler and the callback
        // must never run, which leaves got null.
        PickerHelper.photoImage("MODE_TAKE_PHOTO", 3) { got = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("没有相机", ShadowToast.getTextOfLatestToast())
        assertNull(got)
    }
}
