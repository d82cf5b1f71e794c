/*
 * Binds the item_notice_send_img_layout layout, a ConstraintLayout holding two image views,
 * through the same inflate-then-bind path as the other bindings in this package. bind fails with a
 * NullPointerException that names the first absent child.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemNoticeSendImgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Resolved from ViewIds.iv_delete; ItemNewShareBinding uses the same id, but each lookup
   * searches only the tree under its own root.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  private ItemNoticeSendImgLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage) {
    this.root = root;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoticeSendImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeSendImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by addView below when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_notice_send_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeSendImgLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // iv_delete is checked first, so if both children are absent only iv_delete is named in the
    // exception.
    missingId: {
      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found.
      return new ItemNoticeSendImgLayoutBinding((ConstraintLayout) rootView, ivDelete, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
