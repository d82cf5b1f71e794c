/*
 * Wraps the inflated fragment_school_book layout so callers get its root ConstraintLayout and the
 * rv_school RecyclerView as typed fields instead of looking them up each time. Both inflate
 * methods end in bind. bind finds the one child and builds the holder, or fails fast with the
 * resource name of the missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSchoolBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvSchool;

    /**
     * Only bind calls this, after the child has been found, so neither field is ever null.
     */
    private FragmentSchoolBookBinding(@NonNull ConstraintLayout root,
                                      @NonNull RecyclerView rvSchool) {
        this.root = root;
        this.rvSchool = rvSchool;
    }

    @NonNull
    public static FragmentSchoolBookBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // view detached; attaching is left to addView below and happens only when attachToParent
        // is true.
        View view = inflater.inflate(LayoutIds.fragment_school_book, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentSchoolBookBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            id = ViewIds.rv_school;
            RecyclerView rvSchool = ViewBindings.findChildViewById(view, id);
            if (rvSchool == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a ConstraintLayout, so
            // bind only fits the root of this layout.
            return new FragmentSchoolBookBinding((ConstraintLayout) view, rvSchool);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static FragmentSchoolBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
