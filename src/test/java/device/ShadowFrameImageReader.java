package device;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for an image reader's buffer queue (robolectric.properties names this shadow and its image's):
 * the camera queues a frame on the reader's surface (the oldest is dropped once the queue holds as many as the
 * reader may acquire), the reader's listener hears of it as from the native side, and the acquired image holds
 * the frame: a JPEG of a plain grey picture of the reader's size, or that picture's planes in YUV_420_888.
 */
@Implements(ImageReader.class)
public class ShadowFrameImageReader {
    @RealObject
    private ImageReader reader;
    private Object weakSelf;
    private final Queue<Object[]> queued = new ArrayDeque<>();
    private int acquired;

    /** The surface that the reader hands to producers. */
    private class FrameSurface extends Surface {
        ShadowFrameImageReader owner() {
            return ShadowFrameImageReader.this;
        }
    }

    /** Queues a frame taken at the time on the target, if it is an image reader's surface. */
    static void deliver(Surface target, long timestamp) {
        if (!(target instanceof FrameSurface)) return;
        ShadowFrameImageReader queue = ((FrameSurface) target).owner();
        synchronized (queue) {
            if (queue.weakSelf == null) return;
            if (queue.queued.size() >= queue.reader.getMaxImages()) queue.queued.poll();
            queue.queued.add(new Object[] {timestamp, queue.frame()});
        }
        ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative", ClassParameter.from(Object.class, queue.weakSelf));
    }

    @Implementation
    protected synchronized void nativeInit(Object weakSelf, int width, int height, int maxImages, long usage, int format, int dataSpace) {
        this.weakSelf = weakSelf;
    }

    @Implementation
    protected synchronized Surface nativeGetSurface() {
        return new FrameSurface();
    }

    @Implementation
    protected synchronized int nativeImageSetup(Image image) {
        if (acquired >= reader.getMaxImages()) return 2;
        Object[] frame = queued.poll();
        if (frame == null) return 1;
        acquired++;
        ReflectionHelpers.setField(image, "mTimestamp", frame[0]);
        ((ShadowFrameImage) Shadow.extract(image)).planes = (ByteBuffer[]) frame[1];
        return 0;
    }

    @Implementation
    protected synchronized void nativeReleaseImage(Image image) {
        acquired--;
    }

    @Implementation
    protected synchronized void nativeClose() {
        weakSelf = null;
        queued.clear();
    }

    private ByteBuffer[] frame() {
        int width = reader.getWidth(), height = reader.getHeight();
        if (reader.getImageFormat() == ImageFormat.JPEG) {
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF808080);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            return new ByteBuffer[] {ByteBuffer.wrap(jpeg.toByteArray())};
        }
        ByteBuffer[] planes = new ByteBuffer[reader.getImageFormat() == ImageFormat.YUV_420_888 ? 3 : 0];
        for (int i = 0; i < planes.length; i++) {
            byte[] grey = new byte[i == 0 ? width * height : width * height / 4];
            Arrays.fill(grey, (byte) 128);
            planes[i] = ByteBuffer.wrap(grey);
        }
        return planes;
    }

    /** An acquired image: its planes hold the frame that the camera queued. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowFrameImage {
        @RealObject
        private Object image;
        private ByteBuffer[] planes;

        @Implementation
        protected synchronized Object nativeCreatePlanes(int numPlanes, int format, long usage) {
            Class<?> planeClass = ReflectionHelpers.loadClass(image.getClass().getClassLoader(), "android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object[] out = (Object[]) java.lang.reflect.Array.newInstance(planeClass, planes.length);
            for (int i = 0; i < planes.length; i++) {
                int rowStride = planes.length == 1 ? 0 : i == 0 ? nativeGetWidth() : nativeGetWidth() / 2;
                out[i] = ReflectionHelpers.callConstructor(planeClass, ClassParameter.from(image.getClass(), image),
                        ClassParameter.from(int.class, rowStride), ClassParameter.from(int.class, planes.length == 1 ? 0 : 1),
                        ClassParameter.from(ByteBuffer.class, planes[i].duplicate()));
            }
            return out;
        }

        @Implementation
        protected synchronized int nativeGetWidth() {
            return ((ImageReader) ReflectionHelpers.callInstanceMethod(image, "getReader")).getWidth();
        }

        @Implementation
        protected synchronized int nativeGetHeight() {
            return ((ImageReader) ReflectionHelpers.callInstanceMethod(image, "getReader")).getHeight();
        }

        @Implementation
        protected synchronized int nativeGetFormat(int readerFormat) {
            return readerFormat;
        }
    }
}
