/*
 * An AlertDialog with one text field and cancel and confirm buttons whose clicks go to a
 * registered RenameDialogListener. The layout is set in onCreate, so getText, setFilters, setText2
 * and setTitle only work once the dialog has been created, since the views they use are looked up
 * there. onStart shows the soft keyboard for the field and dismiss hides it before closing.
 * Neither button closes the dialog itself; the listener decides what happens.
 */
package com.brasavia.pptAssistant.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavia.pptAssistant.utils.KeyboardHelper;
import com.drabelia.mkbase.utils.InputUtils;

import app.res3.LayoutIds;
import app.res3.StyleIds;
import app.res3.ViewIds;

public class RenameDialog extends AlertDialog implements View.OnClickListener {

    private RenameDialogListener listener;
    private EditText editText;

    public RenameDialog(Context context) {
        super(context, StyleIds.RenameDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_input_dialog);
        bindViews();
    }

    private void bindViews() {
        editText = (EditText) findViewById(ViewIds.edt_input);
        TextView cancel = (TextView) findViewById(ViewIds.cancel);
        TextView confirm = (TextView) findViewById(ViewIds.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    /**
     * Cuts the text to the length of any InputUtils.MaxLengthFilter already on the field, so a
     * 30-character name with a limit of 20 keeps its first 20 characters, then puts the cursor at
     * the end so typing appends.
     */
    public void setText2(String text) {
        InputFilter[] filters = editText.getFilters();
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter instanceof InputUtils.MaxLengthFilter) {
                    int len = ((InputUtils.MaxLengthFilter) filter).getMaxLength();
                    // The isEmpty check also covers null text, which is passed to setText
                    // unchanged.
                    if (!TextUtils.isEmpty(text) && text.length() > len) {
                        text = text.substring(0, len);
                    }
                }
            }
        }
        editText.setText(text);
        // Skipped for null or empty text, where there is no length to move the cursor to.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        KeyboardHelper.showKeyboard(this, editText);
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss so the keyboard is hidden while the dialog still holds the
        // field.
        KeyboardHelper.hideKeyboard(this, editText);
        super.dismiss();
    }

    public void setListener(RenameDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the title view up on every call, so it needs the content view set in onCreate.
     */
    public void setTitle(String title) {
        TextView tv_title = (TextView) findViewById(ViewIds.tv_title);
        tv_title.setText(title);
    }

    /**
     * Dispatches by view id; with no listener set the clicks do nothing, and neither branch
     * dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.cancel) {
            if (listener != null) listener.onCancel();
        } else if (view.getId() == ViewIds.confirm) {
            if (listener != null) listener.onConfirm();
        }
    }

    public interface RenameDialogListener {

        void onCancel();

        void onConfirm();

    }

}
