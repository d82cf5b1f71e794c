/*
 * Gives typed access to the two required child views of the fragment_home_work_recycler layout: a
 * refreshable list and a header. The inflate overloads create the layout, optionally add it to a
 * parent, and pass the root to bind. bind finds both children under that root and returns a
 * binding only when both are present. Otherwise it throws, naming the first view it could not
 * find.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final CommonHeaderView header;

  private FragmentHomeWorkRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView recyclerView, @NonNull CommonHeaderView header) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build layout
    // params for the root. Adding the root happens below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkRecyclerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched for,
    // which skips the constructor.
    missingId: {
      id = ViewIds.mRefreshLayout;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The root itself must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentHomeWorkRecyclerBinding((ConstraintLayout) rootView, recyclerView, header);
    }
    // getResourceName turns the numeric id into its "package:id/name" form. For example, a missing
    // header gives a message ending in ":id/rl_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
