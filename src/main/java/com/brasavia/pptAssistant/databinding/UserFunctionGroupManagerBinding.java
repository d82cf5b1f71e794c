/*
 * Binds the user_function_group_manager layout, whose ConstraintLayout root is the only view kept;
 * getRoot() and the layout field return that same object. Each inflate overload ends in bind,
 * which can also wrap a view inflated elsewhere from that layout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class UserFunctionGroupManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;

    private UserFunctionGroupManagerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
    }

    @NonNull
    public static UserFunctionGroupManagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment, which leaves the root
        // detached.
        return UserFunctionGroupManagerBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionGroupManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.user_function_group_manager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionGroupManagerBinding.bind(view);
    }

    @NonNull
    public static UserFunctionGroupManagerBinding bind(@NonNull View view) {
        // No children are looked up, so bind only rejects a null view, with the message rootView,
        // and casts anything else to ConstraintLayout.
        if (view != null) {
            return new UserFunctionGroupManagerBinding((ConstraintLayout) view, (ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
