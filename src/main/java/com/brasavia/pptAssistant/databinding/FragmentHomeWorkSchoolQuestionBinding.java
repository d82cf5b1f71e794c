/*
 * Holds typed references to a FrameLayout screen with an edit-tip ConstraintLayout and its
 * TextView, a FrameLayout container, a CommonHeaderView, a SchoolQuestionGuideView, a
 * MagicIndicator and tv_chosen. inflate and inflateAndAttach inflate the layout and pass it to
 * bind. bind finds seven children in a fixed order. It builds the holder only when every one is
 * present, and otherwise throws for the first one missing.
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
import com.brasavia.pptAssistant.homework.create.select.school.question.SchoolQuestionGuideView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolQuestionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ConstraintLayout editTipLayout;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final CommonHeaderView commonHeaderView;

    @NonNull
    public final SchoolQuestionGuideView mGuideView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvChosen;

    @NonNull
    public final TextView editTipTextView;

    private FragmentHomeWorkSchoolQuestionBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout editTipLayout, @NonNull FrameLayout flContainer, @NonNull CommonHeaderView commonHeaderView, @NonNull SchoolQuestionGuideView mGuideView, @NonNull MagicIndicator magicIndicator, @NonNull TextView tvChosen, @NonNull TextView editTipTextView) {
        this.root = rootView;
        this.editTipLayout = editTipLayout;
        this.flContainer = flContainer;
        this.commonHeaderView = commonHeaderView;
        this.mGuideView = mGuideView;
        this.magicIndicator = magicIndicator;
        this.tvChosen = tvChosen;
        this.editTipTextView = editTipTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentHomeWorkSchoolQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWorkSchoolQuestionBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_home_work_school_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHomeWorkSchoolQuestionBinding bind(@NonNull View rootView) {
        int id;

        // The lookups run from cl_edit_tip to tv_edit_tip in this order and stop at the first
        // miss. Reordering them changes which ID the exception reports when several views are
        // absent; for example, a layout missing both fl_container and mGuideView reports
        // fl_container.
        id = ViewIds.cl_edit_tip;
        ConstraintLayout editTipLayout = ViewBindings.findChildViewById(rootView, id);
        if (editTipLayout != null) {
            id = ViewIds.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer != null) {
                id = ViewIds.mCommonHeaderView;
                CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
                if (commonHeaderView != null) {
                    id = ViewIds.mGuideView;
                    // The generic lookup is cast to SchoolQuestionGuideView at this assignment, so
                    // a different view class under mGuideView throws ClassCastException instead of
                    // the missing-view exception.
                    SchoolQuestionGuideView mGuideView = ViewBindings.findChildViewById(rootView, id);
                    if (mGuideView != null) {
                        id = ViewIds.mMagicIndicator;
                        MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (magicIndicator != null) {
                            id = ViewIds.tv_chosen;
                            TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
                            if (tvChosen != null) {
                                id = ViewIds.tv_edit_tip;
                                TextView editTipTextView = ViewBindings.findChildViewById(rootView, id);
                                if (editTipTextView != null) {
                                    // Reached only when all seven lookups returned views; the root
                                    // is cast, not searched, because the search covers only
                                    // descendants.
                                    return new FragmentHomeWorkSchoolQuestionBinding((FrameLayout) rootView, editTipLayout, flContainer, commonHeaderView, mGuideView, magicIndicator, tvChosen, editTipTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
