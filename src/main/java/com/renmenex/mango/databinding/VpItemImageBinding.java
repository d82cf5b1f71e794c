/*
 * Binds the vp_item_image layout, a FrameLayout root holding one PhotoView, to a typed object.
 * inflate builds the tree from LayoutIds.vp_item_image and passes the root to bind, which finds
 * the PhotoView by id or throws.
 */
package com.renmenex.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.renmenex.mango.LayoutIds;
import app.res3.ViewIds;

public final class VpItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final PhotoView photoView;

  private VpItemImageBinding(@NonNull FrameLayout root, @NonNull PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VpItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.vp_item_image, parent, false);
    // Attaching needs a non-null parent. The inflater never attaches, so bind always receives the
    // FrameLayout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpItemImageBinding bind(@NonNull View rootView) {
    int id = ViewIds.mPhotoView;
    PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
    if (photoView == null) {
      // Resolves the missing id's resource name so the exception message says which view was
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a FrameLayout. rootView must be the
    // layout's top view, not its parent.
    return new VpItemImageBinding((FrameLayout) rootView, photoView);
  }
}
