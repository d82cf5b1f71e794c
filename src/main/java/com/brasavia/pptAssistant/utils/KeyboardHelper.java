/*
 * Shows and hides the soft keyboard for a view by pairing a focus change with SupportHelper's
 * input calls. The Dialog overloads also set or clear the window's FLAG_ALT_FOCUSABLE_IM flag, so
 * the dialog window stops or resumes interacting with the input method.
 */
package com.brasavia.pptAssistant.utils;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.weikaiyun.fragmentation.SupportHelper;

/**
 * 软键盘管理器
 */
public class KeyboardHelper {

    //隐藏键盘
    public static void hideKeyboard(Dialog dialog, View contentView) {
        // Clearing focus first lets SupportHelper.hideSoftInput run on a view that no longer holds focus.
        contentView.clearFocus();
        SupportHelper.hideSoftInput(contentView);
        if (dialog.getWindow() != null) {
            // The flag is set after hiding, and showKeyboard clears it before requesting focus, so
            // the two dialog overloads work as a pair.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    //展示键盘
    public static void showKeyboard(Dialog dialog, View contentView) {
        // The flag must be cleared before requestFocus and showSoftInput, otherwise the window
        // would still be set not to interact with the input method.
        if (dialog.getWindow() != null)
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        contentView.requestFocus();
        SupportHelper.showSoftInput(contentView);
    }

    public static void hideKeyboard(View contentView) {
        contentView.clearFocus();
        SupportHelper.hideSoftInput(contentView);
    }

    //展示键盘
    public static void showKeyboard(View contentView) {
        contentView.requestFocus();
        SupportHelper.showSoftInput(contentView);
    }

}
