/*
 * A Glide bitmap transformation that caps image size. When useArea is false, an image is scaled
 * only if a side exceeds size; when true, only if its pixel count exceeds size squared. In both
 * modes a scaled image gets a longer side equal to size, and an image within the limit is returned
 * unchanged. equals and updateDiskCacheKey both take size and useArea into account, so Glide's
 * caches keep the two modes apart.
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

public class BigPictureTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.drabelia.mkbase.BigPictureTransform".getBytes(Key.CHARSET);
    private final int size;
    private boolean useArea = false;

    public BigPictureTransform(int size, boolean useArea){
        this.size = size;
        this.useArea = useArea;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof BigPictureTransform) {
            BigPictureTransform other = (BigPictureTransform) o;
            return other.size == size && other.useArea == useArea;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is constant, so it stays consistent with equals, but every instance falls into
        // the same bucket.
        return 391793774;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        if(useArea) {
            // Example: with size 1000, a 2000x400 image gives 800000 <= 1000000 and is returned
            // untouched, even though its width exceeds size.
            if(width * height <= size * size) {
                return toTransform;
            }
        }else {
            if(width <= size && height <= size){
                return toTransform;
            }
        }
        // The longer side becomes size and the aspect ratio is kept: a 3000x1500 image with size
        // 1000 becomes 1000x500. A square image takes the second branch and becomes size by size.
        float dstWidth = width > height ? size : width * ((float)size / height);
        float dstHeight = width > height ? height * ((float)size / width) : size;

        float scaleWidth = dstWidth / width;
        float scaleHeight = dstHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(size).array());
        // The flag byte is added only when useArea is true, so the two modes with the same size
        // give different cache keys.
        if (useArea) messageDigest.update((byte) 1);
    }
}
