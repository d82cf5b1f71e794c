package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Groups the empty-state views and the sync list under one ConstraintLayout root. All four fields
 * are set only through bind.
 */
public final class FragmentSchoolSynchronousBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RefreshRecyclerView syncRecycler;

    @NonNull
    public final TextView emptyText;

    private FragmentSchoolSynchronousBinding(@NonNull ConstraintLayout root,
                                             @NonNull LinearLayout emptyLayout, @NonNull RefreshRecyclerView syncRecycler,
                                             @NonNull TextView emptyText) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.syncRecycler = syncRecycler;
        this.emptyText = emptyText;
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws.
     */
    @NonNull
    public static FragmentSchoolSynchronousBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_school_synchronous, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    /**
     * Ids are checked in the order cl_empty, rrv_syn, tv_empty. When several are missing, the
     * exception names only the first, and later ones are not checked.
     */
    @NonNull
    public static FragmentSchoolSynchronousBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            // In this layout cl_empty must be a LinearLayout. The with-group binding reads the
            // same id as a ConstraintLayout, and a mismatch throws ClassCastException at this
            // assignment.
            id = ViewIds.cl_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = ViewIds.rrv_syn;
            RefreshRecyclerView syncRecycler = ViewBindings.findChildViewById(view, id);
            if (syncRecycler == null) {
                break missingId;
            }

            id = ViewIds.tv_empty;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }

            return new FragmentSchoolSynchronousBinding((ConstraintLayout) view, emptyLayout,
                    syncRecycler, emptyText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with no parent, so the root gets no layout params until it is added somewhere.
     */
    @NonNull
    public static FragmentSchoolSynchronousBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
