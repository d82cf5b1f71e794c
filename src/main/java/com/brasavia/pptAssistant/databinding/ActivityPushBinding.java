/*
 * Gives typed access to the push screen, whose layout is one `FrameLayout` with no bound children.
 * `inflate` builds it from `activity_push` and `bind` wraps the root after a null check. A root of
 * another type fails the cast.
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

public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root is the only state, so a binding here exposes nothing beyond `getRoot`.
   */
  private ActivityPushBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    // The cast below would let null through, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPushBinding((FrameLayout) rootView);
  }
}
