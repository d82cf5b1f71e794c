/*
 * Binds a row layout with a ConstraintLayout root holding an image, three text views and two plain
 * views. Unlike the other child fields, layout is not looked up by ID: bind casts the root itself
 * into it, so layout and getRoot() give the same object. The inflate overloads inflate the layout
 * with the parent for layout params, add it to the parent only when asked, and call bind. bind
 * checks each child ID in turn and throws a NullPointerException naming the first one that is
 * missing.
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

public final class ItemHomeWorkSendClassBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, reachable through a public field instead of only through
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView alreadyClosed;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView number;

  @NonNull
  public final View divider;

  @NonNull
  public final View background;

  private ItemHomeWorkSendClassBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView icon, @NonNull TextView alreadyClosed,
      @NonNull TextView body, @NonNull TextView number, @NonNull View divider,
      @NonNull View background) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.alreadyClosed = alreadyClosed;
    this.body = body;
    this.number = number;
    this.divider = divider;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSendClassBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSendClassBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_send_class_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSendClassBodyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-ID report.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.iv_body;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_already_close;
      TextView alreadyClosed = ViewBindings.findChildViewById(rootView, id);
      if (alreadyClosed == null) {
        break missingId;
      }

      id = ViewIds.tv_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.tv_num;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The view with the ID view is bound to the field divider, and if it is missing the error
      // names view.
      id = ViewIds.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts give the same reference, now stored in
      // both rootView and layout.
      return new ItemHomeWorkSendClassBodyBinding((ConstraintLayout) rootView, layout, icon,
          alreadyClosed, body, number, divider, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
