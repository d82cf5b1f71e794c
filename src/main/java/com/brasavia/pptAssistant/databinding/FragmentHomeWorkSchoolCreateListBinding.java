/*
 * Holds typed references to a ConstraintLayout screen that contains a CardView, a
 * CommonHeaderView, two RecyclerViews and the TextView tv_chosen. The inflate and inflateAndAttach
 * entry points both end in bind. bind finds five children in order and then builds the holder with
 * the root and those children. If any child is missing it throws, and the message names the first
 * missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolCreateListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView cardView;

    /**
     * Not a separate child: bind fills this with the root view itself, so container and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CommonHeaderView commonHeaderView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from the ID mRecyclerView1, while recyclerView comes from mRecyclerView.
     */
    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView tvChosen;

    private FragmentHomeWorkSchoolCreateListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ConstraintLayout container, @NonNull CommonHeaderView commonHeaderView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull TextView tvChosen) {
        this.root = rootView;
        this.cardView = cardView;
        this.container = container;
        this.commonHeaderView = commonHeaderView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.tvChosen = tvChosen;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeWorkSchoolCreateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkSchoolCreateListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_home_work_school_create_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkSchoolCreateListBinding bind(@NonNull View rootView) {
        int id;

        id = ViewIds.cardView;
        // findChildViewById searches below rootView, not rootView itself. Its generic result is
        // cast to the declared type, so a view of another class under this ID fails with
        // ClassCastException instead of the missing-view exception.
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            // The root is cast directly instead of being looked up, because a search that starts
            // at the children could never return the root. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView; 
            id = ViewIds.mCommonHeaderView;
            CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderView != null) {
                id = ViewIds.mRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.mRecyclerView1;
                    RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (secondRecyclerView != null) {
                        id = ViewIds.tv_chosen;
                        TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
                        if (tvChosen != null) {
                            return new FragmentHomeWorkSchoolCreateListBinding((ConstraintLayout) rootView, cardView, container, commonHeaderView, recyclerView, secondRecyclerView, tvChosen);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
