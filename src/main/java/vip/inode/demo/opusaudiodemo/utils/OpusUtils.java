/*
 * Declares native Opus encoder calls, backed by the "opus" library loaded at class initialisation;
 * createEncoder's handle feeds encode and destroyEncoder.
 */
package vip.inode.demo.opusaudiodemo.utils;

public class OpusUtils {
    public static native long createEncoder(int sampleRate, int channel, int btyeRate);

    public static native int encode(long handle, short[] pcmData, int offset, int size, byte[] out);

    public static native void destroyEncoder(long handle);

    static {
        System.loadLibrary("opus");
    }
}
