/*
 * Binds the item_comparedetail layout, which has a RelativeLayout root and two required
 * ImageViews. bind looks them up in order, background first, and fails with a NullPointerException
 * naming the first one it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemComparedetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivRotate;

  private ItemComparedetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivRotate) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivRotate = ivRotate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComparedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComparedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_comparedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups happen on the same tree whether or not a
    // parent was given.
    return bind(root);
  }

  @NonNull
  public static ItemComparedetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // If iv_background is found but this lookup fails, id is left at ViewIds.iv_rotate, and that
      // resource name is what the exception reports.
      id = ViewIds.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ItemComparedetailBinding((RelativeLayout) rootView, ivBackground, ivRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
