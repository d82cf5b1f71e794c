/*
 * Binds the empty-state layout, a ConstraintLayout root with a tip image and a tip text. inflate
 * creates the root, optionally adds it to a parent, and passes it to bind. bind checks
 * tipImageView and then tipText, and throws naming whichever is missing first.
 */
package com.brasavia.common.databinding;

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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutEmptyViewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  private LayoutEmptyViewNewBinding(@NonNull ConstraintLayout root, @NonNull ImageView tipImage,
      @NonNull TextView tipText) {
    this.root = root;
    this.tipImage = tipImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEmptyViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root layout params that fit parent
    // without adding it twice when addView runs below.
    View root = inflater.inflate(LayoutIds.layout_empty_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = ResourceIds.tipImageView;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      // Reached only if tipImageView was found; when both are absent, the exception names
      // tipImageView alone.
      id = ResourceIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it is reached only after
      // both children are found.
      return new LayoutEmptyViewNewBinding((ConstraintLayout) rootView, tipImage, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
