/*
 * Inflates or adopts the item_student_answer_details layout and holds its ConstraintLayout root
 * plus a LinearLayout and a TextView found by id. Both inflate overloads end in bind, which
 * requires ll_answer_container and then tv_answer_title_score. If either is missing it throws,
 * naming that id; otherwise it wraps the root.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 说明 ：item_student_answer_details
 */
public final class ItemStudentAnswerDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under ll_answer_container; the binding only stores the reference, so any children
     * added to it are up to the caller.
     */
    @NonNull
    public final LinearLayout answerContainer;

    @NonNull
    public final TextView answerTitleScore;

    private ItemStudentAnswerDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout answerContainer, @NonNull TextView answerTitleScore) {
        this.rootView = rootView;
        this.answerContainer = answerContainer;
        this.answerTitleScore = answerTitleScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root; attaching, when asked,
        // is done by addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_student_answer_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudentAnswerDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its id.
        int id;
        missingId: {
            // If the container is missing, id still holds ll_answer_container at the break, and
            // tv_answer_title_score is never looked up.
            id = ViewIds.ll_answer_container;
            LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
            if (answerContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_answer_title_score;
            TextView answerTitleScore = ViewBindings.findChildViewById(rootView, id);
            if (answerTitleScore == null) {
                break missingId;
            }

            return new ItemStudentAnswerDetailsBinding((ConstraintLayout) rootView, answerContainer,
                    answerTitleScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
