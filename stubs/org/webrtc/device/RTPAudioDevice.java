// Stands in for the native RTP audio device of the screen cast (a device): keeps the capture and
// send state the cast session reads, and sends nothing.
package org.webrtc.device;

import android.content.Context;
import android.os.Handler;

public class RTPAudioDevice {
    private final int port;
    private boolean capturing;
    private boolean sending;

    public RTPAudioDevice(Context context, Handler handler, Object owner, int port) {
        this.port = port;
    }

    public void StartCapture() {
        capturing = true;
    }

    public void Stop() {
        capturing = false;
        sending = false;
    }

    public boolean IsAudioCapture() {
        return capturing;
    }

    public void setSendState(boolean send) {
        sending = send;
    }

    public boolean isSending() {
        return sending;
    }

    public int getPort() {
        return port;
    }
}
