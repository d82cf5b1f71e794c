/*
 * Shows text toasts and custom-layout toasts using the app context from AppContextHolder, so
 * callers never pass a context. Every text overload, showError included, ends in
 * show(CharSequence, int), and showCustom works the same way. Each builds a Runnable that cancels
 * the previous toast, stores the new one in the shared current field and shows it. That Runnable
 * runs at once on the main thread or is posted to MAIN from any other thread. A resource id is
 * resolved to its string first, and a null or empty result shows nothing.
 */
package com.drabelia.mkbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Toasts through android.widget.Toast, posted to the main thread from any thread.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so posted toast work runs on the UI thread whichever thread called
     * show.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The toast last shown, read and replaced only inside the Runnables on the main thread, so a
     * new toast cancels the old one instead of queueing behind it.
     */
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        final Context context = AppContextHolder.getApp();
        if (context == null) return;
        Runnable r = () -> {
            if (current != null) current.cancel();
            // Any duration that equals LENGTH_LONG or exceeds 2000 becomes LENGTH_LONG, and
            // anything else becomes LENGTH_SHORT; for example 3500 gives LONG and 1500 gives
            // SHORT, so a caller passing milliseconds still gets one of Toast's two lengths.
            current = Toast.makeText(context, text, duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }

    public static void show(CharSequence text) { show(text, Toast.LENGTH_SHORT); }
    /**
     * getString gives null without an app context, and show then returns early because the text is
     * empty.
     */
    public static void show(int resId) { show(getString(resId)); }
    public static void show(int resId, int duration) { show(getString(resId), duration); }
    public static void showShort(CharSequence text) { show(text); }
    public static void showShort(int resId) { show(resId); }
    public static void showToast(CharSequence text) { show(text); }
    public static void showToast(int resId) { show(resId); }
    public static void showToast(CharSequence text, int duration) { show(text, duration); }
    public static void showText(CharSequence text) { show(text); }
    public static void showMessage(CharSequence text) { show(text); }
    public static void showRes(int resId) { show(resId); }
    public static void showTextRes(int resId) { show(resId); }
    public static void showDuration(CharSequence text, int duration) { show(text, duration); }
    public static void toastInfoL(CharSequence text) { show(text, Toast.LENGTH_LONG); }

    public static void showError(Throwable throwable) {
        if (throwable == null) return;
        // A throwable with no message shows its simple class name instead, e.g. "IOException".
        String msg = throwable.getMessage();
        show(TextUtils.isEmpty(msg) ? throwable.getClass().getSimpleName() : msg);
    }

    public static void showThrowable(Throwable throwable) { showError(throwable); }

    /** Shows a toast whose view is the given layout. */
    public static void showCustom(int layoutId) {
        // Unlike show there is no text check; the layout is inflated on the main thread inside the
        // Runnable.
        final Context context = AppContextHolder.getApp();
        if (context == null) return;
        Runnable r = () -> {
            if (current != null) current.cancel();
            current = new Toast(context);
            // Inflated with no parent, so the layout root's own layout params are not applied.
            current.setView(LayoutInflater.from(context).inflate(layoutId, null));
            current.setDuration(Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }

    /**
     * Null when no app context is held; the callers pass that null on to show, which ignores it.
     */
    private static String getString(int resId) {
        Context context = AppContextHolder.getApp();
        return context == null ? null : context.getString(resId);
    }
}
