/*
 * Binds a layout holding one SuperTextView and two TextViews under a ConstraintLayout root.
 * inflate creates the views and calls bind, which finds the three children by id in order,
 * constructs the binding only when all exist, and otherwise throws a NullPointerException naming
 * the first missing id.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCorrectionReviseNameCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SuperTextView from the imported library, so the view under tv_look_history must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SuperTextView tvLookHistory;

  @NonNull
  public final TextView tvReviseResCount;

  @NonNull
  public final TextView tvReviseStuName;

  private LayoutHomeWorkCorrectionReviseNameCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvLookHistory, @NonNull TextView tvReviseResCount,
      @NonNull TextView tvReviseStuName) {
    this.rootView = rootView;
    this.tvLookHistory = tvLookHistory;
    this.tvReviseResCount = tvReviseResCount;
    this.tvReviseStuName = tvReviseStuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCorrectionReviseNameCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCorrectionReviseNameCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the root is added to parent only when attachToParent is true, and
    // that branch requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_home_work_correction_revise_name_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCorrectionReviseNameCountBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order; if tv_revise_res_count is missing, tv_look_history has
    // already been found, id holds ViewIds.tv_revise_res_count, and that resource name is the one
    // reported.
    missingId: {
      id = ViewIds.tv_look_history;
      SuperTextView tvLookHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLookHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_revise_res_count;
      TextView tvReviseResCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviseResCount == null) {
        break missingId;
      }

      id = ViewIds.tv_revise_stu_name;
      TextView tvReviseStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviseStuName == null) {
        break missingId;
      }

      return new LayoutHomeWorkCorrectionReviseNameCountBinding((ConstraintLayout) rootView,
          tvLookHistory, tvReviseResCount, tvReviseStuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
