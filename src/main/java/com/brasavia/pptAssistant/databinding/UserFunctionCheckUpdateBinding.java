/*
 * Binds the user_function_check_update layout to a ConstraintLayout root and the TextView with id
 * tv_versionName, stored in the field text. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view they already inflated from that layout.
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

public final class UserFunctionCheckUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView text;

    private UserFunctionCheckUpdateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.text = textView;
    }

    @NonNull
    public static UserFunctionCheckUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent layout params and stays detached until
        // the caller adds it.
        return UserFunctionCheckUpdateBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionCheckUpdateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.user_function_check_update, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionCheckUpdateBinding.bind(view);
    }

    @NonNull
    public static UserFunctionCheckUpdateBinding bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // A null lookup result means the layout has no tv_versionName child. The exception then
        // names that id through getResourceName instead of returning a partly filled binding.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_versionName);
        if (textView != null) {
            return new UserFunctionCheckUpdateBinding(constraintLayout, constraintLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.tv_versionName)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
