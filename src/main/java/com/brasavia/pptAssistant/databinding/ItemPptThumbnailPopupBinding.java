/*
 * Holds typed references to the image, order label and frame views inside the
 * item_ppt_thumbnail_popup layout, so callers reach them without repeated id lookups. Both inflate
 * overloads first inflate the layout unattached and then pass its root to bind. bind can also be
 * called on a view that was inflated elsewhere. bind looks up each required child by id and either
 * returns a fully populated holder or throws an exception naming the missing resource, so a
 * returned binding never holds a null view.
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

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemPptThumbnailPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final View viewFrame;

  private ItemPptThumbnailPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull TextView tvOrder, @NonNull View viewFrame) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.tvOrder = tvOrder;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's XML layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params here; the separate addView below does
    // the attaching, so parent must be non-null whenever attachToParent is true or that call
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.item_ppt_thumbnail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptThumbnailPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block, id still holds the
    // first id that was not found and the message below names that resource.
    missingId: {
      id = ViewIds.img_thumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = ViewIds.view_frame;
      View viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all three children were found.
      return new ItemPptThumbnailPopupBinding((ConstraintLayout) rootView, imgThumbnail, tvOrder,
          viewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
