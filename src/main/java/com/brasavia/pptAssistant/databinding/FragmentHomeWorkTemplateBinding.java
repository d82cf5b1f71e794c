/*
 * Binds the home-work template layout, rooted in a LinearLayout, to a RefreshRecyclerView and a
 * CommonHeaderView. inflate and inflateWithParent inflate the layout and hand the root to bind,
 * which finds both children by ID and throws with the first missing ID's resource name if either
 * is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from ID mRefreshLayout, not from an ID named after this field, and typed as
   * RefreshRecyclerView.
   */
  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final CommonHeaderView headerView;

  private FragmentHomeWorkTemplateBinding(@NonNull LinearLayout root,
      @NonNull RefreshRecyclerView recyclerView, @NonNull CommonHeaderView headerView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and has no parent layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkTemplateBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when asked and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkTemplateBinding bind(@NonNull View rootView) {
    int id;
    // If mRefreshLayout is missing, the break leaves id at mRefreshLayout and rl_title is never
    // looked up.
    missingId: {
      id = ViewIds.mRefreshLayout;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentHomeWorkTemplateBinding((LinearLayout) rootView, recyclerView, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
