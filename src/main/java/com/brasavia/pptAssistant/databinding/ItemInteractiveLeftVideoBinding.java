/*
 * Holds the avatar, video image, select icon and time views of a left-side video chat item.
 * inflate builds the item's view tree and gives the root to bind, which finds the four children in
 * a fixed order. The first missing child stops the search and becomes the resource named in the
 * NullPointerException. bind is the only path to the private constructor, so a returned binding
 * has all fields non-null.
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

public final class ItemInteractiveLeftVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTeaAvatar;

  /**
   * Holds the image under img_video, checked second, right after the avatar.
   */
  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveLeftVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTeaAvatar, @NonNull ImageView imgVideo, @NonNull ImageView ivSelect,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgTeaAvatar = imgTeaAvatar;
    this.imgVideo = imgVideo;
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params only; with attachToParent true and parent null, addView
    // throws.
    View root = inflater.inflate(LayoutIds.item_interactive_left_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftVideoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Order is avatar, video, select, time; with img_video and iv_select both missing, the message
    // names img_video, the first one reached.
    missingId: {
      id = ViewIds.img_tea_avatar;
      ImageView imgTeaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgTeaAvatar == null) {
        break missingId;
      }

      id = ViewIds.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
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

      // The root is cast here only after every lookup passes, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ItemInteractiveLeftVideoBinding((ConstraintLayout) rootView, imgTeaAvatar, imgVideo,
          ivSelect, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
