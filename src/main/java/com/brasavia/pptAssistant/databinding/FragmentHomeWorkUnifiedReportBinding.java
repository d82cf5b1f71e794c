/*
 * Binds the fragment_home_work_unified_report layout, a ConstraintLayout root with a
 * RefreshRecyclerView, a CommonHeaderView title and a HomeWorkSearchView. Callers either inflate a
 * new root or bind an existing one. bind checks the three ids in order and either returns a
 * binding with all of them set or throws.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkUnifiedReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView mRefreshLayout;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final HomeWorkSearchView svSearchBar;

  private FragmentHomeWorkUnifiedReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView mRefreshLayout, @NonNull CommonHeaderView rlTitle,
      @NonNull HomeWorkSearchView svSearchBar) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.rlTitle = rlTitle;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkUnifiedReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned on its own, and its layout_
    // attributes have no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkUnifiedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so a true value with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_home_work_unified_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkUnifiedReportBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = ViewIds.mRefreshLayout;
      // The lookup searches below rootView, and the field type decides the check: a view of
      // another class under this id throws a ClassCastException.
      RefreshRecyclerView mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.sv_search_bar;
      HomeWorkSearchView svSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (svSearchBar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast requires a ConstraintLayout
      // root.
      return new FragmentHomeWorkUnifiedReportBinding((ConstraintLayout) rootView, mRefreshLayout,
          rlTitle, svSearchBar);
    }
    // If mRefreshLayout is missing, id is still mRefreshLayout's id, so the message names it and
    // the later two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
