/*
 * Builds a horizontal input row from LayoutInputViewBinding and reads android:hint and
 * android:inputType from its XML attributes. A TextWatcher shows the clear button only while there
 * is text and the view is enabled, and passes every change to the optional TextChangeListener. The
 * clear button empties the text, which runs that watcher, and then calls OnClearListener.
 * setEnabled applies the same visibility rule, so both paths agree.
 */
package com.drabelia.tchlogin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drabelia.tchlogin.databinding.LayoutInputViewBinding;

/**
 * Input row: icon, edit text and a clear button that shows while there is text.
 */
public class InputView extends LinearLayout {

    /**
     * Gets the full text after every change, including "" after clearing.
     */
    public interface TextChangeListener {
        void onTextChanged2(String text);
    }

    public interface OnClearListener {
        void onClear();
    }

    private final LayoutInputViewBinding binding;
    private TextChangeListener textChangeListener;
    private OnClearListener onClearListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflated with this as parent, so the layout's views are attached to the row.
        binding = LayoutInputViewBinding.inflate(LayoutInflater.from(context), this);
        // Hidden at first; the watcher shows it on the first character typed.
        binding.ivClear.setVisibility(GONE);
        // The order in this array decides the indexes used by getText(0) and getInt(1) below.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        binding.edtInput.setHint(a.getText(0));
        // Without an inputType attribute the EditText keeps its own input type.
        binding.edtInput.setInputType(a.getInt(1, binding.edtInput.getInputType()));
        // The TypedArray must be recycled once read.
        a.recycle();
        binding.edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as setEnabled: a disabled row never shows the clear button, even with
                // text.
                binding.ivClear.setVisibility(s.length() > 0 && isEnabled() ? VISIBLE : GONE);
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged2(s.toString());
                }
            }
        });
        binding.ivClear.setOnClickListener(v -> {
            // setText("") runs afterTextChanged, so the button hides and the text listener gets ""
            // before onClear is called.
            binding.edtInput.setText("");
            if (onClearListener != null) {
                onClearListener.onClear();
            }
        });
    }

    public EditText getEditText() {
        return binding.edtInput;
    }

    /**
     * An empty field gives "".
     */
    public String getText() {
        return binding.edtInput.getText().toString();
    }

    public void setText(String text) {
        // Runs the watcher too, so listeners also see text set from code.
        binding.edtInput.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled separately because super.setEnabled does not pass the state on to child views.
        binding.edtInput.setEnabled(enabled);
        // Visibility is reapplied here because no text change follows to update it.
        binding.ivClear.setVisibility(enabled && binding.edtInput.length() > 0 ? VISIBLE : GONE);
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }
}
