package com.drabelia.mkbase.utils;

/**
 * The toasts of {@link ToastUtils}, under the name some callers use.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(CharSequence text) { ToastUtils.show(text); }
    public static void show(CharSequence text) { ToastUtils.show(text); }
    public static void showError(Throwable throwable) { ToastUtils.showError(throwable); }
}
