/*
 * Gives typed access to a ConstraintLayout screen with three TagViews (ll_grade, ll_subject,
 * ll_type) inside the LinearLayout ll_tag, a RefreshRecyclerView and a separator view. inflate and
 * inflateAndAttach both inflate the layout and pass it to bind. bind finds the six children in
 * order. It builds the holder only when all are present, and otherwise throws with the name of the
 * first missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TagView llGrade;

    @NonNull
    public final TagView llSubject;

    @NonNull
    public final LinearLayout llTag;

    @NonNull
    public final TagView llType;

    @NonNull
    public final RefreshRecyclerView mRefreshRecyclerView;

    @NonNull
    public final View separatorView;

    private FragmentHomeWorkSchoolTestBinding(@NonNull ConstraintLayout rootView, @NonNull TagView llGrade, @NonNull TagView llSubject, @NonNull LinearLayout llTag, @NonNull TagView llType, @NonNull RefreshRecyclerView mRefreshRecyclerView, @NonNull View separatorView) {
        this.root = rootView;
        this.llGrade = llGrade;
        this.llSubject = llSubject;
        this.llTag = llTag;
        this.llType = llType;
        this.mRefreshRecyclerView = mRefreshRecyclerView;
        this.separatorView = separatorView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeWorkSchoolTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkSchoolTestBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_home_work_school_test, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkSchoolTestBinding bind(@NonNull View rootView) {
        int id;

        id = ViewIds.ll_grade;
        TagView llGrade = ViewBindings.findChildViewById(rootView, id);
        if (llGrade != null) {
            id = ViewIds.ll_subject;
            TagView llSubject = ViewBindings.findChildViewById(rootView, id);
            if (llSubject != null) {
                id = ViewIds.ll_tag;
                LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
                if (llTag != null) {
                    id = ViewIds.ll_type;
                    TagView llType = ViewBindings.findChildViewById(rootView, id);
                    if (llType != null) {
                        id = ViewIds.mRefreshRecyclerView;
                        RefreshRecyclerView mRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (mRefreshRecyclerView != null) {
                            id = ViewIds.view;
                            // Being typed as View, this lookup cannot fail on class; it fails only
                            // when the ID is absent below the root.
                            View separatorView = ViewBindings.findChildViewById(rootView, id);
                            if (separatorView != null) {
                                // The root is cast, not searched for; a root of another class
                                // throws ClassCastException here after all six children were
                                // found.
                                return new FragmentHomeWorkSchoolTestBinding((ConstraintLayout) rootView, llGrade, llSubject, llTag, llType, mRefreshRecyclerView, separatorView);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the first missing one, since the nesting
        // stops at the first null; a layout lacking ll_type reports ll_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
