/*
 * Binds the activity_func layout, which has a RelativeLayout root. bind fetches a required
 * FrameLayout container and a mask view, then wraps the mask in its own MarkWaitLayoutBinding.
 * Callers reach the mask's views through that nested binding, not through raw lookups.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityFuncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a nested binding, not a View; it is built from the view found under ViewIds.view_mask.
   */
  @NonNull
  public final MarkWaitLayoutBinding viewMask;

  private ActivityFuncBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull MarkWaitLayoutBinding viewMask) {
    this.rootView = rootView;
    this.container = container;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(LayoutIds.activity_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.view_mask;
      // Fetched as a plain View because it is only handed to MarkWaitLayoutBinding.bind. If the id
      // is missing, the code breaks out before that call.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }
      MarkWaitLayoutBinding binding_viewMask = MarkWaitLayoutBinding.bind(viewMask);

      return new ActivityFuncBinding((RelativeLayout) rootView, container, binding_viewMask);
    }
    // id is whichever of container or view_mask was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
