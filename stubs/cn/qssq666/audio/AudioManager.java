// Stands in for qssq666's AudioManager, the MP3 (LAME) encoder handle. No MP3 encoder is carried here: init only
// keeps the encoding parameters the recorder set (encoding.EncodeThread reads the output sample rate).
package cn.qssq666.audio;

public class AudioManager {
    private int inSampleRate;
    private int outChannel;
    private int outSampleRate;
    private int outBitrate;
    private int quality;

    public void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        this.inSampleRate = inSampleRate;
        this.outChannel = outChannel;
        this.outSampleRate = outSampleRate;
        this.outBitrate = outBitrate;
        this.quality = quality;
    }

    public int getOutSampleRate() {
        return outSampleRate;
    }
}
