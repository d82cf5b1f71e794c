/*
 * Binds the user_function_logout layout to its RelativeLayout root and the TextView with id
 * tv_title, exposed as text. Both inflate overloads end in bind, which can also be called on a
 * view already inflated from that layout. rootView and layout end up as the same object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class UserFunctionLogoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView text;

    private UserFunctionLogoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.layout = relativeLayout2;
        this.text = textView;
    }

    @NonNull
    public static UserFunctionLogoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, with no parent to derive layout params from, so the caller must add
        // the root itself.
        return UserFunctionLogoutBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserFunctionLogoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.user_function_logout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return UserFunctionLogoutBinding.bind(view);
    }

    @NonNull
    public static UserFunctionLogoutBinding bind(@NonNull View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // A missing tv_title child makes the lookup return null and bind throw, naming the id
        // through getResourceName. A root that is not a RelativeLayout has already failed at the
        // cast above.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_title);
        if (textView != null) {
            return new UserFunctionLogoutBinding(relativeLayout, relativeLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.tv_title)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
