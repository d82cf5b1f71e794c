/*
 * Binds an item layout with a ConstraintLayout root and six required children: one
 * CircleProgressView, four ImageViews and one TextView. Its children match those of the image
 * item, except that img_video replaces img_content. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the children in a fixed order and throws on the first
 * missing one, so a returned instance always has every field set.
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

import com.brasavia.common.view.CircleProgressView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemInteractiveRightVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView loadingProgress;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemInteractiveRightVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView loadingProgress, @NonNull ImageView imgError,
      @NonNull ImageView imgTeaAvatar, @NonNull ImageView imgVideo, @NonNull ImageView ivSelect,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.imgError = imgError;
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

  /**
   * Produces a root with no parent and no attachment.
   */
  @NonNull
  public static ItemInteractiveRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveRightVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if wanted, is done by addView
    // below.
    View root = inflater.inflate(LayoutIds.item_interactive_right_video, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveRightVideoBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, control breaks out with id still holding that lookup's id. For
    // example, when cp_loading is found but img_error is not, the loop stops at img_error and no
    // later id is checked.
    missingId: {
      id = ViewIds.cp_loading;
      // The declared type CircleProgressView fixes what the generic lookup returns; a view of
      // another class with this id throws ClassCastException at this assignment.
      CircleProgressView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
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

      // Casting rootView fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemInteractiveRightVideoBinding((ConstraintLayout) rootView, loadingProgress,
          imgError, imgTeaAvatar, imgVideo, ivSelect, tvTime);
    }
    // Converts the failing numeric id to a package:type/entry resource name so the exception shows
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
