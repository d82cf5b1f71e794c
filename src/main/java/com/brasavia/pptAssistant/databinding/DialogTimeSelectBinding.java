/*
 * Wraps the time-selection dialog layout, a LinearLayout root with a DateTimePickerView, an
 * ImageView and two TextViews, in typed fields. inflate calls inflateWithParent, which inflates
 * the layout and passes the root to bind; bind finds the four children by ID in order and builds
 * the binding only if all are present, otherwise it throws naming the first missing one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import top.defaults.view.DateTimePickerView;

public final class DialogTimeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DateTimePickerView dateTimePickerView;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView titleView;

    private DialogTimeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull DateTimePickerView dateTimePickerView, @NonNull ImageView cancelIcon,
            @NonNull TextView confirmView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.dateTimePickerView = dateTimePickerView;
        this.cancelIcon = cancelIcon;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimeSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the root itself for bind; the parent, if any, only
        // supplies layout params until it is added below.
        View root = inflater.inflate(LayoutIds.dialog_time_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimeSelectBinding bind(@NonNull View rootView) {
        // id follows each lookup, so on failure it names the first missing child; for example, if
        // tv_confirm is absent, datePickerView and iv_cancel are found, tv_title is never
        // searched, and the message names tv_confirm.
        int id;
        id = ViewIds.datePickerView;
        DateTimePickerView dateTimePickerView = ViewBindings.findChildViewById(rootView, id);
        if (dateTimePickerView != null) {
            id = ViewIds.iv_cancel;
            ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (cancelIcon != null) {
                id = ViewIds.tv_confirm;
                TextView confirmView = ViewBindings.findChildViewById(rootView, id);
                if (confirmView != null) {
                    id = ViewIds.tv_title;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        // The layout's root element must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new DialogTimeSelectBinding((LinearLayout) rootView, dateTimePickerView, cancelIcon, confirmView, titleView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root has no parent and no container layout params until the caller adds it
        // somewhere.
        return inflateWithParent(inflater, null, false);
    }
}
