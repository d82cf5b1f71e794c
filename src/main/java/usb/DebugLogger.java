package usb;

import android.util.Log;

/**
 * Logcat output of the raw pen data.
 */
public final class DebugLogger {

    private static final String TAG = "PenData";

    private DebugLogger() {
    }

    public static void logData(String data) {
        Log.d(TAG, data);
    }

    public static void logInfo(String info) {
        Log.i(TAG, info);
    }
}
