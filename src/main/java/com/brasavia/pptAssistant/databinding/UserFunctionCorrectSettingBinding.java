/*
 * Binds the user_function_correct_setting layout to a ConstraintLayout root and two children, an
 * ImageView with id iv_correct_setting and a TextView with id tv_correct_setting, exposed as
 * correctImg and correctText. Inflating through either overload ends in bind, which checks each
 * required child before building the instance. A returned binding therefore has every field set.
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

public final class UserFunctionCorrectSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView correctImg;
    @NonNull
    public final TextView correctText;
    @NonNull
    public final ConstraintLayout layout;

    private UserFunctionCorrectSettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.correctImg = imageView;
        this.correctText = textView;
    }

    @NonNull
    public static UserFunctionCorrectSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // into a hierarchy.
        return UserFunctionCorrectSettingBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionCorrectSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.user_function_correct_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionCorrectSettingBinding.bind(view);
    }

    @NonNull
    public static UserFunctionCorrectSettingBinding bind(@NonNull View view) {
        int missingId;
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The image is looked up before the text. If both are absent, only iv_correct_setting is
        // reported, because the else branch sets missingId without ever searching for
        // tv_correct_setting.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, ViewIds.iv_correct_setting);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_correct_setting);
            if (textView != null) {
                return new UserFunctionCorrectSettingBinding(constraintLayout, constraintLayout, imageView, textView);
            }
            missingId = ViewIds.tv_correct_setting;
        } else {
            missingId = ViewIds.iv_correct_setting;
        }
        // Reaching this line means one required child was missing. The message carries the
        // resource name that missingId resolves to.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
