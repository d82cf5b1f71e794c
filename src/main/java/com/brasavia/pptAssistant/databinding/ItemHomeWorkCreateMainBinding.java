/*
 * Wraps the inflated item_home_work_create_main layout and holds typed references to two image
 * views and two text views inside it. Both inflate overloads build the root view and then call
 * bind. Callers may also pass an existing root straight to bind. bind looks up each required child
 * by id in a fixed order and builds an instance only when all four exist, so every public field of
 * a returned binding is non-null.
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

public final class ItemHomeWorkCreateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img17Logo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvItem;

  /**
   * Private, so instances come only from bind, which has already found every view; all fields are
   * final and are never reassigned.
   */
  private ItemHomeWorkCreateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img17Logo, @NonNull ImageView ivIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.img17Logo = img17Logo;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCreateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCreateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is left to the explicit addView below, so when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(LayoutIds.item_home_work_create_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCreateMainBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the first view not found. For example,
    // if the logo exists but the icon does not, the message names iv_icon.
    int id;
    missingId: {
      id = ViewIds.img_17_logo;
      ImageView img17Logo = ViewBindings.findChildViewById(rootView, id);
      if (img17Logo == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeWorkCreateMainBinding((ConstraintLayout) rootView, img17Logo, ivIcon,
          tvDescription, tvItem);
    }
    // getResourceName turns the numeric id into its resource name for the message. A missing view
    // is reported by throwing, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
