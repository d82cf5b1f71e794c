/*
 * Binds the views of the LayoutIds.dialog_version_update layout: two ConstraintLayouts, two
 * ImageViews, a ScrollView and three TextViews under a RelativeLayout root. The root itself is
 * also exposed as the dialog field. Both inflate methods run through bind. bind resolves each
 * child by ID in a fixed order and throws a NullPointerException naming the first ID that is
 * missing. If it returns, all ten references are non-null.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This is the layout root itself, not a child found by ID. It is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final ScrollView svFlow;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUpdate;

  private DialogVersionUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout dialog,
      @NonNull ImageView ivClose, @NonNull ImageView ivTopImage, @NonNull ScrollView svFlow,
      @NonNull TextView text, @NonNull TextView tvMessage, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.constraintLayout = constraintLayout;
    this.dialog = dialog;
    this.ivClose = ivClose;
    this.ivTopImage = ivTopImage;
    this.svFlow = svFlow;
    this.text = text;
    this.tvMessage = tvMessage;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. Attaching happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when the block exits early, id names the view that
    // could not be found. The lookups run in this order: cl_top, constraintLayout, iv_close,
    // iv_top_image, sv_flow, text, tv_message, tv_update.
    missingId: {
      id = ResourceIds.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ResourceIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root is cast after only two lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException here, even if later IDs are also missing.
      RelativeLayout dialog = (RelativeLayout) rootView;

      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_top_image;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = ResourceIds.sv_flow;
      // findChildViewById is generic, so a view with this ID that is not a ScrollView fails with
      // ClassCastException at the assignment rather than returning null.
      ScrollView svFlow = ViewBindings.findChildViewById(rootView, id);
      if (svFlow == null) {
        break missingId;
      }

      id = ResourceIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ResourceIds.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as dialog.
      return new DialogVersionUpdateBinding((RelativeLayout) rootView, clTop, constraintLayout,
          dialog, ivClose, ivTopImage, svFlow, text, tvMessage, tvUpdate);
    }
    // This runs only after a break, when id holds the unresolved ID. The resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
