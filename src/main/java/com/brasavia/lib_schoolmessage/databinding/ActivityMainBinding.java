/*
 * Binds the activity_main layout. Its FrameLayout root is exposed both as the root and as
 * contentLayout, so no child views are looked up. Both inflate paths end in bind.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutIds;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Same view as rootLayout, cast from the layout root.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivityMainBinding((FrameLayout) rootView, contentLayout);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without parent-generated layout parameters.
    return inflateAttached(inflater, null, false);
  }
}
