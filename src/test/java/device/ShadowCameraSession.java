package device;

import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the camera device's capture session (robolectric.properties names this shadow): each request
 * exposes a frame on the sensor's thread, its target surfaces receive it (an image reader's surface an image,
 * an encoder's input surface a frame to encode), and the request's callback hears of its start and its result;
 * a repeating request exposes a frame every 33 ms until it is stopped. Frames are stamped in the monotonic
 * clock's nanoseconds, as a phone's sensor does.
 */
@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowCameraSession extends ShadowCameraCaptureSessionImpl {
    private static Handler sensor;
    private static long frameNumber;
    private static long timestamp;

    @RealObject
    private CameraCaptureSessionImpl session;
    private Runnable repeating;
    private int sequence;

    static synchronized Handler sensor() {
        if (sensor == null || !sensor.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("camera sensor");
            thread.start();
            sensor = new Handler(thread.getLooper());
        }
        return sensor;
    }

    @Implementation
    @Override
    protected int captureSingleRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
        return captureBurstRequests(Collections.singletonList(request), executor, callback);
    }

    @Implementation
    protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
        int id = ++sequence;
        sensor().post(() -> {
            long last = 0;
            for (CaptureRequest request : requests) last = expose(request, executor, callback);
            long frame = last;
            executor.execute(() -> callback.onCaptureSequenceCompleted(session, id, frame));
        });
        return id;
    }

    @Implementation
    @Override
    protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
        stopRepeating();
        repeating = new Runnable() {
            @Override
            public void run() {
                expose(request, executor, callback);
                sensor().postDelayed(this, 33);
            }
        };
        sensor().post(repeating);
        return ++sequence;
    }

    @Implementation
    protected void stopRepeating() {
        if (repeating != null) sensor().removeCallbacks(repeating);
        repeating = null;
    }

    @Implementation
    protected void abortCaptures() {
    }

    @Implementation
    @Override
    protected void close() {
        stopRepeating();
        super.close();
    }

    /** One frame of the request: its start, its surfaces' buffers, its result; returns its frame number. */
    private long expose(CaptureRequest request, Executor executor, CaptureCallback callback) {
        long frame, time;
        synchronized (ShadowCameraSession.class) {
            frame = ++frameNumber;
            timestamp = Math.max(timestamp + 1000, System.nanoTime());
            time = timestamp;
        }
        executor.execute(() -> callback.onCaptureStarted(session, request, time, frame));
        for (Surface target : request.getTargets()) {
            ShadowFrameImageReader.deliver(target, time);
            ShadowSurfaceEncoder.deliver(target, time);
        }
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, time).build();
        ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
        ReflectionHelpers.setField(CaptureResult.class, result, "mFrameNumber", frame);
        executor.execute(() -> callback.onCaptureCompleted(session, request, result));
        return frame;
    }
}
