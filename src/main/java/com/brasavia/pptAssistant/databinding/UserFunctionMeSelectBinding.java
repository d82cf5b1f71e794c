/*
 * Binds the user_function_me_select layout: a ConstraintLayout root, kept as both rootView and
 * layout, an ImageView with id img_arrow, and TextViews with ids tv_info and tv_title. Both
 * inflate overloads end in bind, which checks the three children in turn and throws naming the
 * first one missing. A returned binding therefore has every field filled.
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

public final class UserFunctionMeSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;

    private UserFunctionMeSelectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.img = imageView;
        this.text = textView;
        this.text2 = textView2;
    }

    @NonNull
    public static UserFunctionMeSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return UserFunctionMeSelectBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionMeSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false. When
        // attachToParent is true the view is added here, which requires a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.user_function_me_select, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionMeSelectBinding.bind(view);
    }

    @NonNull
    public static UserFunctionMeSelectBinding bind(@NonNull View view) {
        int missingId;
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The lookup order is img_arrow, tv_info, tv_title. For example, a layout that has
        // img_arrow and tv_title but no tv_info reports tv_info and never looks up tv_title.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, ViewIds.img_arrow);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_info);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_title);
                if (textView2 != null) {
                    // tv_info becomes text and tv_title becomes text2, the same mapping
                    // UserFunctionMeInfoBinding uses for those ids.
                    return new UserFunctionMeSelectBinding(constraintLayout, constraintLayout, imageView, textView, textView2);
                }
                missingId = ViewIds.tv_title;
            } else {
                missingId = ViewIds.tv_info;
            }
        } else {
            missingId = ViewIds.img_arrow;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
