/*
 * Binds a layout that is merged into a caller-supplied parent and contains a single required
 * RecyclerView. inflate adds the views to parent and binds against parent, so getRoot returns that
 * parent.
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

public final class ItemHomeWorkKeyboardBarNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeWorkKeyboardBarNewBinding(@NonNull View rootView,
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
  public static ItemHomeWorkKeyboardBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The run-time null check backs up the @NonNull annotation, which alone does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.item_home_work_keyboard_bar_new, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkKeyboardBarNewBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if replaces the labeled block. The RecyclerView is found
    // under the id mRecyclerView.
    int id = ViewIds.mRecyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // Reached only when no view with mRecyclerView exists under rootView. The resource name
      // makes the message readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemHomeWorkKeyboardBarNewBinding(rootView, recyclerView);
  }
}
