/*
 * Binds the view_resource_share_tag layout into an existing parent and exposes its single
 * RecyclerView, rvType. inflate adds the layout's views to parent and binds parent itself, so
 * getRoot returns that parent. bind throws a NullPointerException naming the id if no descendant
 * carries rv_type.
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

public final class ViewResourceShareTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvType;

  private ViewResourceShareTagBinding(@NonNull View rootView, @NonNull RecyclerView rvType) {
    this.rootView = rootView;
    this.rvType = rvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResourceShareTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here, since the views
    // must be attached to a real container and searched within it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_resource_share_tag, parent);
    // With a non-null parent, the two-argument inflate attaches the views and returns parent
    // itself, which is why parent is bound as the root.
    return bind(parent);
  }

  @NonNull
  public static ViewResourceShareTagBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = ViewIds.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      return new ViewResourceShareTagBinding(rootView, rvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
