/*
 * Holds the error icon, avatar, select icon, audio label and time views of a right-side audio chat
 * item. Either inflate overload builds the item from its layout resource and gives the root to
 * bind. bind resolves the five children in a fixed order and stops at the first missing one,
 * throwing a NullPointerException with that resource's name. Only bind calls the private
 * constructor, and only after every lookup succeeds, so no field of a returned binding is null.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemInteractiveRightAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under img_error and checked first, so it must exist in the layout just like the other
   * four children.
   */
  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as SuperTextView; a view of another class under tv_audio makes bind throw
   * ClassCastException at assignment.
   */
  @NonNull
  public final SuperTextView tvAudio;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveRightAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgError, @NonNull ImageView imgTeaAvatar, @NonNull ImageView ivSelect,
      @NonNull SuperTextView tvAudio, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.imgTeaAvatar = imgTeaAvatar;
    this.ivSelect = ivSelect;
    this.tvAudio = tvAudio;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveRightAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveRightAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; if attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(LayoutIds.item_interactive_right_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveRightAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Order is error, avatar, select, audio, time; a layout lacking img_tea_avatar and tv_time
    // reports img_tea_avatar, since the first gap ends the search.
    missingId: {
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

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_audio;
      SuperTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a root of the wrong class throws
      // ClassCastException rather than the missing-view error.
      return new ItemInteractiveRightAudioBinding((ConstraintLayout) rootView, imgError,
          imgTeaAvatar, ivSelect, tvAudio, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
