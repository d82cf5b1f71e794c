/*
 * Wraps the item_bottom_dialog layout: a FrameLayout root with one required TextView, tvName. Both
 * inflate overloads inflate a fresh tree and pass it to bind, which looks the TextView up by ID
 * and throws NullPointerException naming the ID if it is absent. bind can also be called on a tree
 * inflated elsewhere.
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

public final class ItemBottomDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvName;

    private ItemBottomDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the parent only lends layout params. When attachToParent is
        // true, the addView below needs a non-null parent.
        View view = inflater.inflate(LayoutIds.item_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemBottomDialogBinding.bind(view);
    }

    @NonNull
    public static ItemBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ItemBottomDialogBinding((FrameLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
