// Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup.impl), which no registry serves.
// Fills tv_title, tv_content, tv_cancel and tv_confirm of the given layout; either button dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Finds tv_title, tv_content, tv_cancel and tv_confirm by resource name in the given layout,
 * skipping any it lacks. An empty title or content is hidden while empty buttons stay visible,
 * hideCancel hides the cancel button and xpopup_divider2, and either button runs its listener and
 * then dismisses.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener onConfirm;
    private final OnCancelListener onCancel;
    private final boolean hideCancel;

    public ConfirmPopupView(Context context, int layoutId, CharSequence title, CharSequence content,
            CharSequence cancelText, CharSequence confirmText, OnConfirmListener onConfirm,
            OnCancelListener onCancel, boolean hideCancel) {
        super(context);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.hideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        setText("tv_title", title);
        setText("tv_content", content);
        TextView cancel = setText("tv_cancel", cancelText);
        TextView confirm = setText("tv_confirm", confirmText);
        if (cancel != null) {
            if (hideCancel) {
                cancel.setVisibility(View.GONE);
                View divider = find("xpopup_divider2");
                if (divider != null) divider.setVisibility(View.GONE);
            }
            cancel.setOnClickListener(v -> {
                if (onCancel != null) onCancel.onCancel();
                dismiss();
            });
        }
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                if (onConfirm != null) onConfirm.onConfirm();
                dismiss();
            });
        }
    }

    private View find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private TextView setText(String name, CharSequence text) {
        View view = find(name);
        if (!(view instanceof TextView)) return null;
        TextView textView = (TextView) view;
        if (TextUtils.isEmpty(text)) {
            if (!name.equals("tv_cancel") && !name.equals("tv_confirm")) textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
        return textView;
    }
}
