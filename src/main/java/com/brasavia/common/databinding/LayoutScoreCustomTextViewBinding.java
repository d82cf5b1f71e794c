/*
 * Wraps an inflated layout that holds a close image and a text view, so callers get typed
 * references instead of repeated view lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing view to bind. Every path ends in bind, which checks
 * that both children exist before it builds the object.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutScoreCustomTextViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgClose;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView textView;

    private LayoutScoreCustomTextViewBinding(@NonNull RelativeLayout root, @NonNull ImageView imgClose, @NonNull TextView textView) {
        this.root = root;
        this.imgClose = imgClose;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutScoreCustomTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScoreCustomTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets the parent supply
        // layout parameters while keeping one code path; when attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(LayoutIds. layout_score_custom_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScoreCustomTextViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the one reported when a lookup fails.
        int id;
        // The labeled block lets either failed lookup jump to one shared error path instead of
        // repeating the throw.
        missingId: {
            id = ResourceIds. imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = ResourceIds. textView;

            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout; any other root type
            // fails here with ClassCastException.
            return new LayoutScoreCustomTextViewBinding((RelativeLayout) rootView, imgClose, textView);
        }
        // Turns the numeric id of the first missing child into its resource name, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
