package device;

import android.media.MediaCodec;
import android.view.Surface;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for an encoder's input surface (robolectric.properties names this shadow; Robolectric's codec
 * takes byte buffers only): a frame that the camera queues on the surface is encoded as a key frame of its
 * time, and the end of the input stream ends the output, as a phone's encoder does.
 */
@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {
    private static final Map<Surface, ShadowSurfaceEncoder> INPUTS = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private MediaCodec codec;
    private long lastPtsUs;
    private boolean endOfStream;

    /** Encodes a frame taken at the time, if the target is an encoder's input surface. */
    static void deliver(Surface target, long timestamp) {
        ShadowSurfaceEncoder encoder = INPUTS.get(target);
        if (encoder != null && !encoder.endOfStream) encoder.encode(timestamp / 1000, MediaCodec.BUFFER_FLAG_KEY_FRAME);
    }

    @Implementation
    protected static Surface native_createPersistentInputSurface() {
        return ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(MediaCodec.class.getClassLoader(),
                "android.media.MediaCodec$PersistentSurface").asSubclass(Surface.class));
    }

    @Implementation
    protected void native_setInputSurface(Surface surface) {
        INPUTS.put(surface, this);
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = native_createPersistentInputSurface();
        native_setInputSurface(surface);
        return surface;
    }

    @Implementation
    @Override
    protected void native_start() {
        endOfStream = false;
        super.native_start();
    }

    @Implementation
    protected void signalEndOfInputStream() {
        endOfStream = true;
        ShadowCameraSession.sensor().post(this::end);
    }

    /** Queues the end of the stream once the codec holds an input buffer free, until it is started again. */
    private void end() {
        if (endOfStream && !encode(lastPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)) ShadowCameraSession.sensor().postDelayed(this::end, 10);
    }

    /** Queues a sample on the input buffer that the codec holds free, as the surface's consumer does. */
    private synchronized boolean encode(long ptsUs, int flags) {
        List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        if (free.isEmpty()) return false;
        int index = free.get(0);
        codec.getInputBuffer(index).put(new byte[16]);
        codec.queueInputBuffer(index, 0, 16, ptsUs, flags);
        lastPtsUs = ptsUs;
        return true;
    }
}
