/*
 * A Glide bitmap transformation that rotates an image by a fixed angle, first shrinking it so that
 * neither side exceeds 2248 pixels. The angle is reduced modulo 360 at construction, so 90 and 450
 * compare equal and produce the same cache key. The rotation uses a matrix, so for angles that are
 * not multiples of 90 the output bounds grow to hold the rotated corners.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drabelia.mkbase.utils.BitmapUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片旋转
 *
 */
public class RotateTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.drabelia.mkbase.RotateTransformation".getBytes(Key.CHARSET);
    private final float degrees;

    public RotateTransformation(float degrees) {
        // Java's % keeps the sign, so -90 stays -90 and is not equal to 270, either for equals or
        // for the cache key.
        this.degrees = degrees % 360;
    }


    @Override
    public boolean equals(Object obj) {
        if(obj instanceof RotateTransformation) {
            RotateTransformation other = (RotateTransformation)obj;
            return other.degrees == degrees;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1496708604;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        //当图片宽或者高大于2248时 要先对图片进行缩放
        Bitmap sourceBitmap = toTransform;
        if(toTransform.getHeight() > 2248 || toTransform.getWidth() > 2248){
            if(toTransform.getWidth() > toTransform.getHeight()){
                // The longer side is clamped to 2248 and the shorter side is scaled by the same
                // ratio: a 4496x3000 image becomes 2248x1500. A square image takes the second
                // branch.
                sourceBitmap = BitmapUtils.instance.scale(toTransform, 2248, (int)((toTransform.getHeight()) * (2248F / (toTransform.getWidth()))));
            }else{
                sourceBitmap = BitmapUtils.instance.scale(toTransform, (int)((toTransform.getWidth()) * (2248F / (toTransform.getHeight()))), 2248);
            }

        }
        final Bitmap finalSourceBitmap = sourceBitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(finalSourceBitmap, 0, 0, finalSourceBitmap.getWidth(), finalSourceBitmap.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The four bytes of the float are hashed, so angles that differ only by a tiny fraction
        // get separate cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
    }
}
