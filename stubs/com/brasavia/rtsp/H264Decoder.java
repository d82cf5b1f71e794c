// Stands in for the native H.264 decoder of the mirror player (a device): takes the stream size
// and the frames, and draws nothing.
package com.brasavia.rtsp;

import android.os.Handler;
import android.view.TextureView;

public class H264Decoder {
    private final Handler master;
    private int width;
    private int height;
    private long frames;

    public H264Decoder(Handler master) {
        this.master = master;
    }

    public void init(int width, int height, TextureView view) {
        this.width = width;
        this.height = height;
        frames = 0;
    }

    public void syncDecode(int length, long timestamp, byte[] data, int offset) {
        frames++;
    }

    public void closeDecoder() {
        frames = 0;
    }
}
