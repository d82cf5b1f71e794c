/*
 * Binds the item_home_work_knowledge layout, whose root is a ConstraintLayout holding two
 * ImageViews and a TextView. inflate creates a standalone root view, optionally adds it to a
 * parent, and passes that root to bind. bind casts the root and resolves the three children
 * beneath it.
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

public final class ItemHomeWorkKnowledgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imvIcon;
    @NonNull
    public final ImageView imvNext;
    @NonNull
    public final TextView tvTextbookTitle;

    private ItemHomeWorkKnowledgeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imvIcon, @NonNull ImageView imvNext, @NonNull TextView tvTextbookTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imvIcon = imvIcon;
        this.imvNext = imvNext;
        this.tvTextbookTitle = tvTextbookTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWorkKnowledgeBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-id message.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id = ViewIds.imv_icon;
        ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
        if (imvIcon != null) {
            id = ViewIds.imv_next;
            ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
            if (imvNext != null) {
                id = ViewIds.tv_textbook_title;
                TextView tvTextbookTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTextbookTitle != null) {
                    return new ItemHomeWorkKnowledgeBinding(rootLayout, rootLayout, imvIcon, imvNext,
                            tvTextbookTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHomeWorkKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must add getRoot to one itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeWorkKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated layout root is returned and passed to bind. A
        // non-null parent still supplies layout params for that root.
        View root = inflater.inflate(LayoutIds.item_home_work_knowledge, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
