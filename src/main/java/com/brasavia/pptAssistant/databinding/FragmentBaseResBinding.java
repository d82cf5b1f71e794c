/*
 * Holds typed references to the two required children of the fragment_base_res layout, whose root
 * is a RelativeLayout. An instance is created by inflate or inflateAttached, which both go through
 * bind. bind finds the swipe-refresh container and the list by id and throws if either is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentBaseResBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type and bind casts the given root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id mSwipeRefreshLayout; the field name lacks the leading m.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvBaseRes;

  private FragmentBaseResBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvBaseRes) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvBaseRes = rvBaseRes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachParent is true the parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentBaseResBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(LayoutIds.fragment_base_res, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are only two lookups: if mSwipeRefreshLayout is absent, the method breaks at once and
   * rv_base_res is never searched.
   */
  @NonNull
  public static FragmentBaseResBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_base_res;
      RecyclerView rvBaseRes = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseRes == null) {
        break missingId;
      }

      return new FragmentBaseResBinding((RelativeLayout) rootView, swipeRefreshLayout, rvBaseRes);
    }
    // Converts the failed id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBaseResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
