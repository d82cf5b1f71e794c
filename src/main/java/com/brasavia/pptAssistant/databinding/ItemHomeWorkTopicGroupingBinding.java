/*
 * Binds a layout into a caller-supplied parent and exposes its single RecyclerView child. inflate
 * attaches the layout's views directly into parent and then hands parent to bind. The binding's
 * root is therefore the parent itself, and bind throws if the RecyclerView cannot be found beneath
 * it.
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

public final class ItemHomeWorkTopicGroupingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeWorkTopicGroupingBinding(@NonNull View rootView,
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
  public static ItemHomeWorkTopicGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, because the two-argument inflate below always
    // adds into parent and there is no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.item_home_work_topic_grouping, parent);
    // Binds parent rather than a separate layout root, so getRoot returns the same ViewGroup the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkTopicGroupingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemHomeWorkTopicGroupingBinding(rootView, recyclerView);
    }
    // Reached only through the break, with id still holding ViewIds.mRecyclerView. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
