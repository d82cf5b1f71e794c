/*
 * Binds the user_function_me_info layout: its ConstraintLayout root, held as both rootView and
 * layout, plus the TextViews with ids tv_info and tv_title, exposed as text and text2. Each
 * inflate overload produces the view and calls bind, which builds the instance only if both
 * children exist.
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

public final class UserFunctionMeInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;

    /**
     * The first TextView argument becomes text and the second becomes text2. bind passes tv_info
     * first, so swapping the arguments would swap the fields.
     */
    private UserFunctionMeInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.text = textView;
        this.text2 = textView2;
    }

    @NonNull
    public static UserFunctionMeInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return UserFunctionMeInfoBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionMeInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. Attachment is done by addView, so attachToParent
        // true with a null viewGroup fails there.
        View view = layoutInflater.inflate(LayoutIds.user_function_me_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionMeInfoBinding.bind(view);
    }

    @NonNull
    public static UserFunctionMeInfoBinding bind(@NonNull View view) {
        int missingId;
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // tv_info is checked before tv_title. When both are missing, missingId ends up as tv_info
        // and the thrown message names only that id.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_info);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_title);
            if (textView2 != null) {
                return new UserFunctionMeInfoBinding(constraintLayout, constraintLayout, textView, textView2);
            }
            missingId = ViewIds.tv_title;
        } else {
            missingId = ViewIds.tv_info;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
