/*
 * Gives typed access to an empty-state layout: a ConstraintLayout holding one ImageView and one
 * TextView. inflate builds the tree from the layout resource and passes its top view to bind,
 * which can also be called on a tree inflated elsewhere. bind looks up both ids and returns a
 * binding, or throws naming the first id it could not find.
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

public final class LayoutEmptyViewStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  private LayoutEmptyViewStudentBinding(@NonNull ConstraintLayout root, @NonNull ImageView tipImage,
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
  public static LayoutEmptyViewStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view, which is what bind
    // needs, rather than parent. parent still supplies the layout params, and the view is attached
    // below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_empty_view_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewStudentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, so if both views are missing the message names
    // tipImageView only.
    missingId: {
      id = ResourceIds.tipImageView;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = ResourceIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new LayoutEmptyViewStudentBinding((ConstraintLayout) rootView, tipImage, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
