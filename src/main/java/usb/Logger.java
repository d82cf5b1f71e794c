/*
 * Static wrappers over android.util.Log: d is the same as debug, log writes at debug level under
 * the fixed PenDevice tag, and the other methods take the caller's tag.
 */
package usb;

import android.util.Log;

/**
 * Logcat output of the pen and USB code.
 */
public final class Logger {

    private static final String TAG = "PenDevice";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
