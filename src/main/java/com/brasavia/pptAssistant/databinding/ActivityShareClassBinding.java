/*
 * Gives typed access to the share-class screen, whose layout is a single `FrameLayout` held both
 * as the root and as `container`. `inflate` builds it from `activity_share_class` and calls
 * `bind`. `bind` does no child lookups, so the only failures are a null root or a root that is not
 * a `FrameLayout`.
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

public final class ActivityShareClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as `rootView`, so anything placed here goes straight into the root.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityShareClassBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_share_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareClassBinding bind(@NonNull View rootView) {
    // A cast lets null pass, so this check is what rejects a null root before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so no ID is searched.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityShareClassBinding((FrameLayout) rootView, container);
  }
}
