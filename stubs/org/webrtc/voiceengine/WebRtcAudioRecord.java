// Stands in for the capture side of the native WebRTC voice engine (a device library no registry
// serves): keeps the capture source index the engine opens and tells whether the device has a
// built-in echo canceller.
package org.webrtc.voiceengine;

import android.media.audiofx.AcousticEchoCanceler;

public class WebRtcAudioRecord {
    private static int audioIndex;

    public static void setAudioIndex(int index) {
        audioIndex = index;
    }

    public static boolean BuiltInAECIsAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }
}
