/*
 * Binds the class-performance-comparison item layout beneath a ConstraintLayout root: a
 * BarsEChartsWebView chart, two background views, four guidelines, five text views and a header
 * marker. inflate produces the tree and hands its root to bind. bind resolves the thirteen
 * children in a fixed order and constructs the binding only when each lookup returns a view. The
 * chart comes back typed as BarsEChartsWebView, so callers reach it through barChart without
 * casting.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.check.report.view.BarsEChartsWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkClassPerformanceComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View backgroundBlue;

  @NonNull
  public final View backgroundWhite;

  /**
   * Typed with the project's BarsEChartsWebView; the binding does nothing with it beyond finding
   * it.
   */
  @NonNull
  public final BarsEChartsWebView barChart;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView rvClassComparison;

  @NonNull
  public final TextView tvAnnualOverage;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassAverage;

  @NonNull
  public final TextView tvOverage;

  @NonNull
  public final View viewMarkHeader;

  /**
   * Arguments arrive in the order bind passes them. There are four Guideline, five TextView and
   * three View parameters, so a swapped pair within any of these groups would still compile.
   */
  private ItemHomeWorkClassPerformanceComparisonBinding(@NonNull ConstraintLayout root,
      @NonNull View backgroundBlue, @NonNull View backgroundWhite,
      @NonNull BarsEChartsWebView barChart, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull TextView rvClassComparison, @NonNull TextView tvAnnualOverage,
      @NonNull TextView tvClass, @NonNull TextView tvClassAverage, @NonNull TextView tvOverage,
      @NonNull View viewMarkHeader) {
    this.root = root;
    this.backgroundBlue = backgroundBlue;
    this.backgroundWhite = backgroundWhite;
    this.barChart = barChart;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.rvClassComparison = rvClassComparison;
    this.tvAnnualOverage = tvAnnualOverage;
    this.tvClass = tvClass;
    this.tvClassAverage = tvClassAverage;
    this.tvOverage = tvOverage;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkClassPerformanceComparisonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkClassPerformanceComparisonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root itself. The addView
    // below does the attaching instead and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_class_performance_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkClassPerformanceComparisonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the absent view. For example, if barChart
    // is missing, the two backgrounds pass and the message names barChart.
    missingId: {
      id = ViewIds.background_blue;
      View backgroundBlue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlue == null) {
        break missingId;
      }

      id = ViewIds.background_white;
      View backgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWhite == null) {
        break missingId;
      }

      id = ViewIds.barChart;
      // The generic lookup is cast to BarsEChartsWebView on assignment; a view with this id of
      // another type throws ClassCastException instead of taking the missing-view path.
      BarsEChartsWebView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = ViewIds.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ViewIds.rv_class_comparison;
      // Typed as TextView like the other text fields, so the view behind rv_class_comparison must
      // be a TextView or this assignment throws.
      TextView rvClassComparison = ViewBindings.findChildViewById(rootView, id);
      if (rvClassComparison == null) {
        break missingId;
      }

      id = ViewIds.tv_annual_overage;
      TextView tvAnnualOverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualOverage == null) {
        break missingId;
      }

      id = ViewIds.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = ViewIds.tv_class_average;
      TextView tvClassAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvClassAverage == null) {
        break missingId;
      }

      id = ViewIds.tv_overage;
      TextView tvOverage = ViewBindings.findChildViewById(rootView, id);
      if (tvOverage == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // All thirteen children are now non-null; the root cast is the last check and throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemHomeWorkClassPerformanceComparisonBinding((ConstraintLayout) rootView,
          backgroundBlue, backgroundWhite, barChart, guideline1, guideline2, guideline3, guideline4,
          rvClassComparison, tvAnnualOverage, tvClass, tvClassAverage, tvOverage, viewMarkHeader);
    }
    // Reached only by a break; getResourceName maps id back to its name, and the resulting
    // NullPointerException reports which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
