/*
 * Wraps a LinearLayout screen whose single bound child is a RefreshRecyclerView. bind finds that
 * child and returns the holder or throws, and both inflate methods reach bind after inflating the
 * layout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolQuestionChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RefreshRecyclerView mRefreshRecyclerView;

    /**
     * Private and reached only from bind, after the child has been checked for null and the root
     * cast to LinearLayout.
     */
    private FragmentHomeWorkSchoolQuestionChildBinding(@NonNull LinearLayout rootView, @NonNull RefreshRecyclerView mRefreshRecyclerView) {
        this.root = rootView;
        this.mRefreshRecyclerView = mRefreshRecyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeWorkSchoolQuestionChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkSchoolQuestionChildBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_home_work_school_question_child, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkSchoolQuestionChildBinding bind(@NonNull View rootView) {
        int id;

        // Only one lookup, so the exception below can name only mRefreshRecyclerView; the root's
        // type is checked by the cast and not by this lookup.
        id = ViewIds.mRefreshRecyclerView;
        RefreshRecyclerView mRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (mRefreshRecyclerView != null) {
            return new FragmentHomeWorkSchoolQuestionChildBinding((LinearLayout) rootView, mRefreshRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
