/*
 * Shows text collapsed to three lines, with a toggle label when the text would wrap to more lines.
 * setOriginalText and taps on the container both post updateRunnable. The runnable resets the
 * views, measures the text with a StaticLayout that copies the TextView's paint and spacing, and
 * then applies the collapsed or expanded state. The expanded flag and originalText are shared
 * state read only inside the runnable, which reports the state to the listener.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public class ExpandableTextView2 extends ConstraintLayout {
    private TextView contentText;
    private SuperTextView expandText;

    private CharSequence originalText;
    private boolean expanded;
    /**
     * Collapsed line limit; text wrapping to more lines than this gets the toggle.
     */
    private int maxLines = 3;

    public interface OnExpandChangeListener {
        /**
         * Receives the current expanded flag after each refresh in which the toggle is shown.
         */
        void onExpandChanged(boolean can);
    }

    private OnExpandChangeListener expandChangeListener;

    public ExpandableTextView2(Context context) {
        super(context);
        initViews(context);
    }

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing first means empty input leaves an empty view with the toggle hidden.
            contentText.setText("");
            expandText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(originalText)) {
                return;
            }
            contentText.setText(originalText);
            boolean canExpandable;
            int line = maxLines;
            SpannableStringBuilder clone = new SpannableStringBuilder(originalText);
            // The line count is measured off-screen against the current content width, so the
            // result depends on the view having been laid out.
            Layout layout = createLayout(clone);
            canExpandable = layout.getLineCount() > line;

            if (!canExpandable) {
                expandText.setVisibility(View.GONE);
            } else {
                expandText.setVisibility(View.VISIBLE);
                if (expanded) {
                    // 100 lines serves as the expanded cap.
                    contentText.setMaxLines(100);
                    expandText.setText(" 收起");
                    expandText.setDrawableRotate(180);
                } else {
                    contentText.setMaxLines(line);
                    expandText.setText("展开全文");
                    expandText.setDrawableRotate(-1000);
                }
                // Not called when the text fits, so listeners hear nothing for short text.
                if (expandChangeListener != null) {
                    expandChangeListener.onExpandChanged(expanded);
                }
            }
        }
    };

    private Layout createLayout(SpannableStringBuilder originalText) {
        // Uses the TextView's inner width after padding, which is where its text wraps.
        int width = contentText.getWidth() - contentText.getPaddingLeft() - contentText.getPaddingRight();
        // StaticLayout.Builder exists from API 23; older devices use the constructor, which takes
        // the multiplier before the extra spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(originalText, 0, originalText.length(), contentText.getPaint(), width);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setIncludePad(contentText.getIncludeFontPadding());
            builder.setLineSpacing(contentText.getLineSpacingExtra(), contentText.getLineSpacingMultiplier());
            return builder.build();
        } else {
            return new StaticLayout(originalText, contentText.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    contentText.getLineSpacingMultiplier(), contentText.getLineSpacingExtra(), contentText.getIncludeFontPadding());
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.view_expandable_textview, this);
        contentText = findViewById(ViewIds.tv_content);
        expandText = findViewById(ViewIds.stv_expand);
        // The whole container is the click target, not just the toggle label.
        setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View v) {
        expanded = !expanded;
        // post defers the refresh to the view's message queue instead of running it inside the
        // click.
        post(updateRunnable);
    }

    public void setExpandChange(OnExpandChangeListener expandChangeListener) {
        this.expandChangeListener = expandChangeListener;
    }

    public void setOriginalText(CharSequence originalText, boolean expanded) {
        this.originalText = originalText;
        this.expanded = expanded;
        // Posted rather than run directly, so the measurement happens on the UI thread after the
        // current call returns.
        post(updateRunnable);
    }
}
