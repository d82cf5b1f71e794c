/*
 * Wraps the item_class_header layout: a RelativeLayout root with a single required TextView. The
 * inflate overloads create a fresh tree and pass it to bind, which finds the TextView by ID and
 * throws NullPointerException with its resource name if it is missing. bind also works on an
 * already-inflated tree.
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

public final class ItemClassHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvClassTitle;

    private ItemClassHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvClassTitle) {
        this.rootView = rootView;
        this.tvClassTitle = tvClassTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent is used for layout params only. With attachToParent true,
        // the addView below requires a non-null parent.
        View view = inflater.inflate(LayoutIds.item_class_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemClassHeaderBinding.bind(view);
    }

    @NonNull
    public static ItemClassHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_class_title;
            TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvClassTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout.
            return new ItemClassHeaderBinding((RelativeLayout) rootView, tvClassTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as passing a null parent and false, so the root stays detached without
        // parent layout params.
        return inflate(inflater, null, false);
    }
}
