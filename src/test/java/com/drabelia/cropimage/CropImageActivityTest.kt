package com.drabelia.cropimage

import android.graphics.Bitmap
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

/** Job 71: the crop screen saves the cropped photo and gives its path back to the screen that asked. */
@RunWith(RobolectricTestRunner::class)
class CropImageActivityTest {

    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    @Test
    fun confirmedCropReturnsTheSavedPhoto() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val photo = File(host.cacheDir, "shot.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        var got: String? = null
        CropImageActivity.start(host, photo.absolutePath, false) { got = it }

        val asked = shadowOf(host).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, asked.intent).setup().get()
        var n = 0
        await { ++n > 15 } // the photo loads off the main thread
        val sure = ArrayList<View>()
        crop.window.decorView.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        sure.single().performClick()
        await { crop.isFinishing }
        shadowOf(host).receiveResult(asked.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(got!!.contains("CROP_"))
        assertTrue(File(got!!).length() > 0)
    }
}
