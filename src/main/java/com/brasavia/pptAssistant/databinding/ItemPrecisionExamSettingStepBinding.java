/*
 * Wraps the item_precision_exam_setting_step layout: a ConstraintLayout root with a single
 * SuperTextView identified by stv_step. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and delegate to bind. bind resolves the child, throws naming the
 * id when it is absent, and casts the root when building the holder.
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

public final class ItemPrecisionExamSettingStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvStep;

  private ItemPrecisionExamSettingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvStep) {
    this.rootView = rootView;
    this.stvStep = stvStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecisionExamSettingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecisionExamSettingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment happens only through the addView below, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_precision_exam_setting_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecisionExamSettingStepBinding bind(@NonNull View rootView) {
    // One lookup with an immediate check; a missing view throws with the resource name of
    // stv_step, so no holder is built with a null field.
    int id = ViewIds.stv_step;
    SuperTextView stvStep = ViewBindings.findChildViewById(rootView, id);
    if (stvStep == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException.
    return new ItemPrecisionExamSettingStepBinding((ConstraintLayout) rootView, stvStep);
  }
}
