/*
 * Gives typed access to the resource screen, a `ConstraintLayout` containing one frame used as a
 * content container. `inflate` builds the tree from `activity_resource` and calls `bind`. `bind`
 * looks up the frame by ID and wraps it with the root. If the frame is absent, a
 * `NullPointerException` names its ID. A root that is not a `ConstraintLayout` fails the cast.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ActivityResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose ID is `fl_resource`; the field name and the ID differ, so renaming
   * either side must keep this lookup in step.
   */
  @NonNull
  public final FrameLayout resourceContainer;

  private ActivityResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout resourceContainer) {
    this.rootView = rootView;
    this.resourceContainer = resourceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching happens only through `addView`, so the
    // root is never added twice.
    View root = inflater.inflate(LayoutIds.activity_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    // With a single lookup, the break can only leave `id` at `fl_resource`, so that is the only
    // name this message can carry.
    missingId: {
      id = ViewIds.fl_resource;
      FrameLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      // The frame is found before the root is cast, so a missing frame is reported even when the
      // root type is also wrong.
      return new ActivityResourceBinding((ConstraintLayout) rootView, resourceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
