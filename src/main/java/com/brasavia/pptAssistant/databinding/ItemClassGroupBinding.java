/*
 * Wraps the item_class_group layout: a RelativeLayout root whose required children are a
 * ConstraintLayout, an ImageView, three TextViews and a plain View. Both inflate overloads inflate
 * a detached tree and route it through bind. bind resolves the six children by ID in a fixed order
 * and throws NullPointerException naming the first one missing. The binding is built only after
 * all six lookups succeed, so no partly filled instance exists.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemClassGroupBinding implements ViewBinding {
    /**
     * This is returned by getRoot. bind casts the given root to RelativeLayout, so any other root
     * class fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clClassGroup;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final TextView tvGroupTitle;

    @NonNull
    public final TextView tvPublicGroup;

    @NonNull
    public final TextView tvPublicLabel;

    /**
     * This child is held as a plain View, so whatever class carries view_group in the layout is
     * accepted.
     */
    @NonNull
    public final View viewGroup;

    private ItemClassGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clClassGroup, @NonNull ImageView imgMore,
            @NonNull TextView tvGroupTitle, @NonNull TextView tvPublicGroup,
            @NonNull TextView tvPublicLabel, @NonNull View viewGroup) {
        this.rootView = rootView;
        this.clClassGroup = clClassGroup;
        this.imgMore = imgMore;
        this.tvGroupTitle = tvGroupTitle;
        this.tvPublicGroup = tvPublicGroup;
        this.tvPublicLabel = tvPublicLabel;
        this.viewGroup = viewGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params. Attachment happens below and
        // then needs a non-null parent.
        View view = inflater.inflate(LayoutIds.item_class_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemClassGroupBinding.bind(view);
    }

    @NonNull
    public static ItemClassGroupBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block stands in for six nested ifs: each lookup records its ID, and a null
        // result breaks to the shared throw. For example, if tv_public_label is absent, the first
        // four lookups succeed and the message names tv_public_label.
        missingId: {
            id = ViewIds.cl_class_group;
            ConstraintLayout clClassGroup = ViewBindings.findChildViewById(rootView, id);
            if (clClassGroup == null) {
                break missingId;
            }

            id = ViewIds.img_more;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = ViewIds.tv_group_title;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_public_group;
            TextView tvPublicGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvPublicGroup == null) {
                break missingId;
            }

            id = ViewIds.tv_public_label;
            TextView tvPublicLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPublicLabel == null) {
                break missingId;
            }

            id = ViewIds.view_group;
            View viewGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewGroup == null) {
                break missingId;
            }

            // This is reached only when every lookup returned a view.
            return new ItemClassGroupBinding((RelativeLayout) rootView, clClassGroup, imgMore,
                    tvGroupTitle, tvPublicGroup, tvPublicLabel, viewGroup);
        }
        // id here is the value left by the failed lookup, and getResourceName converts it to a
        // readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClassGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the parentless form: the root gets no layout params from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }
}
