/*
 * Binds the activity_exercise layout, whose root is itself the only bound view. bind does no child
 * lookup: it casts the root to FrameLayout and stores that same object as both rootView and
 * container.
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

public final class ActivityExerciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityExerciseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseBinding bind(@NonNull View rootView) {
    // There are no lookups by ID here; the only check is that a root was supplied at all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, so a layout whose top element is not a FrameLayout fails with
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityExerciseBinding((FrameLayout) rootView, container);
  }
}
