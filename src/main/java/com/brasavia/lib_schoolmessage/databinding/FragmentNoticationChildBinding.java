/*
 * Binds the fragment_notication_child layout, whose root is itself a SwipeRefreshLayout wrapping a
 * RecyclerView. The inflate overloads build the view and pass it to bind, which finds only the
 * RecyclerView by id and reuses the root for the refresh field. If the RecyclerView is missing,
 * bind throws with that id's name instead of building the holder.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentNoticationChildBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not searched by id; it is the root view, so it must not be reached through findChildViewById,
   * which looks below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNoticationChildBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is manual below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_notication_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticationChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup here, so id is always mRecyclerView when the error path runs.
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root means a layout whose top element is not a SwipeRefreshLayout fails here
      // with a ClassCastException, not with the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentNoticationChildBinding((SwipeRefreshLayout) rootView, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
