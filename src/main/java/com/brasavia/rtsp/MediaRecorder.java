/*
 * Routes calls between the rtsp_client native library and one Java MediaRecordSession held in a
 * static field. Loading this class loads the native library through X264Encoder. Java code then
 * binds a session, and the static on* callbacks forward to whichever session is bound, ignoring
 * the handle argument and returning 0 or false when none is bound. release closes the bound
 * session and clears the field, after which the callbacks forward nothing and return those
 * defaults.
 */
package com.brasavia.rtsp;

import android.content.Context;

import com.brasavia.screenrecorder.X264Encoder;

public class MediaRecorder {
	public static String TAG = "MediaRecorder";
	static{
        // Touching X264Encoder runs its static initializer, which loads the native library, so the
        // library is in place before any native method of this class is called.
        X264Encoder.loadSo();
    }

	/**
	 * The single session that every forwarding method reaches; it is null before bindSession and
	 * again after release.
	 */
	private static MediaRecordSession sRecordSession = null;

	/**
	 * Replaces any earlier session without closing it; call release first if the old one must be
	 * closed.
	 */
	public static void bindSession(MediaRecordSession session) {
		sRecordSession = session;
	}

	public static MediaRecordSession getSession() {
		return sRecordSession;
	}

	public static void release() {
		// Each method copies the field into a local once so the null check and the call use the
		// same reference.
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.close();
			sRecordSession = null;
		}
	}

	public static void sendSetParameter(String params) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.sendSetParameter(params);
		}

	}

	/*********************************
	 * implements of native methods.
	 ************************************************/

	public native static long nativeCreateRecorder(Context c);

	public native static void nativeReleaseRecorder(long j);

	public native static int nativeSetMediaInfo(long j, int width, int height,
			int rate, int videoBps, int audioBps);

	public native static int nativeSetAudioInfo(long j, int channel, int rate);

	public native static int nativeSetURL(long j, String url);

	public native static int nativeStartRecorder(long j, int type, String url);

	public native static int nativeSendGetParameter(long j, String params);

	public native static int nativeSendSetParameter(long j, int cid, String name, String desc,
                                                    String arg);

	public native static boolean nativeIsAlive(long j);

	public native static int nativeStopRecorder(long j);

	public native static int nativeStartFastBoardcast(long j);

	public native static int nativeSetData(long j, String cid, String name, String desc);

	public native static int nativeStartSend(long j);

	public native static int nativeStopSend(long j);

	public native static int nativeSendTcpRTP(long j, byte[] rtpHeader,
			int headerLength, byte[] rtpData, int length);

	public native static int nativeSendH264Data(long j, int ts, byte[] data,
			int length);

	public native static int nativeSendOpusData(long j, int ts,
			byte[] data, int length);

	public native static int nativeSendARGBData(long j, int ts, int[] argbData,
                                                int offset, int width, int height);

	/***
	 * methods call from native code.
	 * 
	 ***************************************************************************/
	public static void onBCMethod(long handle, String cmd, String param,
			String data) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.onBCMethod(cmd, param, data);
		}
	}

	/**
	 * This method is private, but JNI can still call it because native calls ignore Java access
	 * modifiers.
	 */
	private static void onConnect(long handle, int connection) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.onConnect(connection);
		}
	}

	private static void onDisConnect(long handle, int connection) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.onDisConnect(connection);
		}
	}

	// 返回录屏的宽
	public static int onGetWidth(long handle) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			return session.getWidth();
		} else {
			// With no session bound, the native side gets a width of 0, and onGetHeight below
			// likewise gives 0.
			return 0;
		}

	}

	// 返回录屏的高
	public static int onGetHeight(long handle) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			return session.getHeight();
		} else {
			return 0;
		}
	}

	// 查询推流端状态
	public static boolean onIsPause(long handle) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			return session.isPause();
		} else {
			// With no session bound this reports not paused, and onIsEncoding likewise reports
			// false.
			return false;
		}

	}

	public static void onPause(long handle) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.onPause();
		}
	}
	
	public static void onResume(long handle) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.onResume();
		}
	}

	public static boolean onIsEncoding(long handle) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			return session.isEncoding();
		} else {
			return false;
		}

	}

	// 开启录屏
	public static void onStartEncode(long handle, String params) {
		MediaRecordSession session = sRecordSession;
		if (session != null) {
			session.onStartEncode(params);
		}
	}

	// 结束录屏
	public static void onStopEncode(long handle) {

	}

}
