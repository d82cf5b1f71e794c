/*
 * Binds the user_function_my_class layout, whose root view is its only exposed member. bind makes
 * no child lookups: after a null check it casts the root, so getRoot and rootLayout return the
 * same ConstraintLayout. inflate defers to inflateWithParent with no parent, and both routes
 * finish in bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class UserFunctionMyClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private UserFunctionMyClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFunctionMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static UserFunctionMyClassBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree. A given parent still supplies
    // layout parameters, and attaching happens below only when requested.
    View root = inflater.inflate(LayoutIds.user_function_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFunctionMyClassBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new UserFunctionMyClassBinding((ConstraintLayout) rootView, rootLayout);
  }
}
