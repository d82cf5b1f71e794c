/*
 * Inflates or adopts the item_stu_review layout and keeps typed references to its ConstraintLayout
 * root and its two SuperTextView children. The inflate overloads delegate to bind, which resolves
 * iv_mask and then stv_stu_name. It builds the binding only when both exist, and otherwise throws
 * with the name of the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 说明 ：item_stu_review
 */
public final class ItemStuReviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under iv_mask but typed as SuperTextView; the generic lookup in bind is cast to this
     * type at the call site, so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final SuperTextView maskView;

    @NonNull
    public final SuperTextView stuNameView;

    private ItemStuReviewBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView maskView, @NonNull SuperTextView stuNameView) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.stuNameView = stuNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStuReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStuReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attaching is done separately so the value
        // returned is the layout root, not the parent.
        View root = inflater.inflate(LayoutIds.item_stu_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStuReviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = ViewIds.iv_mask;
            SuperTextView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // Reached only when iv_mask was found; if stv_stu_name is absent, id now holds it, so
            // the exception names stv_stu_name.
            id = ViewIds.stv_stu_name;
            SuperTextView stuNameView = ViewBindings.findChildViewById(rootView, id);
            if (stuNameView == null) {
                break missingId;
            }

            return new ItemStuReviewBinding((ConstraintLayout) rootView, maskView, stuNameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
