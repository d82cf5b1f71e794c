/*
 * Turns text into a QR code bitmap with ZXing, and offers helpers to show it in an ImageView or
 * write a bitmap to a temporary JPEG. createQrBitmap encodes the content into a BitMatrix, copies
 * each module into an ARGB pixel array in the chosen colors, and builds the Bitmap from that
 * array. showQrCode calls it with the default 800×800 size and margin.
 */
package com.brasavia.pptAssistant.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.drabelia.mkbase.utils.BitmapUtils
import app.config.AppPaths
import android.net.Uri
import java.io.File
import java.util.Hashtable

/*
 * <pre>
 *     desc   : 二维码使用类
 * </pre>
 */
object QrCodeHelper {

    /**
     *该方法用于生成二维码
     */
    fun createQrBitmap(
        content: CharSequence?,
        @IntRange(from = 100) width: Int = 800,
        @IntRange(from = 100) height: Int = 800,
        @IntRange(from = 1) margin: Int = 1,
        @ColorInt backgroundColor: Int = Color.WHITE,
        @ColorInt foregroundColor: Int = Color.BLACK
    ): Bitmap? {
        try {
            // Null or empty content returns null before any encoding, so showQrCode then sets a
            // null bitmap on the ImageView.
            if ("" == content || content == null || content.length < 1) {
                return null
            }
            // 配置参数
            val hst = Hashtable<EncodeHintType, Any>()
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8")
            hst.put(EncodeHintType.MARGIN, "$margin")
            // 生成二维矩阵,编码时指定大小
            val bitMatrix = QRCodeWriter().encode(
                "$content",
                BarcodeFormat.QR_CODE, width, height, hst
            )
            // Pixels are stored row by row. With width 800, module (x=3, y=2) lands at index
            // 2*800+3 = 1603, which matches the stride of width passed to setPixels.
            val pixels = IntArray(width * height)
            // 利用二维码数据填充像素，分别设为前景色和背景色
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = foregroundColor
                    } else {
                        pixels[y * width + x] = backgroundColor
                    }
                }
            }
            // Bitmap.Config.ARGB_8888：每个像素4字节.共32位
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    fun showQrCode(content: String?, iv_code: ImageView) {
        val bmp = createQrBitmap(content)
        iv_code.setImageBitmap(bmp)
    }

    fun saveBitmapAsJpeg(bitmap: Bitmap?): String {
        val jpegFilePath = AppPaths.getTempBitmapPath()
        BitmapUtils.saveBitmap(
            bitmap,
            jpegFilePath,
            Bitmap.CompressFormat.JPEG,
            100,
            true
        )
        val bitmapUri = Uri.fromFile(File(jpegFilePath)).toString()
        return bitmapUri
    }
}
