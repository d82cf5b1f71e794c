/*
 * Binds the five required views of fragment_home_work_statistics_details_main under a
 * ConstraintLayout root: a header, three text views and a ViewPager. Inflation and binding are
 * split. inflate builds the tree, and bind resolves each id in turn, so bind can also wrap a tree
 * inflated elsewhere as long as it holds every id. Fields are final and set once by the private
 * constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkStatisticsDetailsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentName;

  @NonNull
  public final TextView tvQuestionName;

  /**
   * Only the ViewPager itself is held; this binding sets no adapter or pages.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkStatisticsDetailsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvPercent,
      @NonNull TextView tvPercentName, @NonNull TextView tvQuestionName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvPercent = tvPercent;
    this.tvPercentName = tvPercentName;
    this.tvQuestionName = tvQuestionName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkStatisticsDetailsMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkStatisticsDetailsMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_statistics_details_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStatisticsDetailsMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Because lookups search descendants only, the root's own id is never matched; a root carrying
    // one of these ids still counts as missing.
    missingId: {
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = ViewIds.tv_percent_name;
      TextView tvPercentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentName == null) {
        break missingId;
      }

      id = ViewIds.tv_question_name;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      // view_pager is checked last, so a tree lacking both tv_percent and view_pager reports
      // tv_percent.
      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the final check and throws ClassCastException for any
      // other root type.
      return new FragmentHomeWorkStatisticsDetailsMainBinding((ConstraintLayout) rootView, rlTitle,
          tvPercent, tvPercentName, tvQuestionName, viewPager);
    }
    // The message carries the package-qualified name from getResourceName, one ending in
    // id/view_pager for example, rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
