package rtspclient;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.voiceengine.WebRtcTrans;

/**
 * The one native call WebRtcTrans makes without checking its handle: with its library
 * (webrtc_audio_preprocessing) not there, creating the audio object gives no handle, and WebRtcTrans
 * leaves every other native part alone.
 */
@Implements(value = WebRtcTrans.class, isInAndroidSdk = false)
public class ShadowAudioNatives {

    @Implementation
    protected static long nativeCreateAudio(Context context) {
        return 0;
    }
}
