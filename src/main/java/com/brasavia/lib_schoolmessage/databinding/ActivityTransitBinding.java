/*
 * Binds the activity_transit layout and exposes only its FrameLayout root. bind checks the root
 * for null and casts it, with no child lookups.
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

public final class ActivityTransitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private ActivityTransitBinding(@NonNull FrameLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTransitBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, is returned. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new ActivityTransitBinding((FrameLayout) rootView);
  }

  @NonNull
  public static ActivityTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters.
    return inflateAttached(inflater, null, false);
  }
}
