/*
 * Binds an item layout with a ConstraintLayout root and six required children: three ImageViews,
 * one LinearLayout and two TextViews. inflate creates the view tree and hands its root to bind,
 * which resolves each child by id and constructs the binding only when none is missing. A caller
 * that already holds the inflated root can call bind directly, and gets the same null-checked
 * fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemInteractiveRightTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only from bind, so every argument has been checked for null before it is stored.
   */
  private ItemInteractiveRightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgError, @NonNull ImageView imgTeaAvatar, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llInput, @NonNull TextView tvMsgText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.imgTeaAvatar = imgTeaAvatar;
    this.ivSelect = ivSelect;
    this.llInput = llInput;
    this.tvMsgText = tvMsgText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ItemInteractiveRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still applies parent's layout params to
    // the root, while the view is added only when asked.
    View root = inflater.inflate(LayoutIds.item_interactive_right_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveRightTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; id is set before
    // each lookup, so it always names the view that was not found.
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

      id = ViewIds.ll_input;
      // llInput is bound as a LinearLayout, so a view with this id of another class fails with
      // ClassCastException at this assignment rather than with the missing-id error.
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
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

      // Constructor arguments must follow the constructor's parameter order; imgError,
      // imgTeaAvatar and ivSelect share a type, so swapping them would still compile.
      return new ItemInteractiveRightTextBinding((ConstraintLayout) rootView, imgError, imgTeaAvatar,
          ivSelect, llInput, tvMsgText, tvTime);
    }
    // For example, if tv_msg_text is absent, the message is the prefix followed by a name of the
    // form package:id/tv_msg_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
