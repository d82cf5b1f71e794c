/*
 * Holds the content image, avatar, select icon and time views of a left-side image chat item.
 * inflate builds the item from its layout resource and passes the root to bind. bind finds each
 * child in turn, stops at the first that is absent and throws a NullPointerException with that
 * resource's name. Otherwise it passes the found views to the private constructor, so a returned
 * binding has every field filled.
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

public final class ItemInteractiveLeftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgContent, @NonNull ImageView imgTeaAvatar, @NonNull ImageView ivSelect,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.imgTeaAvatar = imgTeaAvatar;
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.item_interactive_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Checks run content, avatar, select, time; a layout lacking img_content and tv_time reports
    // img_content, since the search stops at the first gap.
    missingId: {
      id = ViewIds.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = ViewIds.img_tea_avatar;
      ImageView imgTeaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgTeaAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting only after every lookup has succeeded means a root of the wrong class throws
      // ClassCastException, not the missing-view exception.
      return new ItemInteractiveLeftImageBinding((ConstraintLayout) rootView, imgContent,
          imgTeaAvatar, ivSelect, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
