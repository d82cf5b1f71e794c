/*
 * Wraps a dialog layout with a FrameLayout root, two TextViews and a plain View in typed fields.
 * inflate goes through inflateWithParent to bind, which looks up the three children in order and
 * either builds the binding or throws naming the first ID it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogTipFullBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView titleView;

    /**
     * Typed as plain View, so whatever view class sits under view_h is accepted; callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View headerView;

    private DialogTipFullBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmView,
            @NonNull TextView titleView, @NonNull View headerView) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.titleView = titleView;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipFullBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself, which bind needs; the parent only
        // shapes its layout params until addView.
        View root = inflater.inflate(LayoutIds.dialog_tip_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipFullBinding bind(@NonNull View rootView) {
        // id keeps the ID of the current lookup, so a failure names it; if view_h alone is absent,
        // confirm and tv_Title pass and the message names view_h.
        int id;
        id = ViewIds.confirm;
        TextView confirmView = ViewBindings.findChildViewById(rootView, id);
        if (confirmView != null) {
            id = ViewIds.tv_Title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.view_h;
                View headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    // Requires the layout's root element to be a FrameLayout, otherwise this cast
                    // throws ClassCastException.
                    return new DialogTipFullBinding((FrameLayout) rootView, confirmView, titleView, headerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogTipFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
