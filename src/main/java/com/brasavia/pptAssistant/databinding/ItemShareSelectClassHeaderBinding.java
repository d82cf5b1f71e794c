/*
 * Binds the share-select class header row, a ConstraintLayout root with a header image and a
 * header label, and exposes them as typed fields. Both inflate variants end in bind, which looks
 * up each required child by id and throws with the resource name of the first one it cannot find.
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

public final class ItemShareSelectClassHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout itself, not a child, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  private ItemShareSelectClassHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout parameters, then attaches by
    // hand. A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_share_select_class_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSelectClassHeaderBinding bind(@NonNull View rootView) {
    // Casting the root first means a layout whose root is not a ConstraintLayout fails with
    // ClassCastException before any child lookup.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemShareSelectClassHeaderBinding((ConstraintLayout) rootView, layout, ivHeader,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
