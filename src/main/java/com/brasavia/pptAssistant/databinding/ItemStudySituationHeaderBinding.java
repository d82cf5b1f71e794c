/*
 * Inflates or adopts the item_study_situation_header layout, whose root is a LinearLayout, and
 * holds an ImageView, a TextView and a plain View resolved from it by id. bind requires iv_state,
 * tv_header and view in that order and throws with the first missing id's resource name. Otherwise
 * it casts the root and builds the binding.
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

/**
 * 说明 ：item_study_situation_header.xml
 */
public final class ItemStudySituationHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final TextView headerText;

    /**
     * Typed only as View, so a widget of any class under the id view satisfies the lookup.
     */
    @NonNull
    public final View divider;


    private ItemStudySituationHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView stateIcon, @NonNull TextView headerText,
                                            @NonNull View divider) {
        this.rootView = rootView;
        this.stateIcon = stateIcon;
        this.headerText = headerText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudySituationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudySituationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the item root instead of the
        // parent; addView then attaches it only on request.
        View root = inflater.inflate(LayoutIds.item_study_situation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudySituationHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId:
        {
            id = ViewIds.iv_state;
            ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stateIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The id here is named view; this lookup runs last, so it is reported only when
            // iv_state and tv_header were both found.
            id = ViewIds.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // lookups have succeeded.
            return new ItemStudySituationHeaderBinding((LinearLayout) rootView, stateIcon, headerText,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
