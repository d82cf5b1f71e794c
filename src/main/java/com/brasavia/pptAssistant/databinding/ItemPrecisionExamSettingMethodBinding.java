/*
 * Wraps the item_precision_exam_setting_method layout: a ConstraintLayout root containing one
 * SuperTextView found by the stv_step id. Inflation is done unattached, with an optional addView
 * to the given parent. bind then resolves that one child and builds the holder, or throws if the
 * child is missing.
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

public final class ItemPrecisionExamSettingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvStep;

  private ItemPrecisionExamSettingMethodBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPrecisionExamSettingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecisionExamSettingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only place attachment happens; that
    // call throws when parent is null and attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_precision_exam_setting_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecisionExamSettingMethodBinding bind(@NonNull View rootView) {
    // The only required child is checked directly; a null lookup result throws with the resource
    // name, so stvStep is never null in a returned binding.
    int id = ViewIds.stv_step;
    SuperTextView stvStep = ViewBindings.findChildViewById(rootView, id);
    if (stvStep == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
    return new ItemPrecisionExamSettingMethodBinding((ConstraintLayout) rootView, stvStep);
  }
}
