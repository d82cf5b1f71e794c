/*
 * Binds an item holding a PieChart, two TextViews and a plain View under a ConstraintLayout root.
 * Both inflate and inflateAttached inflate the layout detached from any parent and hand the root
 * to bind. bind looks up the four children in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id.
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

import com.github.mikephil.charting.charts.PieChart;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSubmissionPieChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id pieChartView, which must be a PieChart, or the generic lookup
   * throws ClassCastException.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvRevisedSubmission;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkSubmissionPieChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart pieChart, @NonNull TextView tvRevisedSubmission, @NonNull TextView tvTitle,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.tvRevisedSubmission = tvRevisedSubmission;
    this.tvTitle = tvTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSubmissionPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSubmissionPieChartBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root, which is what bind needs. parent only
    // supplies layout params here, and the item is added to it below only when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.item_home_work_submission_pie_chart,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSubmissionPieChartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block. id keeps the value of the failing
    // lookup, so the message names the first absent view, not the last one checked.
    missingId: {
      id = ViewIds.pieChartView;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = ViewIds.tv_revised_submission;
      TextView tvRevisedSubmission = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisedSubmission == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // All four lookups found their views. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ItemHomeWorkSubmissionPieChartBinding((ConstraintLayout) rootView, pieChart,
          tvRevisedSubmission, tvTitle, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
