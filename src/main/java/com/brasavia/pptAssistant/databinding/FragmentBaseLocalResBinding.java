/*
 * Binds the fragment_base_local_res layout to four typed fields: a header, a swipe-refresh
 * container, a list and a HomeWorkSearchView. Both inflate and inflateAttached inflate the layout
 * and delegate to bind. bind looks the four children up in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentBaseLocalResBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView localHead;

  /**
   * Bound from the id mLocalSwipeRefreshLayout; the field name drops the leading m.
   */
  @NonNull
  public final SwipeRefreshLayout localSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvLocalRes;

  /**
   * Uses the app's own HomeWorkSearchView type, so the view under sv_search_bar must be that class
   * or a subclass, or bind fails on the assignment.
   */
  @NonNull
  public final HomeWorkSearchView svSearchBar;

  private FragmentBaseLocalResBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView localHead,
      @NonNull SwipeRefreshLayout localSwipeRefreshLayout, @NonNull RecyclerView rvLocalRes,
      @NonNull HomeWorkSearchView svSearchBar) {
    this.rootView = rootView;
    this.localHead = localHead;
    this.localSwipeRefreshLayout = localSwipeRefreshLayout;
    this.rvLocalRes = rvLocalRes;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation uses the parent only for layout params; when attachParent is true the parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentBaseLocalResBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(LayoutIds.fragment_base_local_res, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If sv_search_bar is the only missing child, the first three lookups succeed, id ends as
   * ViewIds.sv_search_bar, and no binding is constructed. The root must be a ConstraintLayout for
   * the final cast.
   */
  @NonNull
  public static FragmentBaseLocalResBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.local_head;
      CommonHeaderView localHead = ViewBindings.findChildViewById(rootView, id);
      if (localHead == null) {
        break missingId;
      }

      id = ViewIds.mLocalSwipeRefreshLayout;
      SwipeRefreshLayout localSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (localSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_local_res;
      RecyclerView rvLocalRes = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalRes == null) {
        break missingId;
      }

      id = ViewIds.sv_search_bar;
      HomeWorkSearchView svSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (svSearchBar == null) {
        break missingId;
      }

      return new FragmentBaseLocalResBinding((ConstraintLayout) rootView, localHead,
          localSwipeRefreshLayout, rvLocalRes, svSearchBar);
    }
    // id here is always the failed lookup, because each break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBaseLocalResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
