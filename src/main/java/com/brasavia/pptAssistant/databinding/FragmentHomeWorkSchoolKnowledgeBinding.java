/*
 * Wraps a ConstraintLayout screen whose only bound child is a RefreshRecyclerView. bind finds that
 * child and either returns a holder or throws, and inflate and inflateAndAttach both reach bind
 * after inflating the layout.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolKnowledgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RefreshRecyclerView mKnowledgeRefreshView;

    private FragmentHomeWorkSchoolKnowledgeBinding(@NonNull ConstraintLayout rootView, @NonNull RefreshRecyclerView mKnowledgeRefreshView) {
        this.root = rootView;
        this.mKnowledgeRefreshView = mKnowledgeRefreshView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeWorkSchoolKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkSchoolKnowledgeBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_home_work_school_knowledge, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkSchoolKnowledgeBinding bind(@NonNull View rootView) {
        int id;

        id = ViewIds.mKnowledgeRefreshView;
        RefreshRecyclerView mKnowledgeRefreshView = ViewBindings.findChildViewById(rootView, id);
        if (mKnowledgeRefreshView != null) {
            // The root cast happens only after the child is found, so a wrong root type shows up
            // as ClassCastException and a missing child as the exception below.
            return new FragmentHomeWorkSchoolKnowledgeBinding((ConstraintLayout) rootView, mKnowledgeRefreshView);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message. An ID unknown to these resources would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
