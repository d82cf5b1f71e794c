/*
 * Displays text in a vertical layout, with a toggle label beneath it that switches the text
 * between three visible lines and a cap of 100. The state is a nullable Boolean: true means
 * expanded, false means collapsed, and null means no toggle is shown. Callers either pass that
 * state to setCommendInfo or pass null so that the next onMeasure counts the text's lines and
 * chooses it. The measured flag makes that check run once per such call. Touching the toggle flips
 * the state and notifies the listener set through setExpandChange.
 */
package com.brasavia.lib_schoolmessage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.config.ConfigFlags;
import com.drabelia.mkbase.ext.TextViewExtKt;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public class ExpandableTextView extends LinearLayout {
    private TextView contentView;
    private SuperTextView expandView;

    /**
     * While this is null, toggleExpand makes no change and the toggle label stays hidden.
     */
    private Boolean expanded;
    /**
     * Starts as true, so onMeasure skips the line check until setCommendInfo passes a null state
     * and clears the flag.
     */
    private boolean measured = true;
    /**
     * The line limit in the collapsed state; the expanded state always uses 100 instead.
     */
    private int collapsedLines = 3;
    private OnExpandChangeListener expandChangeListener;

    public ExpandableTextView(Context context) {
        super(context);
        initViews(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.layout_expandable_textview, this);
        setOrientation(VERTICAL);
        contentView = (TextView) findViewById(ViewIds.tv_content);
        expandView = (SuperTextView) findViewById(ViewIds.stv_expand);
        expandView.setOnTouchListener(this::onContentTouch);
        TextViewExtKt.configureSelection(contentView, ConfigFlags.StudentFlags.textStyleFlag, false);
        TextViewExtKt.configureSelection(expandView, ConfigFlags.StudentFlags.textStyleFlag, false);
    }

    /**
     * Acting on ACTION_DOWN alone means one tap flips the state once. Returning false leaves the
     * event to the toggle view's own handling.
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) toggleExpand();
        return false;
    }

    private void toggleExpand() {
        // Setting this first cancels any pending line check, so onMeasure will not re-decide the
        // state after a tap, even when the method then returns early on a null state.
        measured = true;
        if (expanded == null) return;
        if (!expanded) {
            contentView.setMaxLines(100);
            expandView.setText("收起");
            expandView.setDrawableRotate(180);
            expanded = true;
        } else {
            contentView.setMaxLines(collapsedLines);
            expandView.setText("展开全文");
            // Uses the same -1000 rotation for the collapsed arrow that onMeasure and
            // setCommendInfo use, which keeps all three paths in step.
            expandView.setDrawableRotate(-1000);
            expanded = false;
        }
        // Fires only after the views are updated. It never fires for a null state, because of the
        // early return above.
        if (expandChangeListener != null) expandChangeListener.onExpandChanged(expanded);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass lays out the TextView at its width, so getLineCount reflects the wrapped
        // text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measured) return;
        measured = true;
        // For example, text that wraps to 5 lines exceeds 3, so it is cut to 3 lines with the
        // toggle shown as collapsed. Text of 3 lines or fewer hides the toggle and leaves the
        // state null.
        if (contentView.getLineCount() > collapsedLines) {
            expandView.setVisibility(VISIBLE);
            expandView.setText("展开全文");
            expandView.setDrawableRotate(-1000);
            contentView.setMaxLines(collapsedLines);
            expanded = false;
        } else {
            expanded = null;
            expandView.setVisibility(GONE);
            contentView.setMaxLines(100);
        }
        // Measures again because the new line limit and toggle visibility change the heights the
        // first pass computed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A non-null state is applied directly and marks measuring as done; null defers the choice to
     * onMeasure. The text is set last, after the line limit is in place.
     */
    public void setCommendInfo(CharSequence text, Boolean expanded) {
        this.expanded = expanded;
        if (this.expanded != null) {
            measured = true;
            expandView.setVisibility(VISIBLE);
            if (this.expanded) {
                contentView.setMaxLines(100);
                expandView.setText("收起");
                expandView.setDrawableRotate(180);
            } else {
                contentView.setMaxLines(collapsedLines);
                expandView.setText("展开全文");
                expandView.setDrawableRotate(-1000);
            }
        } else {
            measured = false;
            expandView.setVisibility(GONE);
            contentView.setMaxLines(100);
        }
        contentView.setText(text);
    }

    public void setExpandChange(OnExpandChangeListener expandChangeListener) {
        this.expandChangeListener = expandChangeListener;
    }

    public interface OnExpandChangeListener {
        void onExpandChanged(boolean expand);
    }
}
