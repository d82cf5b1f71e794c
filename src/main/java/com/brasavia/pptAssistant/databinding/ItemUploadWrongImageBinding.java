/*
 * Wraps the item_upload_wrong_image layout, whose only view is its AppCompatImageView root. bind
 * casts the given view without searching for children, so root and imageView refer to one object.
 * inflate simply inflates the layout and then binds it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemUploadWrongImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView root;

  @NonNull
  public final AppCompatImageView imageView;

  private ItemUploadWrongImageBinding(@NonNull AppCompatImageView root,
      @NonNull AppCompatImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemUploadWrongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent gives only layout parameters; adding it by hand
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_upload_wrong_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here rather than a missing-id
    // error.
    AppCompatImageView imageView = (AppCompatImageView) rootView;

    return new ItemUploadWrongImageBinding((AppCompatImageView) rootView, imageView);
  }

  @NonNull
  public static ItemUploadWrongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
