/*
 * Binds the five child views of one inflated item layout to final fields: a CircleProgressView, a
 * content image, an error image, an avatar image and a time label. Each inflate overload loads the
 * layout and delegates to bind, which is also the entry point for a root inflated elsewhere. bind
 * searches for the children one by one and builds the binding only when all five are present. A
 * missing child ends the search with an exception naming it, and no partly filled binding is ever
 * returned.
 */
package com.brasavia.lib_schoolmessage.databinding;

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

import com.brasavia.common.view.CircleProgressView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemInteractiveRightImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView cpLoading;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveRightImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpLoading, @NonNull ImageView imgContent,
      @NonNull ImageView imgError, @NonNull ImageView imgTeaAvatar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cpLoading = cpLoading;
    this.imgContent = imgContent;
    this.imgError = imgError;
    this.imgTeaAvatar = imgTeaAvatar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container, so
    // a list adapter would normally use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added below only when requested, and a
    // null parent in that case throws at addView.
    View root = inflater.inflate(LayoutIds.item_interactive_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveRightImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // cp_loading is checked first, so if it is missing the message names it even when later
      // children are missing too.
      id = ViewIds.cp_loading;
      CircleProgressView cpLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpLoading == null) {
        break missingId;
      }

      id = ViewIds.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = ViewIds.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = ViewIds.img_tea_avatar;
      ImageView imgTeaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgTeaAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, so a layout with another
      // root type fails here even with all children present.
      return new ItemInteractiveRightImageBinding((ConstraintLayout) rootView, cpLoading, imgContent,
          imgError, imgTeaAvatar, tvTime);
    }
    // Only reached by break, with id set to the failed lookup. For example, if img_error is
    // missing, img_tea_avatar and tv_time are not checked and the message names img_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
