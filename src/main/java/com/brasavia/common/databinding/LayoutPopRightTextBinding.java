/*
 * Gives typed access to a ConstraintLayout holding one TextView found under tv_content. inflate
 * builds the tree and passes its top view to bind, which throws naming tv_content if that view is
 * absent. The top view serves both as root and as the public container field.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutPopRightTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  private LayoutPopRightTextBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextView content) {
    this.root = root;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPopRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own top view comes back for bind.
    View root = inflater.inflate(LayoutIds.layout_pop_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopRightTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The top view is taken from rootView itself because findChildViewById looks only at
      // descendants, and a wrong top-view type throws ClassCastException here. The only break
      // follows the assignment below, so id is always set when the throw runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new LayoutPopRightTextBinding((ConstraintLayout) rootView, container, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
