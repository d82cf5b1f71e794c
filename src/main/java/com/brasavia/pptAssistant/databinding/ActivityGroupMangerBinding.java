/*
 * Binds the activity_group_manger layout, whose root ConstraintLayout is itself the content
 * layout. bind searches for no children, so contentLayout and getRoot() return the same object.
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

public final class ActivityGroupMangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView: bind casts the root twice instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ActivityGroupMangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(LayoutIds.activity_group_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMangerBinding bind(@NonNull View rootView) {
    // Besides this explicit null check, the only failure is a ClassCastException when the root is
    // not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new ActivityGroupMangerBinding((ConstraintLayout) rootView, contentLayout);
  }
}
