/*
 * Mirrors the MediaProjection screen into an ImageReader through a virtual display and sends each
 * frame to native code as an ARGB int array. createEncoder must run first, because it sets config,
 * the reader and the display and raises the recording flag. videoEncode then blocks its thread,
 * polling frames until release clears that flag from elsewhere. After the loop ends, videoEncode
 * closes the reader and display itself, so the atomic flag is the only signal shared between the
 * threads.
 */
package com.brasavia.rtsp

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

class MediaRecordCPU:MediaUseCase() {
    private var mImageReader: ImageReader? = null
    private var mVirtualDisplay: VirtualDisplay? = null
    private val mIsRecording = AtomicBoolean(false)
    private lateinit var config: MediaConfig
    private var mSpsBuffer: ByteArray? = null
    private var firstImage = false
    private var mArgbBuffer: IntArray? = null
    private var mBitmap: Bitmap? = null

    /**
     * Reuses the bitmap when its size matches and otherwise replaces it. mArgbBuffer is
     * reallocated at the same time, so the buffer always holds width*height ints.
     */
    private fun makeBitmap(width: Int, height: Int): Bitmap {
        mBitmap?.let {
            if (it.width == width && it.height == height) {
                return it
            }
            mArgbBuffer = IntArray(width * height)
            it.recycle()
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            return mBitmap!!
        }
        mArgbBuffer = IntArray(width * height)
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        return mBitmap!!
    }

    override fun createEncoder(config: MediaConfig) {
        LogUtils.log(TAG, "createEncoder", config.toJson())
        this.config = config;
        // With maxImages 1, only one frame can be held at a time, so each acquired image must be
        // closed before the next acquire succeeds.
        mImageReader = ImageReader.newInstance(config.width, config.height, PixelFormat.RGBA_8888, 1)
        // Android 14 refuses a capture whose projection has no callback registered.
        config.mp!!.registerCallback(object : MediaProjection.Callback() {}, null)
        mVirtualDisplay = config.mp!!.createVirtualDisplay(
                "$TAG-display",
                config.width, config.height, config.dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader!!.surface, null, null
        )
        // Set only after the display exists, so the videoEncode loop never sees a null reader.
        mIsRecording.set(true)
    }

    override fun isRecording(): Boolean {
       return mIsRecording.get()
    }

    /**
     * Only lowers the flag. The reader, display and bitmap are freed once videoEncode leaves its
     * loop.
     */
    override fun release() {
        if (mIsRecording.get()) {
            mIsRecording.set(false)
        }
    }

    override fun videoEncode(): Boolean {
        while (isRecording()) {
            // Returns null when no new frame is ready, in which case the loop sleeps 50 ms and
            // polls again.
            val image: Image? = mImageReader!!.acquireLatestImage() //获取图像
            if (null != image) {
                if (!firstImage) {
                    LogUtils.log(TAG, "获取到第一张图片")
                    firstImage = true
                }
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Rows may be padded. With rowStride 4352, pixelStride 4 and width 1080, the
                // padding is 32 bytes and the bitmap width is 1088, so the copy fits.
                val rowPadding = rowStride - pixelStride * config.width
                val bitmapWidth = config.width + rowPadding / pixelStride
                val bitmap = makeBitmap(bitmapWidth, config.height)
                bitmap.copyPixelsFromBuffer(buffer) //填充bitmap，之后再读出ARGB像素
                // A stride of config.width copies only the visible columns into the array and
                // drops the padding.
                bitmap.getPixels(mArgbBuffer, 0, config.width, 0, 0, config.width, config.height)
                MediaRecorder.nativeSendARGBData(config.id, config.channelId, mArgbBuffer!!, mArgbBuffer!!.size, config.width, config.height);
                image.close()
            }  else {
                Thread.sleep(50)
            }
        }
        var error = true
        try {
            LogUtils.log(TAG, "videoEncoder stop")
            mImageReader?.close()
            mVirtualDisplay?.release()
            mImageReader = null
            mVirtualDisplay = null
            mBitmap?.recycle()
            mBitmap = null
            mSpsBuffer = null
            error = false;
        } catch (e: Exception) {
        }
        LogUtils.log(TAG, "Video encode thread end.")
        // Returns false when cleanup finished and true if an exception stopped it.
        return error
    }

    companion object {
        private const val TAG = "MediaRecordCPU"
    }
}
