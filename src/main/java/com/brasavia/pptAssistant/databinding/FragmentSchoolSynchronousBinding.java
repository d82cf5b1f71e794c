/*
 * Binds fragment_school_synchronous, exposing its root ConstraintLayout plus the cl_empty
 * LinearLayout, the rrv_syn RefreshRecyclerView and the tv_empty TextView. inflate delegates to
 * inflateWithParent with no parent. inflateWithParent inflates the layout detached, adds it to the
 * parent if asked, and hands it to bind. bind looks up the three children in a fixed order and
 * returns a holder with all of them, or throws naming the first one that is missing.
 */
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

public final class FragmentSchoolSynchronousBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout clEmpty;

    @NonNull
    public final RefreshRecyclerView rrvSyn;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Reached only from bind, with every argument already checked non-null, so the public fields
     * can be read without null checks.
     */
    private FragmentSchoolSynchronousBinding(@NonNull ConstraintLayout root,
                                             @NonNull LinearLayout clEmpty, @NonNull RefreshRecyclerView rrvSyn,
                                             @NonNull TextView tvEmpty) {
        this.root = root;
        this.clEmpty = clEmpty;
        this.rrvSyn = rrvSyn;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentSchoolSynchronousBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the inflater uses it to build layout params for the root; with null, as
        // from inflate, the root's own layout attributes are not applied.
        View view = inflater.inflate(LayoutIds.fragment_school_synchronous, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
      return bind(view);
    }

    @NonNull
    public static FragmentSchoolSynchronousBinding bind(@NonNull View view) {
        // Leaving the block means a child view is missing; id holds the one that was not found.
        int id;
        missingId: {
            // The lookup order decides which ID the error reports: if cl_empty and rrv_syn are
            // both absent, id still holds cl_empty when the block is left, so only that name
            // appears.
            id = ViewIds.cl_empty;
            LinearLayout clEmpty = ViewBindings.findChildViewById(view, id);
            if (clEmpty == null) {
                break missingId;
            }

            id = ViewIds.rrv_syn;
            RefreshRecyclerView rrvSyn = ViewBindings.findChildViewById(view, id);
            if (rrvSyn == null) {
                break missingId;
            }

            id = ViewIds.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(view, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new FragmentSchoolSynchronousBinding((ConstraintLayout) view, clEmpty,
                    rrvSyn, tvEmpty);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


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
