/*
 * Binds a ConstraintLayout-rooted item layout that holds three Guidelines and three TextViews.
 * inflate creates the root and hands it to bind, which resolves the six children one by one. The
 * binding is built only when every child is present; otherwise bind throws with the name of the
 * first missing id. The Guidelines are exposed alongside the text fields, so callers can reach
 * them without doing their own lookups.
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

public final class ItemHomeWorkWrongQuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemHomeWorkWrongQuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull TextView tvKnowledgePoint, @NonNull TextView tvScoreAverage,
      @NonNull TextView tvSort) {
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
  public static ItemHomeWorkWrongQuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkWrongQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself. Attachment, if requested,
    // happens through addView below, and that same root is then bound.
    View root = inflater.inflate(LayoutIds.item_home_work_wrong_ques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkWrongQuesBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Each step overwrites id before its lookup, so at a break id names the view that failed.
    // Example: if guideline_1 through guideline_3 are found and tv_knowledge_point is missing, the
    // message names tv_knowledge_point and tv_score_average and tv_sort are never searched.
    missingId: {
      id = ViewIds.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.tv_knowledge_point;
      TextView tvKnowledgePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgePoint == null) {
        break missingId;
      }

      id = ViewIds.tv_score_average;
      TextView tvScoreAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreAverage == null) {
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // All six references are non-null here. The root cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemHomeWorkWrongQuesBinding((ConstraintLayout) rootView, guideline1, guideline2,
          guideline3, tvKnowledgePoint, tvScoreAverage, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
