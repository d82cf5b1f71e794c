// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun/XPopup), which no registry serves.
// Only the builder calls the app makes; e is the obfuscated name of a display flag callers set.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private static int primaryColor = 0xFF121212;

    /** The colour the built-in popups use for checked items and buttons. */
    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean destroyOnDismiss;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        /** The content is built again on the next show. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            this.destroyOnDismiss = destroy;
            return this;
        }

        /** A display flag of the library's builder; the stand-in's popups show the same either way. */
        public Builder e(boolean flag) {
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.destroyOnDismiss = destroyOnDismiss;
            popupView.callback = callback;
            return popupView;
        }

        /** A confirm popup on the given layout. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener onConfirm, OnCancelListener onCancel,
                boolean hideCancel, int layoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, layoutId, title, content, cancelText,
                    confirmText, onConfirm, onCancel, hideCancel);
            asCustom(popup);
            return popup;
        }
    }
}
