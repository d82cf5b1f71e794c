/*
 * Binds the item_home_work_knowledge_point layout: a ConstraintLayout root with three Guideline
 * children and three TextViews. inflate creates the root separately, optionally adds it to a
 * parent, and then calls bind. bind resolves all six children beneath the root and casts the root
 * to match getRoot's type; a missing child throws with its resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKnowledgePointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Guidelines are required like any other child, so a layout lacking any of the three fails
     * bind even though Guidelines only position other views.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final TextView tvKnowledgePoint;
    @NonNull
    public final TextView tvScoreAverage;
    @NonNull
    public final TextView tvSort;

    private ItemHomeWorkKnowledgePointBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull TextView tvKnowledgePoint,
            @NonNull TextView tvScoreAverage, @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.tvKnowledgePoint = tvKnowledgePoint;
        this.tvScoreAverage = tvScoreAverage;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWorkKnowledgePointBinding bind(@NonNull View rootView) {
        int id = ViewIds.guideline_1;
        Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
        if (guideline1 != null) {
            id = ViewIds.guideline_2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 != null) {
                id = ViewIds.guideline_3;
                Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
                if (guideline3 != null) {
                    id = ViewIds.tv_knowledge_point;
                    TextView tvKnowledgePoint = ViewBindings.findChildViewById(rootView, id);
                    if (tvKnowledgePoint != null) {
                        id = ViewIds.tv_score_average;
                        TextView tvScoreAverage = ViewBindings.findChildViewById(rootView, id);
                        if (tvScoreAverage != null) {
                            id = ViewIds.tv_sort;
                            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
                            if (tvSort != null) {
                                // The root is cast only after every child is found. A
                                // non-ConstraintLayout root with all children present fails here
                                // with ClassCastException, while one missing a child fails earlier
                                // with the missing-id message.
                                return new ItemHomeWorkKnowledgePointBinding((ConstraintLayout) rootView, guideline1,
                                        guideline2, guideline3, tvKnowledgePoint, tvScoreAverage, tvSort);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHomeWorkKnowledgePointBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent without attaching, so the root has no container until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeWorkKnowledgePointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root; parent, if given,
        // only supplies its layout params.
        View root = inflater.inflate(LayoutIds.item_home_work_knowledge_point, parent, false);
        // parent.addView runs only in this branch, so attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
