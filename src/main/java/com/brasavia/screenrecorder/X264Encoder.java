/*
 * Loads the rtsp_client native library when the class initializes and declares the native encoder
 * calls; MediaRecorder triggers that load by calling loadSo.
 */
package com.brasavia.screenrecorder;

import android.content.Context;

public class X264Encoder {
	
	static{
        try {
            System.loadLibrary("rtsp_client");
        } catch (UnsatisfiedLinkError e) {
            // A failed load is only reported to stderr, so later native calls throw
            // UnsatisfiedLinkError instead.
            System.err.println("WARNING: Could not load rtsp_client.so");
        }
    }

    // Calling this only forces the static initializer above to run.
    static public void loadSo(){
    }

    public static X264Encoder CreateRecorder(Context context) {
        return new X264Encoder();
    }

    public native static long nativeCreateEncoder(Context c);
    
    public native static void nativeReleaseEncoder(long j);
    
    public native static int nativeEncodeARGBData(long j, int[] retArray, int length, int videoBps, int audioBps, byte[] result, int offset);
}
