/*
 * Wraps the share-select class body row, a ConstraintLayout holding an image, a body label and a
 * class-count label, in one object with typed fields. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an existing row view to bind
 * directly. bind checks each required child and fails with the resource name of the missing view.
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

public final class ItemShareSelectClassBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root view itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvClassCount;

  private ItemShareSelectClassBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivBody, @NonNull TextView tvBody,
      @NonNull TextView tvClassCount) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivBody = ivBody;
    this.tvBody = tvBody;
    this.tvClassCount = tvClassCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectClassBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout parameters come from it, always with attach
   * false, and the view is added here when asked. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemShareSelectClassBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_share_select_class_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSelectClassBodyBinding bind(@NonNull View rootView) {
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // id is set before each lookup, so after a break it still names the view that was not found.
    // The first absent view in lookup order is the one reported.
    int id;
    missingId: {
      id = ViewIds.iv_body;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = ViewIds.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = ViewIds.tv_class_count;
      TextView tvClassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCount == null) {
        break missingId;
      }

      return new ItemShareSelectClassBodyBinding((ConstraintLayout) rootView, layout, ivBody, tvBody,
          tvClassCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
