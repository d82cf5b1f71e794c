/*
 * Binds the layout_empty_view layout, a FrameLayout root holding an image and a tip text. bind
 * takes the root itself as flEmlty, then searches for iv_empty and tv_empty_tip in that order. It
 * throws with the resource name of the first missing ID, and both inflate methods route through
 * bind.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * Class of view binding.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both are set from the one cast of the root in bind.
   */
  @NonNull
  public final FrameLayout flEmlty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTip;

  private LayoutEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flEmlty,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.flEmlty = flEmlty;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the FrameLayout root; attachToParent true adds
    // it below and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not searched for, because the child search covers only descendants; for a root
      // that is not a FrameLayout, this cast throws ClassCastException before id is ever assigned.
      FrameLayout flEmlty = (FrameLayout) rootView;

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((FrameLayout) rootView, flEmlty, ivEmpty, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
