/*
 * Binds the activity_interactive layout, whose FrameLayout root is itself the interactive
 * container. bind searches for no children, so interactiveContainer and getRoot() return the same
 * object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ActivityInteractiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; no child lookup is involved.
   */
  @NonNull
  public final FrameLayout interactiveContainer;

  private ActivityInteractiveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout interactiveContainer) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractiveBinding bind(@NonNull View rootView) {
    // Besides this null check, the only failure is a ClassCastException when the root is not a
    // FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout interactiveContainer = (FrameLayout) rootView;

    return new ActivityInteractiveBinding((FrameLayout) rootView, interactiveContainer);
  }
}
