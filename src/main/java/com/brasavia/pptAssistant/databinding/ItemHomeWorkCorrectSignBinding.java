/*
 * Collects the eight children of the correct-sign layout, four text views and four divider views,
 * into a holder of typed fields. Either inflate overload inflates the layout and passes the root
 * to bind. bind resolves each required id in a fixed sequence and throws on the first missing one,
 * naming its resource. Only after all eight are found does bind build the holder, so a returned
 * instance never has a null field.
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

public final class ItemHomeWorkCorrectSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMarkExcellent;

  @NonNull
  public final TextView tvMarkRevise;

  @NonNull
  public final TextView tvMarkWrong;

  @NonNull
  public final TextView tvReturnHw;

  /**
   * The four dividers are plain Views found under view_line1 to view_line4. Each has its own id
   * and field, so code can style or hide them independently.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  private ItemHomeWorkCorrectSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMarkExcellent, @NonNull TextView tvMarkRevise,
      @NonNull TextView tvMarkWrong, @NonNull TextView tvReturnHw, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.tvMarkExcellent = tvMarkExcellent;
    this.tvMarkRevise = tvMarkRevise;
    this.tvMarkWrong = tvMarkWrong;
    this.tvReturnHw = tvReturnHw;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectSignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root has no parent-derived layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the inflated root instead of parent.
    // The separate addView keeps attachment optional, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_correct_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectSignBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in the order the constructor takes its arguments. A break leaves id at the
    // failing lookup. For example, if view_line3 is missing, the four text views and the first two
    // dividers are found, id equals ViewIds.view_line3, view_line4 is never searched, and the
    // message names view_line3.
    missingId: {
      id = ViewIds.tv_mark_excellent;
      TextView tvMarkExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkExcellent == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_revise;
      TextView tvMarkRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkRevise == null) {
        break missingId;
      }

      id = ViewIds.tv_mark_wrong;
      TextView tvMarkWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkWrong == null) {
        break missingId;
      }

      id = ViewIds.tv_return_hw;
      TextView tvReturnHw = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHw == null) {
        break missingId;
      }

      id = ViewIds.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = ViewIds.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = ViewIds.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = ViewIds.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // Seven of these arguments share TextView or View types and are matched by position only.
      // Reordering them would compile but attach the wrong views to fields. The cast also requires
      // a ConstraintLayout root.
      return new ItemHomeWorkCorrectSignBinding((ConstraintLayout) rootView, tvMarkExcellent,
          tvMarkRevise, tvMarkWrong, tvReturnHw, viewLine1, viewLine2, viewLine3, viewLine4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
