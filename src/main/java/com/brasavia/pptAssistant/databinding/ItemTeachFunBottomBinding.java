/*
 * Inflates or adopts the item_teach_fun_bottom layout and holds its ConstraintLayout root and the
 * single child view found under view_bottom. bind performs that one lookup and throws a
 * NullPointerException naming view_bottom when it is absent. Otherwise it casts the root and
 * builds the binding.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 说明 ：item_teach_fun_bottom
 */
public final class ItemTeachFunBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget with the id view_bottom satisfies bind.
     */
    @NonNull
    public final View bottomView;

    private ItemTeachFunBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeachFunBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeachFunBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the item root is returned; with attachToParent true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.item_teach_fun_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeachFunBottomBinding bind(@NonNull View rootView) {
        // Leaves the block when the child view is missing and reports its id.
        int id;
        missingId: {
            id = ViewIds.view_bottom;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            return new ItemTeachFunBottomBinding((ConstraintLayout) rootView, bottomView);
        }
        // With a single lookup, id can only be view_bottom here, so the message always names that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
