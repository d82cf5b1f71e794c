/*
 * Wraps the item_precision_exam_setting_esc_check layout: a ConstraintLayout root holding one
 * SuperTextView under the stv_score id. Both inflate overloads inflate the layout unattached and
 * pass the root to bind, and the three-argument form attaches it afterwards when asked. bind
 * either returns a holder with that one view set or throws an exception naming the missing id.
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

public final class ItemPrecisionExamSettingEscCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvScore;

  private ItemPrecisionExamSettingEscCheckBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPrecisionExamSettingEscCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecisionExamSettingEscCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent to layout-param resolution only; the optional addView performs the
    // attachment and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_precision_exam_setting_esc_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecisionExamSettingEscCheckBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block: a null result throws immediately with the resource
    // name of stv_score.
    int id = ViewIds.stv_score;
    SuperTextView stvScore = ViewBindings.findChildViewById(rootView, id);
    if (stvScore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fixes the root type as ConstraintLayout; a different root throws a
    // ClassCastException here.
    return new ItemPrecisionExamSettingEscCheckBinding((ConstraintLayout) rootView, stvScore);
  }
}
