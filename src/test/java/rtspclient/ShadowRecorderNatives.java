/*
 * Robolectric replaces MediaRecorder's native calls with these static methods. The handle from
 * creation is an RtspClient key: each later call passes it as j, and RtspClient.of looks up the
 * client for it. The URL, data, start, parameter, liveness, stop and interleaved packet calls
 * forward their arguments and return the client's result. The media info, audio info and ARGB
 * frame calls return 0 without reaching any client.
 */
package rtspclient;

import android.content.Context;
import com.brasavia.rtsp.MediaRecorder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds MediaRecorder's native methods, whose library (rtsp_client) is not there, to the stand-in
 * RtspClient in stubs/ (robolectric.properties names this shadow, so every run has it).
 */
@Implements(value = MediaRecorder.class, isInAndroidSdk = false)
public class ShadowRecorderNatives {

    /**
     * The returned long is the only link to the client, and every later call must pass it back.
     */
    @Implementation
    protected static long nativeCreateRecorder(Context c) {
        return RtspClient.create();
    }

    @Implementation
    protected static void nativeReleaseRecorder(long j) {
        RtspClient.release(j);
    }

    /**
     * The sizes, rate and bitrates are dropped, and callers always see 0.
     */
    @Implementation
    protected static int nativeSetMediaInfo(long j, int width, int height, int rate, int videoBps, int audioBps) {
        return 0;
    }

    @Implementation
    protected static int nativeSetAudioInfo(long j, int channel, int rate) {
        return 0;
    }

    @Implementation
    protected static int nativeSetURL(long j, String url) {
        return RtspClient.of(j).setUrl(url);
    }

    @Implementation
    protected static int nativeSetData(long j, String cid, String name, String desc) {
        return RtspClient.of(j).setData(cid, name, desc);
    }

    /**
     * The type argument is dropped, and only the URL reaches the client.
     */
    @Implementation
    protected static int nativeStartRecorder(long j, int type, String url) {
        return RtspClient.of(j).start(url);
    }

    @Implementation
    protected static int nativeSendSetParameter(long j, int cid, String name, String desc, String arg) {
        return RtspClient.of(j).setParameter(cid, name, desc, arg);
    }

    @Implementation
    protected static boolean nativeIsAlive(long j) {
        return RtspClient.of(j).isAlive();
    }

    @Implementation
    protected static int nativeStopRecorder(long j) {
        return RtspClient.of(j).stop();
    }

    @Implementation
    protected static int nativeSendTcpRTP(long j, byte[] rtpHeader, int headerLength, byte[] rtpData, int length) {
        return RtspClient.of(j).sendInterleaved(rtpHeader, headerLength, rtpData, length);
    }

    /**
     * Frames are not passed on, so nothing is sent for them, and 0 is returned.
     */
    @Implementation
    protected static int nativeSendARGBData(long j, int ts, int[] argbData, int offset, int width, int height) {
        return 0;
    }
}
