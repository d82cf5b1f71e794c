// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves.
// Shows its content view in a dialog and dismisses it; v() is the obfuscated name callers override to create the content view.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * In this stub the content is built once on the first show (v(), initPopupContent, onCreate, then
 * the callback's onCreated) and shown in a transparent dialog placed by getPopupGravity. A dismiss
 * runs onDismiss and the callback's onDismiss, and destroyOnDismiss empties the view and drops the
 * dialog so the next show builds both again. Of the callback, only onCreated, onShow and onDismiss
 * are ever called here.
 */
public class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean destroyOnDismiss;
    public XPopupCallback callback;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Creates the content view; by default inflates getImplLayoutId(). */
    public View v(LayoutInflater inflater, ViewGroup parent) {
        return getImplLayoutId() == 0 ? null : inflater.inflate(getImplLayoutId(), parent, false);
    }

    /** Called once after the content view is in place. */
    public void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            View content = v(LayoutInflater.from(getContext()), this);
            if (content != null) addView(content);
            initPopupContent();
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getPopupGravity());
                window.setLayout(getPopupGravity() == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (callback != null) callback.onDismiss(this);
                if (destroyOnDismiss) {
                    removeAllViews();
                    if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
                    created = false;
                    dialog = null;
                }
            });
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        if (!dialog.isShowing()) {
            dialog.show();
            onShow();
            if (callback != null) callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            beforeDismiss();
            dialog.dismiss();
        }
    }
}
