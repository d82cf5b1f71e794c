/*
 * Turns the share-record fragment layout into an object with typed fields. inflate and inflateView
 * build the view tree from LayoutIds.fragment_share_record and pass its root to bind. bind looks
 * up the two required children, then wraps them together with the root. Callers keep the returned
 * object and reach the views through its public final fields, so they don't repeat the lookups.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentShareRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from ViewIds.mRefreshView inside the root; bind fails rather than leave this null.
     */
    @NonNull
    public final RefreshRecyclerView mRefreshView;

    /**
     * Taken from ViewIds.rl_unified_report.
     */
    @NonNull
    public final RelativeLayout rlUnifiedReport;

    /**
     * The constructor is private, so an instance exists only after bind has found every view.
     */
    private FragmentShareRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull RefreshRecyclerView mRefreshView,
            @NonNull RelativeLayout rlUnifiedReport) {
        this.rootView = rootView;
        this.mRefreshView = mRefreshView;
        this.rlUnifiedReport = rlUnifiedReport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout_ attributes get no parent to resolve against,
        // and nothing is attached.
        return inflateView(inflater, null,false);
    }

    @NonNull
    public static FragmentShareRecordBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // attachToRoot is always false here, and the add is done by hand below. Passing viewGroup
        // still lets the inflater build layout params for it. When attach is true, viewGroup must
        // be non-null, because addView is called on it.
        View view = inflater.inflate(LayoutIds.fragment_share_record, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentShareRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id at the view that failed. When
        // several views are missing, the order of the lookups decides that the first one,
        // mRefreshView, is the one reported.
        missingId: {
            id = ViewIds.mRefreshView;
            RefreshRecyclerView mRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshView == null) {
                break missingId;
            }

            id = ViewIds.rl_unified_report;
            RelativeLayout rlUnifiedReport = ViewBindings.findChildViewById(rootView, id);
            if (rlUnifiedReport == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentShareRecordBinding((ConstraintLayout) rootView, mRefreshView,
                    rlUnifiedReport);
        }
        // The numeric id is changed into its resource name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
