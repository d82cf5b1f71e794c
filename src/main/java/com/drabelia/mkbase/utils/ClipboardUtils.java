package com.drabelia.mkbase.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies plain text to the system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Copies the text and toasts the message when one is given. */
    public static void copyToClipboard(CharSequence text, CharSequence message) {
        ClipboardManager cm = (ClipboardManager) AppContextHolder.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        if (message != null) ToastUtils.show(message);
    }
}
