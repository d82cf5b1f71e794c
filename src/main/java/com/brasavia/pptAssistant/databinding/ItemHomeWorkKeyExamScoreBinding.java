/*
 * Binds a layout whose ConstraintLayout root holds two SuperTextViews, stv_clear and
 * stv_stu_score, and stores typed references to them. Both inflate paths call bind. Bind checks
 * stv_clear first and stv_stu_score second. It builds the holder only if both are found, and
 * otherwise throws with the resource name of the first missing ID.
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

public final class ItemHomeWorkKeyExamScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvClear;

  @NonNull
  public final SuperTextView stvStuScore;

  private ItemHomeWorkKeyExamScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvClear, @NonNull SuperTextView stvStuScore) {
    this.rootView = rootView;
    this.stvClear = stvClear;
    this.stvStuScore = stvStuScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with the parent given lets the root take its layout
    // parameters from the parent. When requested, the root is attached separately just below.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreBinding bind(@NonNull View rootView) {
    // This is updated before each lookup. If stv_clear is found and stv_stu_score is not, it holds
    // stv_stu_score when control leaves the block.
    int id;
    missingId: {
      id = ViewIds.stv_clear;
      SuperTextView stvClear = ViewBindings.findChildViewById(rootView, id);
      if (stvClear == null) {
        break missingId;
      }

      id = ViewIds.stv_stu_score;
      SuperTextView stvStuScore = ViewBindings.findChildViewById(rootView, id);
      if (stvStuScore == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ItemHomeWorkKeyExamScoreBinding((ConstraintLayout) rootView, stvClear, stvStuScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
