/*
 * Inflates or adopts the item_stu_submit layout and keeps typed references to its ConstraintLayout
 * root and three SuperTextView children. bind looks them up in the order iv_correct_mask,
 * iv_question_mask, stv_stu_name and returns a binding only if all three exist. The first absent
 * one is reported by resource name in a NullPointerException, and later lookups are skipped.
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
 * 说明 ：item_stu_submit
 */
public final class ItemStuSubmitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperTextView correctMaskView;

    @NonNull
    public final SuperTextView questionMaskView;

    @NonNull
    public final SuperTextView stuNameView;

    /**
     * Private: instances come only from bind, so every field is non-null once constructed.
     */
    private ItemStuSubmitBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView correctMaskView, @NonNull SuperTextView questionMaskView, @NonNull SuperTextView stuNameView) {
        this.rootView = rootView;
        this.correctMaskView = correctMaskView;
        this.questionMaskView = questionMaskView;
        this.stuNameView = stuNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStuSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStuSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView returns the item's own
        // root, while a given parent still provides its layout params.
        View root = inflater.inflate(LayoutIds.item_stu_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStuSubmitBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            id = ViewIds.iv_correct_mask;
            SuperTextView correctMaskView = ViewBindings.findChildViewById(rootView, id);
            if (correctMaskView == null) {
                break missingId;
            }

            id = ViewIds.iv_question_mask;
            SuperTextView questionMaskView = ViewBindings.findChildViewById(rootView, id);
            if (questionMaskView == null) {
                break missingId;
            }

            // ItemStuReviewBinding requires this same id; each binding searches only under its own
            // root, so the two layouts can both use the name.
            id = ViewIds.stv_stu_name;
            SuperTextView stuNameView = ViewBindings.findChildViewById(rootView, id);
            if (stuNameView == null) {
                break missingId;
            }

            return new ItemStuSubmitBinding((ConstraintLayout) rootView, correctMaskView,
                    questionMaskView, stuNameView);
        }
        // Reached only through a break, when id holds the last id assigned, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
