/*
 * Gives typed access to the micro-record screen, a `ConstraintLayout` holding a container frame
 * and a status-bar view. `inflate` creates the tree from `activity_micro_record` and calls `bind`.
 * `bind` looks both children up by ID and stores them with the root. Either child missing ends in
 * a `NullPointerException` naming the first absent ID, and a root of another type fails the cast.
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

public final class ActivityMicroRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Held as a plain `View`, so any widget class placed under `view_status_bar` in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivityMicroRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachment waits for `addView`, so the root is
    // added at most once.
    View root = inflater.inflate(LayoutIds.activity_micro_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    // `fl_container` is checked before `view_status_bar`; with both missing, only `fl_container`
    // is reported.
    missingId: {
      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // wrong root type is noticed.
      return new ActivityMicroRecordBinding((ConstraintLayout) rootView, flContainer,
          viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
