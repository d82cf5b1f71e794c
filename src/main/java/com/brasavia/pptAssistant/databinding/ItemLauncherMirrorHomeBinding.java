/*
 * Binds an item layout whose root is a LinearLayout holding two required children, an ImageView
 * with id iv_icon and a TextView with id tv_item. The root is exposed both by getRoot() and by the
 * field container, and the two are the same object. bind checks the children in that order and
 * throws, naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemLauncherMirrorHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItem;

  /**
   * Called only from bind, which passes the root as both rootView and container.
   */
  private ItemLauncherMirrorHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivIcon, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherMirrorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherMirrorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_launcher_mirror_home, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherMirrorHomeBinding bind(@NonNull View rootView) {
    // container is the root cast, not a looked-up child, so a non-LinearLayout root fails with
    // ClassCastException before any id is checked.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemLauncherMirrorHomeBinding((LinearLayout) rootView, container, ivIcon, tvItem);
    }
    // If iv_icon is present but tv_item is not, id holds ViewIds.tv_item and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
