/*
 * Holds typed references to the root ConstraintLayout and the eight required views of the
 * item_cloud_exam_list layout, two of them SuperTextView instances. Inflating or binding an
 * existing tree both end in bind, which checks each child in turn and stops at the first one
 * absent. Instances are made only through the private constructor once every view is found, so
 * each final field is non-null for the life of the binding.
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

public final class ItemCloudExamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final SuperTextView tvHwType;

  @NonNull
  public final SuperTextView tvWorkCorrection;

  @NonNull
  public final TextView tvWorkCorrectionNumber;

  @NonNull
  public final TextView tvWorkCreateTime;

  @NonNull
  public final TextView tvWorkEndTime;

  @NonNull
  public final TextView tvWorkStartTime;

  @NonNull
  public final TextView tvWorkTitle;

  private ItemCloudExamListBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull SuperTextView tvHwType, @NonNull SuperTextView tvWorkCorrection,
      @NonNull TextView tvWorkCorrectionNumber, @NonNull TextView tvWorkCreateTime,
      @NonNull TextView tvWorkEndTime, @NonNull TextView tvWorkStartTime,
      @NonNull TextView tvWorkTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvHwType = tvHwType;
    this.tvWorkCorrection = tvWorkCorrection;
    this.tvWorkCorrectionNumber = tvWorkCorrectionNumber;
    this.tvWorkCreateTime = tvWorkCreateTime;
    this.tvWorkEndTime = tvWorkEndTime;
    this.tvWorkStartTime = tvWorkStartTime;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated on its own and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the value handed to bind is
    // always the inflated root even when a parent is given.
    View root = inflater.inflate(LayoutIds.item_cloud_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudExamListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. If line, tv_hw_type and
    // tv_work_correction are found but tv_work_correction_number is not, id holds
    // ViewIds.tv_work_correction_number at the break and the remaining four views are skipped.
    missingId: {
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.tv_hw_type;
      SuperTextView tvHwType = ViewBindings.findChildViewById(rootView, id);
      if (tvHwType == null) {
        break missingId;
      }

      id = ViewIds.tv_work_correction;
      SuperTextView tvWorkCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCorrection == null) {
        break missingId;
      }

      id = ViewIds.tv_work_correction_number;
      TextView tvWorkCorrectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCorrectionNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_work_create_time;
      TextView tvWorkCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_end_time;
      TextView tvWorkEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_start_time;
      TextView tvWorkStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even though all children were found.
      return new ItemCloudExamListBinding((ConstraintLayout) rootView, line, tvHwType,
          tvWorkCorrection, tvWorkCorrectionNumber, tvWorkCreateTime, tvWorkEndTime,
          tvWorkStartTime, tvWorkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, as a NullPointerException; when several are absent,
    // the message names whichever comes earliest in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
