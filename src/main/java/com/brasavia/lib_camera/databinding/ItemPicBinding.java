/*
 * Binds the item_pic layout, a FrameLayout root holding two ImageViews under the iv_content and
 * iv_item_delete ids, to final fields. inflateWithParent inflates the layout, attaches it only on
 * request, and passes the root to bind. bind builds the binding only when both views are found;
 * otherwise it throws and names the id that was missing.
 */
package com.brasavia.lib_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView content;

  @NonNull
  public final ImageView deleteIcon;

  private ItemPicBinding(@NonNull FrameLayout root, @NonNull ImageView content,
      @NonNull ImageView deleteIcon) {
    // Set once here; bind has already checked both child views for null.
    this.root = root;
    this.content = content;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent and
    // returns the FrameLayout root itself. A null parent with attachToParent true throws
    // NullPointerException below.
    View root = inflater.inflate(LayoutRes2.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if iv_content is missing, the break happens here with id equal to
      // ViewIds.iv_content, and iv_item_delete is never looked up.
      id = ViewIds.iv_content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.iv_item_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // Both ImageViews were found; a root that is not a FrameLayout fails this cast with
      // ClassCastException.
      return new ItemPicBinding((FrameLayout) rootView, content, deleteIcon);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
