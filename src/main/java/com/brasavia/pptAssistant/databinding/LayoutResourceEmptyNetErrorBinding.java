/*
 * Binds the empty-state layout shown for a network error: a ConstraintLayout root holding an icon
 * image and one title text. inflate builds the tree and passes its root to bind. bind looks up
 * both children and fails at once if either is absent.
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

public final class LayoutResourceEmptyNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle1;

  private LayoutResourceEmptyNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceEmptyNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it after inflation
   * rather than by the inflater.
   */
  @NonNull
  public static LayoutResourceEmptyNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_resource_empty_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout, so a different root type fails with ClassCastException.
   * id is written only when a lookup fails, and the exception text then carries that id's resource
   * name. iv_icon is checked before tv_title_1.
   */
  @NonNull
  public static LayoutResourceEmptyNetErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_icon);
      if (ivIcon == null) {
        id = ViewIds.iv_icon;
        break missingId;
      }

      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, ViewIds.tv_title_1);
      if (tvTitle1 == null) {
        id = ViewIds.tv_title_1;
        break missingId;
      }

      return new LayoutResourceEmptyNetErrorBinding((ConstraintLayout) rootView, ivIcon, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
