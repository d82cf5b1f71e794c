/*
 * Binds the activity_x5_file_reader layout. It exposes the RelativeLayout root twice, as root and
 * as container, plus one SuperTextView found by id tv_open_with_system. Inflation routes through
 * bind, which fails at once if that child is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * ActivityX5FileReader 的 ViewBinding 类
 */
public final class ActivityX5FileReaderBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, taken by casting the root in bind rather than by a lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SuperTextView openWithSystemButton;

    private ActivityX5FileReaderBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull SuperTextView openWithSystemButton) {
        this.rootView = rootView;
        this.container = container;
        this.openWithSystemButton = openWithSystemButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityX5FileReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityX5FileReaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only. Attaching is done by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.activity_x5_file_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityX5FileReaderBinding bind(@NonNull View rootView) {
        int id;

        // The cast runs before the child lookup, so a root of another type throws
        // ClassCastException before the missing-view check is reached.
        RelativeLayout container = (RelativeLayout) rootView;

        // This is the only child searched for. If it is absent, the exception carries its resolved
        // resource name.
        id = ViewIds.tv_open_with_system;
        SuperTextView openWithSystemButton = ViewBindings.findChildViewById(rootView, id);
        if (openWithSystemButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new ActivityX5FileReaderBinding((RelativeLayout) rootView, container, openWithSystemButton);
    }
}
