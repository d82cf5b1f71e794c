/*
 * A Glide bitmap transformation that shrinks any image with a side longer than size until its
 * longer side equals size, keeping the aspect ratio, and returns smaller images as they are. The
 * requested output width and height are ignored. Only size feeds equals and the disk cache key.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class LongPictureTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.drabelia.mkbase.LongPictureTransform".getBytes(Key.CHARSET);
    private final int size;

    public LongPictureTransform(int size){
        this.size = size;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof LongPictureTransform) {
            LongPictureTransform other = (LongPictureTransform) o;
            return other.size == size;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is constant: it is consistent with equals, and every instance shares it.
        return 623101802;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if(toTransform.getWidth() <= size && toTransform.getHeight() <= size) {
            return toTransform;
        }
        // Example: a 1200x4800 image with size 1200 passes the width check but fails the height
        // check, so its height is the longer side and it becomes 300x1200.
        float dstWidth = toTransform.getWidth() > toTransform.getHeight() ? size : toTransform.getWidth() * ((float)size / toTransform.getHeight());
        float dstHeight = toTransform.getWidth() > toTransform.getHeight() ? toTransform.getHeight() * ((float)size / toTransform.getWidth()) : size;

        float scaleWidth = dstWidth / toTransform.getWidth();
        float scaleHeight = dstHeight / toTransform.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The last argument turns on bilinear filtering, which gives smoother downscaling.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(size).array());
    }
}
