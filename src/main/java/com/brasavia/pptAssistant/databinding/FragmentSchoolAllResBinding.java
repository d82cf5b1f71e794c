/*
 * Wraps the fragment_school_all_res layout, which exposes no child views; the binding holds only
 * its ConstraintLayout root, returned by getRoot.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class FragmentSchoolAllResBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentSchoolAllResBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSchoolAllResBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSchoolAllResBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root comes back; a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.fragment_school_all_res, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSchoolAllResBinding bind(@NonNull View rootView) {
        // No id lookup runs here to touch rootView first, so this explicit check is what throws,
        // with the message rootView, on null input.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // The cast means a root that is not a ConstraintLayout fails with ClassCastException.
        return new FragmentSchoolAllResBinding((ConstraintLayout) rootView);
    }
}
