/*
 * Exposes the one RecyclerView of a layout that is inflated straight into a given parent. inflate
 * adds the layout's views to parent and then binds parent itself, so the binding's root is the
 * caller's ViewGroup. bind fails with a NullPointerException naming the id when no RecyclerView
 * with ViewIds.mRecyclerView exists below that root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkTopicGroupingNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeWorkTopicGroupingNewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTopicGroupingNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since inflate(int, ViewGroup) with a parent adds
    // the views into it and this class offers no other form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.item_home_work_topic_grouping_new, parent);
    // The parent, now holding the inflated views, becomes the binding root.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkTopicGroupingNewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemHomeWorkTopicGroupingNewBinding(rootView, recyclerView);
    }
    // Only the missing-view path gets here. id is ViewIds.mRecyclerView, because that is the only
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
