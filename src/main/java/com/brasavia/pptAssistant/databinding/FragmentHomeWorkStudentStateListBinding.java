/*
 * Binds the three required views of fragment_home_work_student_state_list under a ConstraintLayout
 * root: a RecyclerView, a SwipeRefreshLayout and a TextView. inflate builds the tree and passes
 * its root to bind. bind checks each id in turn and builds the instance only when all three are
 * present; otherwise it throws, naming the first absent one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkStudentStateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.mRecyclerView, and swipeRefreshLayout likewise comes from
   * ViewIds.mSwipeRefreshLayout, so these field names do not match their ids.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvExpediting;

  private FragmentHomeWorkStudentStateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvExpediting) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvExpediting = tvExpediting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkStudentStateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not yet in any container; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkStudentStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the inflater use parent only for layout params while still
    // returning the inflated root.
    View root = inflater.inflate(LayoutIds.fragment_home_work_student_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStudentStateListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      // If several descendants share this id, findChildViewById returns the first match in child
      // order.
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_expediting;
      TextView tvExpediting = ViewBindings.findChildViewById(rootView, id);
      if (tvExpediting == null) {
        break missingId;
      }

      return new FragmentHomeWorkStudentStateListBinding((ConstraintLayout) rootView, recyclerView,
          swipeRefreshLayout, tvExpediting);
    }
    // Example: with mRecyclerView and mSwipeRefreshLayout present but tv_expediting absent, id
    // equals ViewIds.tv_expediting and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
