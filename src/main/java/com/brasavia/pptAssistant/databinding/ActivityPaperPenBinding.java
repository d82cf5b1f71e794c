/*
 * Gives typed access to the paper-pen screen, whose layout is a single `FrameLayout`. `bind`
 * stores that root twice: once as the private root and once as the public `container` field. No
 * child lookups take place, so the only failures are a null root or a root that is not a
 * `FrameLayout`.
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

public final class ActivityPaperPenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the very same object as `rootView`; content added here goes straight into the root.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityPaperPenBinding(@NonNull FrameLayout rootView,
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
  public static ActivityPaperPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_paper_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperPenBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored; the check
    // fails at once with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so no ID search is needed.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityPaperPenBinding((FrameLayout) rootView, container);
  }
}
