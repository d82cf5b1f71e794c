/*
 * Gives typed access to a RelativeLayout holding a MaxHeightRecyclerView under popup_lv. inflate
 * builds the tree and hands its top view to bind. bind either returns the binding or throws naming
 * popup_lv when that view is not found below the top view.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.MaxHeightRecyclerView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutPopupMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MaxHeightRecyclerView list;

  /**
   * The constructor is private, so every instance carries a list that bind actually found.
   */
  private LayoutPopupMiddleBinding(@NonNull RelativeLayout root,
      @NonNull MaxHeightRecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPopupMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the top view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_popup_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMiddleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // LayoutPopupMenuBinding and LayoutPopupRightBinding look up the same popup_lv id; this one
      // differs by requiring a RelativeLayout top view.
      id = ResourceIds.popup_lv;
      MaxHeightRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new LayoutPopupMiddleBinding((RelativeLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
