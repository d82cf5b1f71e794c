/*
 * Wraps the activity_unified_share layout by inflating it or taking an already inflated root. It
 * resolves the frame container and the header view into final fields. Both inflate overloads end
 * in bind, which does every lookup, so a view missing from the layout fails when the binding is
 * created rather than when it is first used.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * ActivityUnifiedShare 的 ViewBinding 类
 */
public final class ActivityUnifiedShareBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given root to LinearLayout, so the layout's top element
     * has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final CommonHeaderView rlTitle;

    /**
     * Private, so instances come only from bind, after each required child has been found
     * non-null.
     */
    private ActivityUnifiedShareBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer,
            @NonNull CommonHeaderView rlTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rlTitle = rlTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnifiedShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnifiedShareBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with false and then calls addView, so both cases share one path while parent
        // still supplies layout params. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(LayoutIds.activity_unified_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnifiedShareBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before each lookup, so the exception message names the
        // resource whose view was not found.
        int id;

        id = ViewIds.fl_container;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = ViewIds.rl_title;
        CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new ActivityUnifiedShareBinding((LinearLayout) rootView, flContainer, rlTitle);
    }
}
