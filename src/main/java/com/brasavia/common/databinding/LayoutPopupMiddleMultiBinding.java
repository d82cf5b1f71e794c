/*
 * Gives typed access to a ConstraintLayout holding a Guideline, two RecyclerViews and a plain
 * View. inflate builds the tree from the layout resource and passes its top view to bind. bind
 * resolves four ids in order and throws with the name of the first one it cannot find. Otherwise
 * it builds the binding, exposing the top view both as root and as the public container field.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutPopupMiddleMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final View divider;

  private LayoutPopupMiddleMultiBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull RecyclerView leftList, @NonNull RecyclerView rightList, @NonNull View divider) {
    this.root = root;
    this.container = container;
    this.guideline = guideline;
    this.leftList = leftList;
    this.rightList = rightList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPopupMiddleMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMiddleMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated top view as the result; attaching is then done by hand
    // when asked for.
    View root = inflater.inflate(LayoutIds.layout_popup_middle_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMiddleMultiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is made for the top view because findChildViewById only searches below it. If
      // the top view is not a ConstraintLayout, this cast throws ClassCastException before any id
      // is assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Example: if guideline6 is found but leftRecyclerView is missing, id still holds
      // leftRecyclerView at the break. The message names it, and rightRecyclerView and view_line
      // are skipped.
      id = ResourceIds.guideline6;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.leftRecyclerView;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = ResourceIds.rightRecyclerView;
      RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      id = ResourceIds.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LayoutPopupMiddleMultiBinding((ConstraintLayout) rootView, container, guideline,
          leftList, rightList, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
