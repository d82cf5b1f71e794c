/*
 * Gives typed access to a ConstraintLayout screen with a FrameLayout content slot, a
 * CommonHeaderView and the TextView tv_chosen. inflateAndAttach inflates the layout, adds it to
 * the parent only when asked, and passes it to bind. bind finds the three children in order and
 * either builds the holder or throws with the name of the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolPaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final CommonHeaderView commonHeaderView;

    @NonNull
    public final TextView tvChosen;

    /**
     * Private, so every instance comes from bind, which has already checked every argument for
     * null.
     */
    private FragmentHomeWorkSchoolPaperBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentContainer, @NonNull CommonHeaderView commonHeaderView, @NonNull TextView tvChosen) {
        this.root = rootView;
        this.contentContainer = contentContainer;
        this.commonHeaderView = commonHeaderView;
        this.tvChosen = tvChosen;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeWorkSchoolPaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkSchoolPaperBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_home_work_school_paper, parent, false);
        // The view was inflated with attachToParent false, so this addView is its only attachment;
        // skipping it leaves the view unparented.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkSchoolPaperBinding bind(@NonNull View rootView) {
        int id;

        id = ViewIds.fragment_content;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            id = ViewIds.mCommonHeaderView;
            CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderView != null) {
                id = ViewIds.tv_chosen;
                TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
                if (tvChosen != null) {
                    return new FragmentHomeWorkSchoolPaperBinding((ConstraintLayout) rootView, contentContainer, commonHeaderView, tvChosen);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
