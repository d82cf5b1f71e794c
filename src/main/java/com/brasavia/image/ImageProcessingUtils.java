/*
 * Turns a Bitmap into an adjusted copy. Contrast, gray averaging and a black/white threshold are
 * computed in Java over an int array of packed ARGB pixels. Enhancement goes the other way: the
 * bitmap is written to a JPEG file, a native routine edits that file, and the file is decoded
 * again. The static block loads the native library once, when the class initializes. If loading
 * fails, only a toast is shown, so a later enhanceFromJNI call throws UnsatisfiedLinkError.
 * adjustContrast and toGrayscale keep no state between calls and call the optional listener
 * synchronously, after the pixels are written.
 */
package com.brasavia.image;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import app.config.AppPaths;
import com.drabelia.mkbase.utils.BitmapUtils;
import com.drabelia.mkbase.utils.ToastUtils;

/**
 * 图片处理类：
 * <p>增强、对比度、黑白灰度、二值化
 */
public class ImageProcessingUtils {

    static {
        // System.loadLibrary reports a missing library with UnsatisfiedLinkError, which is an
        // Error rather than an Exception, so only a Throwable catch can stop it from failing class
        // initialization.
        try {
            System.loadLibrary("image");
        } catch (Throwable e) {
            ToastUtils.showToast("image加载失败");
        }
    }

    /**
     * 图片增强：先保存为临时jpg文件，经本地库处理后重新读取
     *
     * @param bitmap 要处理的图像
     */
    public static Bitmap enhanceImage(Bitmap bitmap) {
        //先将bitmap保存为临时jpg文件
        final String path = AppPaths.getCropImageDir() + "/temp.jpg";
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
        // The save must finish before the native call, because that call reads the image from this
        // path rather than from the Bitmap.
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 100, false);
        //由本地库处理该文件
        enhanceFromJNI(path);
        // Decoding the same path after the native call is what picks up the native changes; the
        // input bitmap itself is never modified.
        return BitmapUtils.decodeFile2(path, Bitmap.Config.ARGB_8888);
    }

    /**
     * 调整对比度
     *
     * @param value 对比度调整值
     */
    public static Bitmap adjustContrast(Bitmap bitmap, float value, OnProcessedListener onProcessedListener) {
        // The slider value becomes a squared factor. For example, 0 gives 1.0 and mul 1, so pixels
        // are unchanged; 100 gives 2.0 and mul 4; -100 gives 0 and mul 0, which collapses every
        // channel to 0.5, that is 127.
        float value1 = (value + 100) / 100f;
        float mul = value1 * value1;
        // Pixels go into a new bitmap of the same size and config, so the caller's bitmap stays as
        // it was.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = pixels.length - 1; i >= 0; --i) {
            int color = pixels[i];
            int A = (color >> 24) & 0xFF;
            // Each channel is scaled to 0..1, moved so mid-gray 0.5 is the pivot, and multiplied
            // by mul. For example, red 200 with mul 4 gives (0.784 - 0.5) * 4 + 0.5 = 1.637, and
            // 1.637 * 255 = 417, which the clamp below reduces to 255.
            float r = (((color >> 16) & 0xFF) / 255f - 0.5f) * mul + 0.5f;
            float g = (((color >> 8) & 0xFF) / 255f - 0.5f) * mul + 0.5f;
            float b = (((color) & 0xFF) / 255f - 0.5f) * mul + 0.5f;
            // The int cast truncates the value, and the clamps are needed because any mul above 1
            // pushes channels outside 0..255, which would otherwise spill into neighbouring bytes
            // when packed.
            int R = (int) (r * 255);
            if (R > 255) R = 255;
            if (R < 0) R = 0;
            int G = (int) (g * 255);
            if (G > 255) G = 255;
            if (G < 0) G = 0;
            int B = (int) (b * 255);
            if (B > 255) B = 255;
            if (B < 0) B = 0;
            pixels[i] = (A << 24) | (R << 16) | (G << 8) | B;
        }
        bitmap1.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        // The listener fires only after setPixels, on the caller's thread, before the result is
        // returned.
        if (onProcessedListener != null) {
            onProcessedListener.onProcessed();
        }
        return bitmap1;
    }

    /**
     * 灰度化,黑白
     */
    public static Bitmap toGrayscale(Bitmap bitmap, OnProcessedListener onProcessedListener) {
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = pixels.length - 1; i >= 0; --i) {
            int color = pixels[i];
            int A = (color >> 24) & 0xFF;
            int R = (color >> 16) & 0xFF;
            int G = (color >> 8) & 0xFF;
            int B = (color) & 0xFF;
            // Gray is a plain integer mean with equal weights. For example, R=10, G=20, B=31 gives
            // 61 / 3 = 20. Alpha is kept as it was.
            int gray = (R + G + B) / 3;
            pixels[i] = (A << 24) | (gray << 16) | (gray << 8) | gray;
        }
        bitmap1.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        if (onProcessedListener != null) {
            onProcessedListener.onProcessed();
        }
        return bitmap1;
    }

    /**
     * @param bitmap 要进行二值化的图像
     * @return 二值化后的图像
     */
    public static Bitmap binarize(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        int[] mData = new int[mWidth * mHeight];

        bitmap.getPixels(mData, 0, mWidth, 0, 0, mWidth, mHeight);

        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
                int grey = mData[mWidth * i + j];

                // The signed shift makes an opaque alpha come out as -1 rather than 255, but -1 <<
                // 24 rebuilds 0xFF000000, so the packed result below keeps the original alpha
                // bits.
                int alpha = ((grey & 0xFF000000) >> 24);
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // A channel counts as bright only when it is strictly above 120: 121 becomes 255
                // and 120 becomes 0. A pixel therefore ends up white only if all three channels
                // exceed 120 and it is opaque.
                if (red > 120) {
                    red = 255;
                } else {
                    red = 0;
                }
                if (blue > 120) {
                    blue = 255;
                } else {
                    blue = 0;
                }
                if (green > 120) {
                    green = 255;
                } else {
                    green = 0;
                }
                mData[mWidth * i + j] = (alpha << 24) | (red << 16) | (green << 8) | blue;

                // 仅不透明的纯白保持白色，其余都置为黑色
                if (mData[mWidth * i + j] == 0xFFFFFFFF) {
                    mData[mWidth * i + j] = 0xFFFFFFFF;
                } else {
                    mData[mWidth * i + j] = 0xFF000000;
                }

            }
        }

        // The output is ARGB_8888 whatever the input's config.
        Bitmap tmpBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);

        tmpBitmap.setPixels(mData, 0, mWidth, 0, 0, mWidth, mHeight);
        // The requested thumbnail size is the input's own width and height.
        return ThumbnailUtils.extractThumbnail(tmpBitmap, bitmapWidth, bitmapHeight);
    }

    /**
     * 图片增强
     *
     * @param pathName 传入的bitmap的路径
     */
    public static native void enhanceFromJNI(String pathName);

    /**
     * A single no-argument callback that receives no result; adjustContrast and toGrayscale invoke
     * it synchronously before they return their new bitmap.
     */
    public interface OnProcessedListener {
        void onProcessed();
    }
}
