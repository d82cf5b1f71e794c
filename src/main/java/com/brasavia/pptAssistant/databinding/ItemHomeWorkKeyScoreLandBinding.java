/*
 * Holds direct references to the two score text views of one inflated row layout whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and then hand the root to bind.
 * Callers with a view that is already inflated can call bind directly. Because bind builds a
 * holder only after every lookup succeeds, a holder's fields are never null.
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

public final class ItemHomeWorkKeyScoreLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvStuScore;

  @NonNull
  public final SuperTextView tvTotalScore;

  /**
   * Private, so the only way to get a holder is through bind, after both children were found.
   */
  private ItemHomeWorkKeyScoreLandBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeWorkKeyScoreLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because the root is added to it with
   * addView. If it is false, a non-null parent still lets the inflater give the root layout params
   * fitting that parent, without attaching it.
   */
  @NonNull
  public static ItemHomeWorkKeyScoreLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_key_score_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyScoreLandBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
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

      // The cast requires rootView itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemHomeWorkKeyScoreLandBinding((ConstraintLayout) rootView, tvStuScore,
          tvTotalScore);
    }
    // Suppose tv_stu_score is found but tv_total_score is not: id still holds tv_total_score's id
    // at the break, so the exception names that resource and not the first one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
