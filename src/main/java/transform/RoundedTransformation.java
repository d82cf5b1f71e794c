package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 图片转换 圆角imageview 显示 分装
 *
 */
public class RoundedTransformation extends BitmapTransformation {
    /**
     * All four corners use this radius. The border width, color and margin only ever keep their
     * defaults.
     */
    private int radius = 10;//图片的圆角半径

    /**
     * 圆角的边框宽度
     */
    private int borderWidth = 2;
    /**
     * 圆角的边框颜色
     */
    private int borderColor = Color.parseColor("#F6F6F6");
    /**
     * 图片间隔 传入矩形宽高的减少得到
     */
    private int margin = 0;

    public RoundedTransformation(int radius) {
        this.radius = radius;
    }

    /**
     * 绘制图片
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param deltaX 画布宽度
     * @param deltaY 画布高度
     * @param mBorderPaint 边框画笔
     */
    private void drawRounded(Canvas canvas, Paint paint, float deltaX, float deltaY, Paint mBorderPaint) {
        // The margin is taken from the right and bottom edges as well, so the shape shrinks on
        // every side.
        float right = deltaX - margin;
        float bottom = deltaY - margin;
        // The stroke is centred on the path. Insetting by half its width keeps the whole border
        // inside the bitmap.
        float halfBorderWidth = borderWidth / 2f;
        Path path = new Path();
        float[] rids = new float[8];
        // Eight values give x and y radii for each of the four corners.
        Arrays.fill(rids, radius);
        path.addRoundRect(new RectF(margin + halfBorderWidth, margin + halfBorderWidth, right - halfBorderWidth,
                bottom - halfBorderWidth), rids, Path.Direction.CW);
        // The fill is drawn first so the border stroke sits on top of the image edge.
        canvas.drawPath(path, paint);
        canvas.drawPath(path, mBorderPaint);
    }

    /**
     * 返回圆角半径参数等属性
     *
     * @return 参数的toString属性
     */
    private String describe() {
        // This text feeds both hashCode and the disk cache key. Changing it changes every cache
        // key.
        return "RoundedTransformation(radius=" + radius + ", margin=" +
                margin + ", mBorderWidth" + borderWidth + ", mBorderColor" + borderColor + ")";
    }

    @Override
    public int hashCode() {
        return Util.hashCode(describe().hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedTransformation) {
            RoundedTransformation other = (RoundedTransformation) o;
            return radius == other.radius && margin == other.margin
                    && borderWidth == other.borderWidth && borderColor == other.borderColor;
        }
        return false;
    }

    /**
     * 对图片进行圆角处理并绘制边框
     *
     * @param pool      用于获取新的位图
     * @param toTransform The Bitmap to transform.待处理的bitmap
     * @param outWidth   The ideal width of the transformed bitmap (the transformed width does not need to match exactly).
     *                   希望获取目标图片的宽
     * @param outHeight  The ideal height of the transformed bitmap (the transformed height does not need to match exactly).
     *                   希望获取目标图片的高
     * @return 圆角处理后的图片
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // ARGB_8888 leaves the area outside the rounded shape transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps source pixels one to one because the output has the same size as the
        // source.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);

        drawRounded(canvas, paint, width, height, mBorderPaint);
        return BitmapResource.obtain(bitmap, pool).get();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(describe().getBytes(Key.CHARSET));
    }


}
