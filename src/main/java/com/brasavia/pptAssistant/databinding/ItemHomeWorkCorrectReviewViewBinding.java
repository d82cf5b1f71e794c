/*
 * Holds typed references to the review-tool row: a Group, two images, a text view and a divider.
 * inflate creates the layout and hands its root to bind. bind looks up five required children in
 * order and, on the first missing one, throws an exception naming that id's resource. The
 * correction-entity binding also calls bind on an included view, so lookups are scoped to the view
 * given rather than the whole screen.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCorrectReviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Toggling this Group's visibility shows or hides all the views it references at once.
   */
  @NonNull
  public final Group toolGroup;

  @NonNull
  public final ImageView imgToolEligibility;

  @NonNull
  public final TextView tvToolReview;

  @NonNull
  public final ImageView imgToolRevise;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkCorrectReviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group toolGroup, @NonNull ImageView imgToolEligibility,
      @NonNull TextView tvToolReview, @NonNull ImageView imgToolRevise, @NonNull View viewLine) {
    this.rootView = rootView;
    this.toolGroup = toolGroup;
    this.imgToolEligibility = imgToolEligibility;
    this.tvToolReview = tvToolReview;
    this.imgToolRevise = imgToolRevise;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectReviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectReviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself instead of the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.item_home_work_correct_review_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectReviewViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the first view not
    // found; lookups after that point are skipped.
    missingId: {
      id = ViewIds.group_tool;
      // findChildViewById is generic, so each result is cast to the variable's type on assignment.
      // A view that exists but has the wrong class throws ClassCastException instead of the
      // missing-view error.
      Group toolGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_tool_eligibility;
      ImageView imgToolEligibility = ViewBindings.findChildViewById(rootView, id);
      if (imgToolEligibility == null) {
        break missingId;
      }

      id = ViewIds.tv_tool_review;
      TextView tvToolReview = ViewBindings.findChildViewById(rootView, id);
      if (tvToolReview == null) {
        break missingId;
      }

      id = ViewIds.tv_tool_revise;
      ImageView imgToolRevise = ViewBindings.findChildViewById(rootView, id);
      if (imgToolRevise == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemHomeWorkCorrectReviewViewBinding((ConstraintLayout) rootView, toolGroup,
          imgToolEligibility, tvToolReview, imgToolRevise, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
