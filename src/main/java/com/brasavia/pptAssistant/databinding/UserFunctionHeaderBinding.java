/*
 * Binds the user_function_header layout: a ConstraintLayout root, returned by getRoot() and held
 * again in layout, plus an ImageView and two TextViews found by id. The inflate overloads produce
 * the view and call bind. bind resolves iv_header, tv_school_name and tv_teacher_name into image,
 * school and teacher, and throws on the first one missing, so no instance is built with a missing
 * child.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class UserFunctionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView school;
    @NonNull
    public final TextView teacher;

    private UserFunctionHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.image = imageView;
        this.school = textView;
        this.teacher = textView2;
    }

    @NonNull
    public static UserFunctionHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return UserFunctionHeaderBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false. Attaching is then done
        // by addView, so attachToParent true needs a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.user_function_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionHeaderBinding.bind(view);
    }

    @NonNull
    public static UserFunctionHeaderBinding bind(@NonNull View view) {
        int missingId;
        // The cast runs before any lookup, so a wrong root type fails with ClassCastException
        // ahead of the missing-view checks.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The lookups nest, so each one runs only after the previous one succeeds. For example, a
        // layout lacking both text views stops at tv_school_name and never searches for
        // tv_teacher_name.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, ViewIds.iv_header);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_school_name);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_teacher_name);
                if (textView2 != null) {
                    return new UserFunctionHeaderBinding(constraintLayout, constraintLayout, imageView, textView, textView2);
                }
                missingId = ViewIds.tv_teacher_name;
            } else {
                missingId = ViewIds.tv_school_name;
            }
        } else {
            missingId = ViewIds.iv_header;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
