/*
 * Inflates or binds the item_home_work_key_exam_score_new layout and keeps typed references to its
 * ConstraintLayout root and three SuperTextViews: stv_clear, stv_stu_score and stv_toggle. Both
 * inflate overloads create the views unattached, add them to the parent only on request, and then
 * call bind. Bind looks up the three children in that order. It stops at the first missing one and
 * throws with its resource name.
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

public final class ItemHomeWorkKeyExamScoreNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvClear;

  @NonNull
  public final SuperTextView stvStuScore;

  @NonNull
  public final SuperTextView stvToggle;

  private ItemHomeWorkKeyExamScoreNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvClear, @NonNull SuperTextView stvStuScore,
      @NonNull SuperTextView stvToggle) {
    this.rootView = rootView;
    this.stvClear = stvClear;
    this.stvStuScore = stvStuScore;
    this.stvToggle = stvToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are ignored and the returned view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because addView below is called on
    // it.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_score_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreNewBinding bind(@NonNull View rootView) {
    // This holds the ID currently being checked. For example, if stv_clear and stv_stu_score are
    // found but stv_toggle is not, it is left at stv_toggle for the message.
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

      id = ViewIds.stv_toggle;
      SuperTextView stvToggle = ViewBindings.findChildViewById(rootView, id);
      if (stvToggle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeWorkKeyExamScoreNewBinding((ConstraintLayout) rootView, stvClear,
          stvStuScore, stvToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
