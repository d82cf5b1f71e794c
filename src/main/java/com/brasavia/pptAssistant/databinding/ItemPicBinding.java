/*
 * Binds item_pic, a FrameLayout holding a content image and a delete image. inflate loads the
 * layout and hands it to bind, which finds both children and then builds the binding; a missing
 * child ends in a NullPointerException naming its resource.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Resolved from ViewIds.iv_content in bind.
   */
  @NonNull
  public final ImageView ivContent;

  /**
   * Resolved from ViewIds.iv_item_delete, an id distinct from the iv_delete used by other bindings
   * here.
   */
  @NonNull
  public final ImageView ivItemDelete;

  private ItemPicBinding(@NonNull FrameLayout root, @NonNull ImageView ivContent,
      @NonNull ImageView ivItemDelete) {
    this.root = root;
    this.ivContent = ivContent;
    this.ivItemDelete = ivItemDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching, when requested, is done by addView below.
    View root = inflater.inflate(LayoutIds.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // iv_content is checked first, so if both children are absent the exception names iv_content.
    missingId: {
      id = ViewIds.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed.
      return new ItemPicBinding((FrameLayout) rootView, ivContent, ivItemDelete);
    }
    // Gives the message the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
