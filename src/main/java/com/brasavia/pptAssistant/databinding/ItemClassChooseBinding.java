/*
 * Wraps the item_class_choose layout: a ConstraintLayout root holding two plain TextViews and a
 * SuperTextView from the coorchice library. Both inflate overloads create a new tree and hand it
 * to bind. bind resolves the three children by ID in the order tv_class_names, tv_report,
 * tv_title. bind can also be used on its own for an already-inflated tree, and either path yields
 * fixed references into that one tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemClassChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvClassNames;

    @NonNull
    public final SuperTextView tvReport;

    @NonNull
    public final TextView tvTitle;

    private ItemClassChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvClassNames, @NonNull SuperTextView tvReport,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvClassNames = tvClassNames;
        this.tvReport = tvReport;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only provides layout params. With attachToParent true,
        // parent must be non-null for addView.
        View view = inflater.inflate(LayoutIds.item_class_choose, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemClassChooseBinding.bind(view);
    }

    @NonNull
    public static ItemClassChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_class_names;
            TextView tvClassNames = ViewBindings.findChildViewById(rootView, id);
            if (tvClassNames == null) {
                break missingId;
            }

            id = ViewIds.tv_report;
            // findChildViewById is generic, so this assignment fixes the type to SuperTextView. If
            // the view with tv_report is of another class, it fails here with ClassCastException.
            SuperTextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemClassChooseBinding((ConstraintLayout) rootView, tvClassNames, tvReport,
                    tvTitle);
        }
        // This is reached only through a break, where id names the first lookup that returned
        // null. getResourceName turns that ID into package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClassChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
