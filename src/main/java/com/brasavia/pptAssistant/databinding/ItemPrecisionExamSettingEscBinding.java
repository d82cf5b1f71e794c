/*
 * Wraps the item_precision_exam_setting_esc layout: a ConstraintLayout root with one required
 * SuperTextView found by the stv_score id. Inflation always happens unattached, followed by an
 * optional addView to the parent. bind does the single lookup, throws with the resource name if
 * that view is absent, and otherwise casts the root and builds the holder.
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

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemPrecisionExamSettingEscBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvScore;

  private ItemPrecisionExamSettingEscBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvScore) {
    this.rootView = rootView;
    this.stvScore = stvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecisionExamSettingEscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecisionExamSettingEscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a null parent combined with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(LayoutIds.item_precision_exam_setting_esc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecisionExamSettingEscBinding bind(@NonNull View rootView) {
    // With only one required child, the lookup is checked directly instead of inside a labeled
    // block, and a missing view throws with its resource name.
    int id = ViewIds.stv_score;
    SuperTextView stvScore = ViewBindings.findChildViewById(rootView, id);
    if (stvScore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout; any other type throws a ClassCastException at this
    // cast, after the child was found.
    return new ItemPrecisionExamSettingEscBinding((ConstraintLayout) rootView, stvScore);
  }
}
