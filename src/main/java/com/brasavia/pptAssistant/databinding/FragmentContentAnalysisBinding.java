/*
 * Holds typed references to every view the content analysis layout needs, built either by
 * inflating that layout or by binding a root that is already inflated. inflate delegates to
 * inflateAttached, which inflates the layout, optionally adds it to a parent and hands the root to
 * bind. bind is the one place that looks the views up and calls the private constructor. Four of
 * the references are nested ItemHomeWorkMarkTopViewBinding objects built from views found under
 * layout_ ids; the rest are plain views. All fields are final and set once, so one binding
 * describes one inflated tree and a new tree needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.github.mikephil.charting.charts.PieChart;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 内容分析界面视图绑定
 */
public final class FragmentContentAnalysisBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind casts the inflated root to this type, so the
   * layout's root element has to be a ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four item bindings come from views under the layout_ prefixed ids, which are separate from
   * the ll_ ids of the LinearLayout fields below; for example layout_ll_difficulty and
   * ll_difficulty are two different views.
   */
  @NonNull
  public final ItemHomeWorkMarkTopViewBinding detailAnalysisItem;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding difficultyAnalysisItem;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding pointAnalysisItem;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding typeAnalysisItem;

  @NonNull
  public final LinearLayout detailAnalysisLayout;

  @NonNull
  public final LinearLayout difficultyLayout;

  @NonNull
  public final LinearLayout pointAnalysisLayout;

  @NonNull
  public final LinearLayout typeAnalysisLayout;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView detailAnalysisList;

  @NonNull
  public final RecyclerView pointAnalysisList;

  @NonNull
  public final RecyclerView typeAnalysisList;

  @NonNull
  public final TextView tvDetailAnalysis;

  @NonNull
  public final TextView tvPointAnalysis;

  /**
   * Private so that instances come only from bind, which has already found every argument before
   * the object exists.
   */
  private FragmentContentAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeWorkMarkTopViewBinding detailAnalysisItem,
      @NonNull ItemHomeWorkMarkTopViewBinding difficultyAnalysisItem,
      @NonNull ItemHomeWorkMarkTopViewBinding pointAnalysisItem,
      @NonNull ItemHomeWorkMarkTopViewBinding typeAnalysisItem,
      @NonNull LinearLayout detailAnalysisLayout, @NonNull LinearLayout difficultyLayout,
      @NonNull LinearLayout pointAnalysisLayout, @NonNull LinearLayout typeAnalysisLayout,
      @NonNull CommonHeaderView header, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull PieChart pieChart, @NonNull RecyclerView detailAnalysisList,
      @NonNull RecyclerView pointAnalysisList, @NonNull RecyclerView typeAnalysisList,
      @NonNull TextView tvDetailAnalysis, @NonNull TextView tvPointAnalysis) {
    this.rootView = rootView;
    this.detailAnalysisItem = detailAnalysisItem;
    this.difficultyAnalysisItem = difficultyAnalysisItem;
    this.pointAnalysisItem = pointAnalysisItem;
    this.typeAnalysisItem = typeAnalysisItem;
    this.detailAnalysisLayout = detailAnalysisLayout;
    this.difficultyLayout = difficultyLayout;
    this.pointAnalysisLayout = pointAnalysisLayout;
    this.typeAnalysisLayout = typeAnalysisLayout;
    this.header = header;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.pieChart = pieChart;
    this.detailAnalysisList = detailAnalysisList;
    this.pointAnalysisList = pointAnalysisList;
    this.typeAnalysisList = typeAnalysisList;
    this.tvDetailAnalysis = tvDetailAnalysis;
    this.tvPointAnalysis = tvPointAnalysis;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container, and the caller
    // receives a detached view to place itself.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FragmentContentAnalysisBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the root's layout
    // attributes while still returning the inflated root rather than the parent; attaching is then
    // done separately so the returned view is the layout's own root in both cases.
    final View view = inflater.inflate((LayoutIds.fragment_content_analysis), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return FragmentContentAnalysisBinding.bind(view);
  }

  @NonNull
  public static FragmentContentAnalysisBinding bind(@NonNull View view) {
    // viewId is reassigned before each lookup, so when a lookup fails it still holds the id that
    // failed and the code after the nesting can report it.
    int viewId = ViewIds.layout_detail_analysis;
    // findChildViewById searches below the given root and yields null when no view carries the id;
    // its result is generic, so the view's actual type is checked only by the cast at assignment.
    View layout_detail_analysis = ViewBindings.findChildViewById(view, viewId);
    if (layout_detail_analysis != null) {
      // The nested binding is created as soon as its view is found, before the later lookups; if a
      // later view is missing, the exception is thrown and this object is discarded.
      ItemHomeWorkMarkTopViewBinding detailAnalysisItem = ItemHomeWorkMarkTopViewBinding.bind(layout_detail_analysis);
      viewId = ViewIds.layout_ll_difficulty;
      View layout_ll_difficulty = ViewBindings.findChildViewById(view, viewId);
      if (layout_ll_difficulty != null) {
        ItemHomeWorkMarkTopViewBinding difficultyAnalysisItem = ItemHomeWorkMarkTopViewBinding.bind(layout_ll_difficulty);
        viewId = ViewIds.layout_point_analysis;
        View layout_point_analysis = ViewBindings.findChildViewById(view, viewId);
        if (layout_point_analysis != null) {
          ItemHomeWorkMarkTopViewBinding pointAnalysisItem = ItemHomeWorkMarkTopViewBinding.bind(layout_point_analysis);
          viewId = ViewIds.layout_type_analysis;
          View layout_type_analysis = ViewBindings.findChildViewById(view, viewId);
          if (layout_type_analysis != null) {
            ItemHomeWorkMarkTopViewBinding typeAnalysisItem = ItemHomeWorkMarkTopViewBinding.bind(layout_type_analysis);
            viewId = ViewIds.ll_detail_analysis;
            // Declaring the variable as LinearLayout makes the assignment cast the found view, so
            // a view of another type under this id fails with a ClassCastException rather than a
            // null.
            LinearLayout detailAnalysisLayout = ViewBindings.findChildViewById(view, viewId);
            if (detailAnalysisLayout != null) {
              viewId = ViewIds.ll_difficulty;
              LinearLayout difficultyLayout = ViewBindings.findChildViewById(view, viewId);
              if (difficultyLayout != null) {
                viewId = ViewIds.ll_point_analysis;
                LinearLayout pointAnalysisLayout = ViewBindings.findChildViewById(view, viewId);
                if (pointAnalysisLayout != null) {
                  viewId = ViewIds.ll_type_analysis;
                  LinearLayout typeAnalysisLayout = ViewBindings.findChildViewById(view, viewId);
                  if (typeAnalysisLayout != null) {
                    viewId = ViewIds.mChv_head;
                    CommonHeaderView header = ViewBindings.findChildViewById(view, viewId);
                    if (header != null) {
                      viewId = ViewIds.mSwipeRefreshLayout;
                      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, viewId);
                      if (swipeRefreshLayout != null) {
                        viewId = ViewIds.pieChartView;
                        PieChart pieChart = ViewBindings.findChildViewById(view, viewId);
                        if (pieChart != null) {
                          viewId = ViewIds.rv_detail_analysis;
                          RecyclerView detailAnalysisList = ViewBindings.findChildViewById(view, viewId);
                          if (detailAnalysisList != null) {
                            viewId = ViewIds.rv_point_analysis;
                            RecyclerView pointAnalysisList = ViewBindings.findChildViewById(view, viewId);
                            if (pointAnalysisList != null) {
                              viewId = ViewIds.rv_type_analysis;
                              RecyclerView typeAnalysisList = ViewBindings.findChildViewById(view, viewId);
                              if (typeAnalysisList != null) {
                                viewId = ViewIds.tv_detail_analysis;
                                TextView tvDetailAnalysis = ViewBindings.findChildViewById(view, viewId);
                                if (tvDetailAnalysis != null) {
                                  viewId = ViewIds.tv_point_analysis;
                                  TextView tvPointAnalysis = ViewBindings.findChildViewById(view, viewId);
                                  if (tvPointAnalysis != null) {
                                    // Reached only when every lookup returned a view; any null
                                    // falls out of the nesting to the throw below.
                                    return new FragmentContentAnalysisBinding((ConstraintLayout) view, detailAnalysisItem, difficultyAnalysisItem, pointAnalysisItem, typeAnalysisItem, detailAnalysisLayout, difficultyLayout, pointAnalysisLayout, typeAnalysisLayout, header, swipeRefreshLayout, pieChart, detailAnalysisList, pointAnalysisList, typeAnalysisList, tvDetailAnalysis, tvPointAnalysis);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if layout_detail_analysis and layout_ll_difficulty are found but
    // layout_point_analysis is not, viewId still holds ViewIds.layout_point_analysis here, and
    // getResourceName turns it into the full package:type/entry name. When several views are
    // absent, only the first one in lookup order is reported.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
