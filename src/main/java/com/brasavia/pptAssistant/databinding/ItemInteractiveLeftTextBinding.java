/*
 * Holds the avatar, select icon, message text and time views of a left-side text chat item. Either
 * inflate overload creates the view tree from its layout and hands the root to bind. bind resolves
 * the children one by one, leaving the label block at the first missing id to throw a
 * NullPointerException naming it. The private constructor is reached only from bind, which has
 * already checked each child, so no public field is ever null.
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

public final class ItemInteractiveLeftTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Holds the message body view, found under tv_msg_text and checked before tv_time in bind.
   */
  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveLeftTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTeaAvatar, @NonNull ImageView ivSelect, @NonNull TextView tvMsgText,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgTeaAvatar = imgTeaAvatar;
    this.ivSelect = ivSelect;
    this.tvMsgText = tvMsgText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_interactive_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // If tv_msg_text and tv_time are both absent, only tv_msg_text is reported, because the first
    // failed lookup jumps straight past the rest.
    missingId: {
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

      id = ViewIds.tv_msg_text;
      TextView tvMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all four lookups, so a root of another class
      // throws ClassCastException only once every child was found.
      return new ItemInteractiveLeftTextBinding((ConstraintLayout) rootView, imgTeaAvatar, ivSelect,
          tvMsgText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
