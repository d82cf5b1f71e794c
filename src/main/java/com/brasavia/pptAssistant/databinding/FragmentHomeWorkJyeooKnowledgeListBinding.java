/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout inside the
 * fragment_home_work_jyeoo_knowledge_list layout, whose root must be a LinearLayout. Inflation
 * always ends in bind. bind checks the list before the refresh layout and throws naming whichever
 * is absent first. A binding is returned only once both are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkJyeooKnowledgeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomeWorkJyeooKnowledgeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkJyeooKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkJyeooKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only for layout params. The addView
    // call below does any attaching.
    View root = inflater.inflate(LayoutIds.fragment_home_work_jyeoo_knowledge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkJyeooKnowledgeListBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The recyclerView field comes from the mRecyclerView id and swipeRefreshLayout from
      // mSwipeRefreshLayout, so the ids keep an m prefix that the fields drop.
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

      return new FragmentHomeWorkJyeooKnowledgeListBinding((LinearLayout) rootView, recyclerView,
          swipeRefreshLayout);
    }
    // getResourceName gives the full package:type/entry name. If only the refresh layout is
    // absent, the message ends with id/mSwipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
