/*
 * Wraps the item_class_body layout: a ConstraintLayout root with an icon ImageView and two
 * TextViews. inflate builds the tree without attaching it, optionally adds it to the parent, and
 * then bind looks each child up by ID in a fixed order. A missing child stops the lookup at once
 * and throws a NullPointerException carrying that ID's resource name, so the first absent view in
 * the order is the one reported.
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

public final class ItemClassBodyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClassIcon;

    @NonNull
    public final TextView tvClassName;

    @NonNull
    public final TextView tvStudentNumber;

    private ItemClassBodyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClassIcon, @NonNull TextView tvClassName,
            @NonNull TextView tvStudentNumber) {
        this.rootView = rootView;
        this.imgClassIcon = imgClassIcon;
        this.tvClassName = tvClassName;
        this.tvStudentNumber = tvStudentNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent supplies layout params without adding the view. The manual
        // addView below needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.item_class_body, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemClassBodyBinding.bind(view);
    }

    @NonNull
    public static ItemClassBodyBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for all three lookups. For example, if tv_class_name
        // is missing, id already holds that value when the break happens, and tv_student_number is
        // never searched.
        missingId: {
            id = ViewIds.img_class_icon;
            ImageView imgClassIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgClassIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_class_name;
            TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassName == null) {
                break missingId;
            }

            id = ViewIds.tv_student_number;
            TextView tvStudentNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentNumber == null) {
                break missingId;
            }

            // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
            return new ItemClassBodyBinding((ConstraintLayout) rootView, imgClassIcon, tvClassName,
                    tvStudentNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClassBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
