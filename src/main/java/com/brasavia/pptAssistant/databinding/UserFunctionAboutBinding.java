/*
 * Binds the user_function_about layout: a ConstraintLayout root plus one TextView found by the
 * tv_item id. The inflate overloads produce the view and pass it to bind, which also works on any
 * view already inflated from that layout. The root is exposed twice, through getRoot() and through
 * the public layout field.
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

public final class UserFunctionAboutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView text;

    private UserFunctionAboutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.text = textView;
    }

    @NonNull
    public static UserFunctionAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return UserFunctionAboutBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by addView, so attachToParent
        // true requires a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.user_function_about, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionAboutBinding.bind(view);
    }

    @NonNull
    public static UserFunctionAboutBinding bind(@NonNull View view) {
        // The cast comes before the lookup, so a root of another type fails with
        // ClassCastException before any missing-view check. The same object then becomes both
        // rootView and layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_item);
        if (textView != null) {
            return new UserFunctionAboutBinding(constraintLayout, constraintLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.tv_item)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
