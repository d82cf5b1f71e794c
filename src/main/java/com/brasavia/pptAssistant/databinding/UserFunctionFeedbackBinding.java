/*
 * Binds the user_function_feedback layout, which needs no child views. The ConstraintLayout root
 * is the only view held, stored both as rootView and as the public layout field. Both inflate
 * overloads pass the inflated view to bind.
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

public final class UserFunctionFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;

    private UserFunctionFeedbackBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
    }

    @NonNull
    public static UserFunctionFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return UserFunctionFeedbackBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true with a null viewGroup fails at addView, because attaching is done
        // here and not by the inflater.
        View view = layoutInflater.inflate(LayoutIds.user_function_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionFeedbackBinding.bind(view);
    }

    @NonNull
    public static UserFunctionFeedbackBinding bind(@NonNull View view) {
        // The null check is the only validation. A non-null root of another type fails the
        // ConstraintLayout cast instead.
        if (view != null) {
            return new UserFunctionFeedbackBinding((ConstraintLayout) view, (ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
