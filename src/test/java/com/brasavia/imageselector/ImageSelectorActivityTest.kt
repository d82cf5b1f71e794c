/*
 * Builds ImageSelectorActivity with a target folder, then posts a SelectConfirmEvent on the
 * default EventBus as the confirm button would. The activity must finish with RESULT_OK and an
 * images list whose paths lie inside that folder and name non-empty files. A real 40 by 30 JPEG is
 * written to the cache first, so there is an image to copy, and the activity is destroyed at the
 * end.
 */
package com.brasavia.imageselector

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import com.brasavia.imageselector.entry.Image
import event.SelectConfirmEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The album picker gives the confirmed images back, copied into the caller's folder. */
@RunWith(RobolectricTestRunner::class)
class ImageSelectorActivityTest {

    @Test
    fun confirmedImagesComeBackInTheTargetFolder() {
        val app = RuntimeEnvironment.getApplication()
        // mkdirs on the parent creates cache/dcim, so the stream below can open the file.
        val photo = File(app.cacheDir, "dcim/p1.jpg").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val target = File(app.filesDir, "h5photo").absolutePath
        val screen = Robolectric.buildActivity(ImageSelectorActivity::class.java,
            ImageSelectorActivity.buildIntent(app, false, 3, target)).setup()
        val activity = screen.get()

        // what the selector's confirm button posts
        EventBus.getDefault().post(SelectConfirmEvent(arrayListOf(Image(photo.absolutePath, 0L, "p1.jpg"))))
        // Each of up to 60 rounds advances the looper by 100 ms and sleeps 30 ms, so work off the
        // main thread can finish; the loop stops once the activity finishes.
        for (i in 0 until 60) {
            if (activity.isFinishing) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val images = shadowOf(activity).resultIntent.getStringArrayListExtra("images")!!
        assertEquals(1, images.size)
        // The returned path is the failure message, so a failure shows where the image actually
        // went.
        assertTrue(images[0], images[0].startsWith(target) && File(images[0]).length() > 0)
        screen.destroy() // leaves the event bus as it was
    }
}
