/*
 * Holds the parameters for one share. The thumbnail URL is computed once, and the thumbnail bytes
 * are produced on each read by drawing a resource drawable to a bitmap and encoding it as PNG.
 */
package app.launch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import api.ApiUrls
import app.res3.DrawableIds
import com.drabelia.mkbase.ext.getResDrawable
import com.drabelia.mkbase.utils.BitmapUtils
import java.io.ByteArrayOutputStream

class ShareModel2(
    val platform: Int,      // 平台类型 - QQ/微信
    val shareType: Int,     // 分享类型 - QQ好友/QQ空间
    val title: String,      // 分享标题 - 显示给对方的分享标题文字
    val description: String,// 分享描述 - 显示给对方的分享描述文字
    val url: String         // 分享链接 - 点击后打开的 URL
) {
    /**
     * Computed once when the model is built, from a fixed relative path passed through ApiUrls.
     */
    val thumbPath: String = ApiUrls.addAliYunUrlIfNeed("/Android/share/share_thumb.png")

    /**
     * Nothing is cached, so every read redraws and re-encodes the image. Returns null when the
     * drawable cannot be loaded.
     */
    val thumbBytes: ByteArray?
        get() {
            val drawable = getResDrawable(DrawableIds.icon_qd)
            if (drawable != null) {
                // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565.
                val bitmap = BitmapUtils.obtainBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                )
                // 创建画布
                val canvas = Canvas(bitmap)
                // 设置绘制边界
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // 将图片绘制到画布上
                drawable.draw(canvas)
                // This is only the stream's starting capacity at 4 bytes per pixel, so a 100x100
                // image reserves 40000 bytes. The stream grows past it if needed.
                val size = bitmap.width * bitmap.height * 4
                // 创建一个字节数组输出流,流的大小为size
                val byteArrayOutputStream = ByteArrayOutputStream(size)
                // 设置位图的压缩格式,质量为100%
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                // The bitmap is recycled after compression, so only the encoded bytes outlive this
                // call.
                BitmapUtils.recycle(bitmap)
                return byteArrayOutputStream.toByteArray()
            }
            return null
        }
}
