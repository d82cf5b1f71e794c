/*
 * Wraps a view tree inflated from the user_function_multi_subject_setting layout and exposes its
 * ConstraintLayout root, an ImageView and a TextView. Callers can use inflate or
 * inflateWithParent, which both end in bind, or call bind on a tree they already hold. bind looks
 * up each child by id and builds the object only when every child is present, so a constructed
 * binding never holds a missing view.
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

public final class UserFunctionFenleLioSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView valueText;

  private UserFunctionFenleLioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightIcon, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFunctionFenleLioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static UserFunctionFenleLioSettingBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so a given parent only supplies layout parameters.
    // Attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.user_function_multi_subject_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFunctionFenleLioSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still holds the id that was not found.
    // For example, if iv_right_icon is present but tv_value is absent, the message names tv_value.
    missingId: {
      id = ViewIds.iv_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserFunctionFenleLioSettingBinding((ConstraintLayout) rootView, rightIcon,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
