/*
 * Gives typed access to a FrameLayout holding a MaxHeightRecyclerView under popup_lv, the same
 * shape as LayoutPopupMenuBinding but built from the layout_popup_right resource. inflate passes
 * the new top view to bind, which throws naming popup_lv when that view is not found below the top
 * view.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.MaxHeightRecyclerView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutPopupRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MaxHeightRecyclerView list;

  private LayoutPopupRightBinding(@NonNull FrameLayout root,
      @NonNull MaxHeightRecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPopupRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own top view. With
    // attachToParent true it is added to parent next, and parent then must not be null.
    View root = inflater.inflate(LayoutIds.layout_popup_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupRightBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.popup_lv;
      MaxHeightRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires a FrameLayout top view and throws ClassCastException otherwise.
      return new LayoutPopupRightBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
