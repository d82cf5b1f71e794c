/*
 * Exposes fourteen required child views of the fragment_home_work_report_grade_analysis layout as
 * typed fields. These include a swipe-refresh container, a nested scroll area, three lists, two
 * linear sections, two constraint blocks and four text views. The inflate overloads inflate the
 * layout and always finish in bind. bind can also be called directly on an existing root. bind
 * resolves every child by id in a fixed order, so either every field is filled or no binding is
 * created. A lookup that returns null stops the sequence and ends in an exception naming that id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkReportGradeAnalysisBinding implements ViewBinding {
  /**
   * This field is returned by getRoot and is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The background is typed as a plain View, so callers reach only View methods on it without
   * casting.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout refreshDataLayout;

  @NonNull
  public final LinearLayout classComparisonLayout;

  @NonNull
  public final LinearLayout classDistributionLayout;

  /**
   * This list is separate from classComparisonRecycler and classDistributionRecycler below. All
   * three are found by their own ids and none is shared.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RecyclerView classComparisonRecycler;

  @NonNull
  public final RecyclerView classDistributionRecycler;

  @NonNull
  public final TextView changeTimeText;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final TextView refreshDataText;

  @NonNull
  public final TextView toCreateText;

  /**
   * The constructor is private, so instances come only from bind after every child was found. Each
   * argument is stored as given.
   */
  private FragmentHomeWorkReportGradeAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConstraintLayout refreshDataLayout,
      @NonNull LinearLayout classComparisonLayout, @NonNull LinearLayout classDistributionLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull RecyclerView classComparisonRecycler,
      @NonNull RecyclerView classDistributionRecycler, @NonNull TextView changeTimeText,
      @NonNull TextView emptyTitleText, @NonNull TextView refreshDataText,
      @NonNull TextView toCreateText) {
    this.rootLayout = rootView;
    this.background = background;
    this.emptyLayout = emptyLayout;
    this.refreshDataLayout = refreshDataLayout;
    this.classComparisonLayout = classComparisonLayout;
    this.classDistributionLayout = classDistributionLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentScrollView = contentScrollView;
    this.classComparisonRecycler = classComparisonRecycler;
    this.classDistributionRecycler = classDistributionRecycler;
    this.changeTimeText = changeTimeText;
    this.emptyTitleText = emptyTitleText;
    this.refreshDataText = refreshDataText;
    this.toCreateText = toCreateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkReportGradeAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this is the same as inflating with no parent and no attach. The root then has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReportGradeAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Attaching is left to the
    // check below.
    View root = inflater.inflate(LayoutIds.fragment_home_work_report_grade_analysis, parent, false);
    // parent.addView runs only in this branch, so a null parent is acceptable only while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReportGradeAnalysisBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // All fourteen lookups share this labeled block. Any break jumps straight to building the
    // error message with the id of the step that failed.
    missingId: {
      id = ViewIds.bg;
      // findChildViewById returns null when no descendant has the id. The null checks are
      // therefore the way a missing view is detected here.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.cl_empty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_refresh_data;
      ConstraintLayout refreshDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshDataLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_class_comparison;
      LinearLayout classComparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (classComparisonLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_class_distribution;
      LinearLayout classDistributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (classDistributionLayout == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      // The generic lookup casts to the declared type at assignment. A view with this id but
      // another class throws ClassCastException rather than reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.nsl_content;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = ViewIds.rv_class_comparison;
      RecyclerView classComparisonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classComparisonRecycler == null) {
        break missingId;
      }

      id = ViewIds.rv_class_distribution;
      RecyclerView classDistributionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classDistributionRecycler == null) {
        break missingId;
      }

      id = ViewIds.tv_change_time;
      TextView changeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_refresh_data;
      TextView refreshDataText = ViewBindings.findChildViewById(rootView, id);
      if (refreshDataText == null) {
        break missingId;
      }

      id = ViewIds.tv_to_create;
      TextView toCreateText = ViewBindings.findChildViewById(rootView, id);
      if (toCreateText == null) {
        break missingId;
      }

      // This line is reached only when none of the fourteen lookups returned null. The root must
      // be a ConstraintLayout, or this cast throws.
      return new FragmentHomeWorkReportGradeAnalysisBinding((ConstraintLayout) rootView, background,
          emptyLayout, refreshDataLayout, classComparisonLayout, classDistributionLayout,
          recyclerView, swipeRefreshLayout, contentScrollView, classComparisonRecycler,
          classDistributionRecycler, changeTimeText, emptyTitleText, refreshDataText, toCreateText);
    }
    // For example, if only tv_to_create is absent, the last step leaves id at
    // ViewIds.tv_to_create. The message then ends in ":id/tv_to_create".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
