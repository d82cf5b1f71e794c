/*
 * Drives the crop screen end to end. A 64×48 JPEG is written to the host's cache, and the crop
 * activity is built from the intent that start() recorded. The test taps the 黑白 filter and then
 * 确定, and hands the crop's result back so the host's callback receives the saved path. The saved
 * bitmap is then decoded and checked pixel by pixel.
 */
package com.drabelia.cropimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The crop screen saves the cropped photo, in the filter tapped, and gives its path back to the screen that asked. */
@RunWith(RobolectricTestRunner::class)
class CropImageActivityTest {

    /**
     * Polls up to 100 times, each round moving the main looper's clock on by 100 ms and sleeping
     * 30 ms. It returns quietly when the rounds run out, so a timeout shows up as a failed
     * assertion afterwards.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    @Test
    fun confirmedCropReturnsTheSavedPhotoInTheFilterTapped() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val photo = File(host.cacheDir, "shot.jpg")
        // a light left half and a dark right half
        val colours = IntArray(64 * 48) { if (it % 64 < 32) Color.rgb(200, 160, 130) else Color.rgb(90, 100, 110) }
        photo.outputStream().use { Bitmap.createBitmap(colours, 64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        var got: String? = null
        CropImageActivity.start(host, photo.absolutePath, false) { got = it }

        val asked = shadowOf(host).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, asked.intent).setup().get()
        var n = 0
        // The counter turns the wait into a fixed delay: it is false for 15 rounds, so the
        // looper's clock moves on 1.5 s before the filters are looked up.
        await { ++n > 15 } // the photo loads off the main thread
        val blackWhite = ArrayList<View>()
        crop.window.decorView.findViewsWithText(blackWhite, "黑白", View.FIND_VIEWS_WITH_TEXT)
        blackWhite.single().performClick()
        await { !blackWhite.single().isEnabled } // the chosen filter is shown
        val sure = ArrayList<View>()
        crop.window.decorView.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        sure.single().performClick()
        await { crop.isFinishing }
        // The crop activity was built on its own, so its result code and intent are passed to the
        // host by hand. The idle that follows runs the callback that sets got.
        shadowOf(host).receiveResult(asked.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(got!!.contains("CROP_"))
        val saved = BitmapFactory.decodeFile(got)
        // Pixels come back as ARGB ints row by row. Below, shifting by 16, 8 and 0 and masking
        // with 0xFF gives red, green and blue. For example, 0xFF0A0A0A gives 10 for each, which
        // counts as black.
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        // only black and white, both halves kept
        assertTrue(pixels.all { p -> listOf(16, 8, 0).all { (p shr it and 0xFF).let { c -> c < 40 || c > 215 } } })
        assertTrue(pixels.any { it and 0xFF < 40 } && pixels.any { it and 0xFF > 215 })
    }
}
