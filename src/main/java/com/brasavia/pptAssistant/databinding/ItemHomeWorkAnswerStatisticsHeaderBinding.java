/*
 * Binds the answer-statistics header row layout to typed fields. Either inflate overload inflates
 * the layout and hands its root to bind, which finds the title and review text views and wraps
 * them with the root. An instance exists only when both children were found. A failed lookup
 * becomes a NullPointerException that names the missing resource, not a half-filled binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkAnswerStatisticsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAnswerStatisticsTitle;

  @NonNull
  public final TextView tvReviewFull;

  private ItemHomeWorkAnswerStatisticsHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvAnswerStatisticsTitle, @NonNull TextView tvReviewFull) {
    this.root = root;
    this.tvAnswerStatisticsTitle = tvAnswerStatisticsTitle;
    this.tvReviewFull = tvReviewFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the view; attachToParent true then needs a non-null parent, since addView is
    // called on it directly.
    View root = inflater.inflate(LayoutIds.item_home_work_answer_statistics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first missing child; the
    // lookup order decides which one is reported.
    missingId: {
      id = ViewIds.tv_answer_statistics_title;
      TextView tvAnswerStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerStatisticsTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_review_full;
      TextView tvReviewFull = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewFull == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemHomeWorkAnswerStatisticsHeaderBinding((ConstraintLayout) rootView,
          tvAnswerStatisticsTitle, tvReviewFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
