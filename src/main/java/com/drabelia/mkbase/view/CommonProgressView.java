/*
 * Shows a loading overlay with a text label, a progress bar and a percent readout by adding itself
 * straight into a parent layout, by default the current activity's content view. The static
 * activeViews list tracks live overlays: showIn adds each new view, attach and detach callbacks
 * keep the list in step, and dismiss and dismissAll remove views from both the parent and the
 * list. setCancelable decides whether the back key may pass through, and setValue updates the bar
 * and the percent text together.
 */
package com.drabelia.mkbase.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.drabelia.mkbase.utils.ActivityHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res4.LayoutIds;
import app.res3.ViewIds;

/**
 * 直接添加到父布局中的进度视图
 */
public class CommonProgressView extends LinearLayout {

    /**
     * Every view created through showIn stays here until it is detached from its window, or
     * dismiss() or dismissAll() removes it.
     */
    private static List<CommonProgressView> activeViews = new ArrayList<>();

    /**
     * Layout the view adds itself to in the constructor and removes itself from on dismissal.
     */
    private ViewGroup parentView;
    private TextView progressText;
    private ProgressBar progressBar;
    private BasePopupView popupView;

    public CommonProgressView(Context context, ProgressOwner owner, String text, ViewGroup parentView) {
        super(context);
        this.parentView = parentView;
        // Inflating with this as root puts the layout's children inside this LinearLayout, so the
        // findViewById calls below search that inflated content.
        LayoutInflater.from(context).inflate(LayoutIds.layout_common_progress_view, this);
        TextView loadingText = findViewById(ViewIds.loading_text);
        // An empty or null text hides the label rather than showing a blank line.
        if (TextUtils.isEmpty(text)) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(text);
        }
        TextView loadingTextTip = findViewById(ViewIds.loading_text_tip);
        loadingTextTip.setVisibility(View.GONE);
        progressBar = findViewById(ViewIds.progress_bar);
        progressText = findViewById(ViewIds.progress_text);
        // If the parent is already in a window, this call fires onAttachedToWindow, which may put
        // the view in activeViews before showIn runs.
        this.parentView.addView(this);
    }

    /**
     * Prefers the given context when it is an Activity, and otherwise falls back to
     * ActivityHolder's current activity; returns null when neither exists.
     */
    static ViewGroup findContentView(Context context) {
        ViewGroup contentView;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().findViewById(android.R.id.content);
        } else if (ActivityHolder.current() != null) {
            contentView = ActivityHolder.current().getWindow().findViewById(android.R.id.content);
        } else {
            contentView = null;
        }
        return contentView;
    }

    /**
     * Answers only the back key's release: returning true when not cancelable consumes it, so the
     * back press is swallowed, while other keys and the press itself are never consumed here.
     */
    private static boolean handleBackKey(boolean cancelable, View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return !cancelable;
        }
        return false;
    }
    public static void dismissAll() {
        // Iterates over a copy, since removing a view from its parent drops it from the list.
        for (CommonProgressView current : new ArrayList<>(activeViews)) {
            if (current.popupView != null) {
                current.popupView.dismiss();
            }
            current.parentView.removeView(current);
        }
        // Clearing also drops entries for views whose parent never reached a window, since no
        // detach callback removes those.
        activeViews.clear();
    }

    public static CommonProgressView show(Context context, String text) {
        return showWith(context, text, null);
    }

    public static CommonProgressView showWith(Context context, String text, ProgressOwner owner) {
        return showIn(context, text, owner, findContentView(context));
    }

    public static CommonProgressView showIn(Context context, String text, ProgressOwner owner, ViewGroup parentView) {
        CommonProgressView progressView = new CommonProgressView(context, owner, text, parentView);
        progressView.setTag(parentView);
        // The check avoids a second entry when attaching during the constructor already added this
        // view.
        if (!activeViews.contains(progressView)) {
            activeViews.add(progressView);
        }
        return progressView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!activeViews.contains(this)) {
            activeViews.add(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activeViews.remove(this);
    }


    public void dismiss() {
        if (this.popupView != null) {
            this.popupView.dismiss();
        }
        // Removing the view from an attached parent triggers onDetachedFromWindow, which already
        // drops it from the list; the next line covers parents that are not in a window.
        this.parentView.removeView(this);
        activeViews.remove(this);
    }

    public void setCancelable(boolean cancelable) {
        // The view must be focusable and focused for key events to reach its OnKeyListener.
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        this.requestFocus();
        this.setOnKeyListener((v, keyCode, event) -> CommonProgressView.handleBackKey(cancelable, v, keyCode, event));
    }

    public void setProgressBarColor(int color) {
        // The cast requires the bar's progress drawable to be a LayerDrawable; the layers are then
        // looked up by the progress and background ids.
        LayerDrawable drawable = (LayerDrawable) this.progressBar.getProgressDrawable();
        // The colour is clipped from the start edge by the
        // progress level.
        drawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(new ColorDrawable(color), Gravity.START, ClipDrawable.HORIZONTAL));
        drawable.setDrawableByLayerId(android.R.id.background, new ColorDrawable(Color.parseColor("#B3B3B3")));
    }

    public void setProgressTextColor(int color) {
        this.progressText.setTextColor(color);
    }

    public void setValue(int value) {
        this.progressBar.setProgress(value);
        // For example, a value of 42 shows 42%, where %% writes a literal percent sign.
        this.progressText.setText(String.format(Locale.CHINA, "%d%%", value));
    }


    @SuppressWarnings("unused")
    public interface ProgressOwner {
    }
}
