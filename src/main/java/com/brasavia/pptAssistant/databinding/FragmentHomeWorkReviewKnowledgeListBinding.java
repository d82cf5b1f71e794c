/*
 * Binds the view tree of the fragment_home_work_review_knowledge_list layout, a LinearLayout root,
 * to its RecyclerView and SwipeRefreshLayout. The inflate overloads end in bind, which checks both
 * children before the private constructor runs, so both fields are non-null on every instance.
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

/**
 * Файл View Binding для разметки fragment_home_work_review_knowledge_list.
 */
public final class FragmentHomeWorkReviewKnowledgeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  private FragmentHomeWorkReviewKnowledgeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkReviewKnowledgeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReviewKnowledgeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the root rather than parent; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_home_work_review_knowledge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReviewKnowledgeListBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    // Order is mRecyclerView, then mSwipeRefreshLayout. With both absent, only mRecyclerView is
    // named, since the break leaves id at the first failure.
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast runs after both children are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentHomeWorkReviewKnowledgeListBinding((LinearLayout) rootView, mRecyclerView,
          mSwipeRefreshLayout);
    }
    // The exception text is the fixed prefix plus the package:type/entry name that getResourceName
    // returns, for instance ending in id/mSwipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
