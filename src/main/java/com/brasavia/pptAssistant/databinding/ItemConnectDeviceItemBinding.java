/*
 * Binds the item_connect_device_item layout: a ConstraintLayout root holding one ImageView and
 * three TextViews. Callers either inflate a new tree or pass an existing one to bind, and both
 * routes check that all four children exist before an instance is made. The fields are final and
 * non-null, so a binding always refers to a complete set of views from one tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemConnectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvLastConnectTime;

  @NonNull
  public final TextView tvResourceName;

  private ItemConnectDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull TextView tvConnect,
      @NonNull TextView tvLastConnectTime, @NonNull TextView tvResourceName) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvConnect = tvConnect;
    this.tvLastConnectTime = tvLastConnectTime;
    this.tvResourceName = tvResourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created standalone and must be added to a container by
    // the caller if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only on request, which keeps the value
    // passed to bind the layout's own root.
    View root = inflater.inflate(LayoutIds.item_connect_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids keep the mixed case used in the layout, such as iv_Device and tv_LastConnectTime,
      // and must match those resource names exactly for the lookups to succeed.
      id = ViewIds.iv_Device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = ViewIds.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = ViewIds.tv_LastConnectTime;
      TextView tvLastConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastConnectTime == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceName == null) {
        break missingId;
      }

      // All four views are present once this line is reached; the root still has to be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemConnectDeviceItemBinding((ConstraintLayout) rootView, ivDevice, tvConnect,
          tvLastConnectTime, tvResourceName);
    }
    // Turns the integer id into its readable resource name, so the error shows which of the four
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
