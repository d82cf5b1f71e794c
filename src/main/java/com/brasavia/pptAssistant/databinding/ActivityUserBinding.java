/*
 * Binds the activity_user layout without looking up any child views. getRoot and container both
 * return the same FrameLayout root, and inflation goes through bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

/**
 * ActivityUser 的 ViewBinding 类
 */
public final class ActivityUserBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final FrameLayout container;

    private ActivityUserBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only contributes layout params here. With attachToParent true the root is added
        // by addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the argument, before the cast. A root that
        // is not a FrameLayout throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout container = (FrameLayout) rootView;
        return new ActivityUserBinding((FrameLayout) rootView, container);
    }
}
