/*
 * Holds the root ConstraintLayout of fragment_school_resource. The layout has no child views to
 * look up, so bind only null-checks and casts the view it is given. inflate and inflateWithParent
 * create the view and pass it to bind.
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

public final class FragmentSchoolResourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private FragmentSchoolResourceBinding(@NonNull ConstraintLayout root
    ) {
        this.root = root ;
    }

    @NonNull
    public static FragmentSchoolResourceBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the view when
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.fragment_school_resource, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentSchoolResourceBinding bind(@NonNull View view) {
         // This explicit check replaces the missing-ID error the other bindings raise, since there
         // is no child lookup to fail.
         if(view == null) {
             throw new NullPointerException("rootView");
         }

        // Any view that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new FragmentSchoolResourceBinding((ConstraintLayout) view);
     }


    @NonNull
    public static FragmentSchoolResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
