/*
 * Wraps the fragment_home_work_check layout, a ConstraintLayout root with four typed child views,
 * among them a refreshable list, a header and a search view. inflate creates the view tree and
 * hands the root to bind. bind finds each child by ID and builds the binding only when all four
 * exist; otherwise it throws with the missing view's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView mRefreshLayout;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RelativeLayout rlUnifiedReport;

  @NonNull
  public final HomeWorkSearchView svSearchBar;

  private FragmentHomeWorkCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView mRefreshLayout, @NonNull CommonHeaderView rlTitle,
      @NonNull RelativeLayout rlUnifiedReport, @NonNull HomeWorkSearchView svSearchBar) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.rlTitle = rlTitle;
    this.rlUnifiedReport = rlUnifiedReport;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attaching happens through addView when attachToParent
   * is true, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentHomeWorkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCheckBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; when a check breaks out of the block, it is the ID that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order, so if both mRefreshLayout and sv_search_bar are absent, the
      // exception names mRefreshLayout, because the first break stops the search.
      id = ViewIds.mRefreshLayout;
      RefreshRecyclerView mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_unified_report;
      RelativeLayout rlUnifiedReport = ViewBindings.findChildViewById(rootView, id);
      if (rlUnifiedReport == null) {
        break missingId;
      }

      id = ViewIds.sv_search_bar;
      HomeWorkSearchView svSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (svSearchBar == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new FragmentHomeWorkCheckBinding((ConstraintLayout) rootView, mRefreshLayout, rlTitle,
          rlUnifiedReport, svSearchBar);
    }
    // Reached only through a break; getResourceName turns the integer ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
