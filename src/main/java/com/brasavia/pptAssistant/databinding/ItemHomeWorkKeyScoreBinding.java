/*
 * Inflates or binds a layout whose ConstraintLayout root holds two SuperTextViews, tv_stu_score
 * and tv_total_score, and keeps typed references to them. Each inflate overload calls bind on the
 * new root. Bind looks up tv_stu_score, then tv_total_score. It builds the holder only when both
 * exist and otherwise throws with the first missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvStuScore;

  @NonNull
  public final SuperTextView tvTotalScore;

  private ItemHomeWorkKeyScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvStuScore, @NonNull SuperTextView tvTotalScore) {
    this.rootView = rootView;
    this.tvStuScore = tvStuScore;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are ignored and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout parameters can be resolved, and attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_key_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyScoreBinding bind(@NonNull View rootView) {
    // This is set before each lookup. If tv_stu_score is found but tv_total_score is not, it holds
    // tv_total_score when the block is left.
    int id;
    missingId: {
      id = ViewIds.tv_stu_score;
      SuperTextView tvStuScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStuScore == null) {
        break missingId;
      }

      id = ViewIds.tv_total_score;
      SuperTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeWorkKeyScoreBinding((ConstraintLayout) rootView, tvStuScore, tvTotalScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so a failed bind surfaces at runtime in whoever
    // called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
