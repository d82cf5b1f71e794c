package com.drabelia.mkbase.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale

/**
 * Bitmap creation, transforms, and saving to files or to the gallery.
 */
object BitmapUtils {

    @JvmField
    val instance: BitmapUtils = this

    @JvmStatic
    fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), config)

    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }

    @JvmStatic
    fun decodeFile2(path: String, config: Bitmap.Config): Bitmap? =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inPreferredConfig = config })

    fun scale(src: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(src, width, height, true)

    /** The bitmap turned clockwise by [degrees]; the same bitmap for 0. */
    @JvmStatic
    fun rotate(src: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return src
        val matrix = Matrix().apply { setRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    @JvmStatic
    fun rotate(src: Bitmap, degrees: Float): Bitmap = rotate(src, degrees.toInt())

    /** A circle cut from the middle of the bitmap. */
    @JvmStatic
    fun toRoundBitmap(src: Bitmap?): Bitmap? {
        if (src == null) return null
        val size = minOf(src.width, src.height)
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(src, ((size - src.width) / 2).toFloat(), ((size - src.height) / 2).toFloat(), paint)
        return out
    }

    /** Draws the view as it is laid out now. */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = obtainBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Lays the view out at the given size (it need not be on screen) and draws it. */
    @JvmStatic
    fun captureView(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return captureView(view)
    }

    /** Reads a bitmap from a URL, a data: URL or a local path; blocking, so not on the main thread. */
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            when {
                url.startsWith("data:") -> Base64.decode(url.substringAfter(","), Base64.DEFAULT)
                    .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                url.startsWith("http://") || url.startsWith("https://") ->
                    URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                else -> BitmapFactory.decodeFile(url)
            }
        } catch (e: Exception) {
            LogUtils.e("BitmapUtils", "loadBitmap $url: $e")
            null
        }
    }

    /** Writes the bitmap to [path] (PNG for a .png name, else JPEG). */
    @JvmStatic
    @JvmOverloads
    fun save(src: Bitmap?, path: String, quality: Int = 100, recycle: Boolean = false): Boolean {
        val format = if (path.lowercase(Locale.ROOT).endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return saveBitmap(src, path, format, quality, recycle)
    }

    @JvmStatic
    @JvmOverloads
    fun saveBitmap(
        src: Bitmap?,
        path: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100,
        recycle: Boolean = false,
    ): Boolean {
        if (src == null || src.isRecycled) return false
        val file = File(path)
        if (!FileUtils2.createOrExistsDir(file.parentFile)) return false
        return try {
            FileOutputStream(file).use { src.compress(format, quality, it) }
        } catch (e: Exception) {
            LogUtils.e("BitmapUtils", "save $path: $e")
            false
        } finally {
            if (recycle) recycle(src)
        }
    }

    /** Puts the bitmap into the gallery and toasts [message] when it worked. */
    @JvmStatic
    fun saveToGallery(bitmap: Bitmap?, message: String?): Boolean {
        if (bitmap == null) return false
        val resolver = AppContextHolder.getApp().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val ok = try {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        } catch (e: Exception) {
            LogUtils.e("BitmapUtils", "saveToGallery: $e")
            false
        }
        if (ok) ToastUtils.show(message) else if (message != null) ToastUtils.show("保存失败")
        return ok
    }

    /** Fetches the image off the main thread and puts it into the gallery; toasts the result when [showToast]. */
    @JvmStatic
    fun saveImage(context: Context, url: String, showToast: Boolean) {
        Thread { saveToGallery(loadBitmap(context, url), if (showToast) "图片已保存到相册" else null) }.start()
    }
}
