/*
 * Binds the user_function_clear_cache layout: its ConstraintLayout root, exposed both by getRoot()
 * and by the layout field, and the TextView with id tv_cache_size, exposed as cache. Both inflate
 * overloads hand the inflated view to bind, which can also be used on an existing view from that
 * layout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class UserFunctionClearCacheBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cache;
    @NonNull
    public final ConstraintLayout layout;

    /**
     * The argument order puts the TextView last, while the fields declare cache before layout.
     * bind passes the root twice and the TextView third.
     */
    private UserFunctionClearCacheBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.cache = textView;
    }

    @NonNull
    public static UserFunctionClearCacheBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return UserFunctionClearCacheBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionClearCacheBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed for layout params only, with attachToRoot false. Attachment then
        // happens through addView, which needs viewGroup to be non-null when attachToParent is
        // true.
        View view = layoutInflater.inflate(LayoutIds.user_function_clear_cache, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionClearCacheBinding.bind(view);
    }

    @NonNull
    public static UserFunctionClearCacheBinding bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_cache_size);
        if (textView != null) {
            return new UserFunctionClearCacheBinding(constraintLayout, constraintLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.tv_cache_size)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
