package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Holds the LinearLayout root of ppt_control_bottom_layout and nine required LinearLayout
 * children. Each field is set once through bind and is non-null afterwards.
 */
public final class PptControlBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout explainLayout;

  @NonNull
  public final LinearLayout foldLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final LinearLayout physicaPlatformLayout;

  @NonNull
  public final LinearLayout pizhuLayout;

  @NonNull
  public final LinearLayout resourceLayout;

  @NonNull
  public final LinearLayout whiteBoardLayout;

  private PptControlBottomLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout closeLayout, @NonNull LinearLayout explainLayout,
      @NonNull LinearLayout foldLayout, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout markLayout, @NonNull LinearLayout physicaPlatformLayout,
      @NonNull LinearLayout pizhuLayout, @NonNull LinearLayout resourceLayout,
      @NonNull LinearLayout whiteBoardLayout) {
    this.rootLayout = rootLayout;
    this.closeLayout = closeLayout;
    this.explainLayout = explainLayout;
    this.foldLayout = foldLayout;
    this.inputLayout = inputLayout;
    this.markLayout = markLayout;
    this.physicaPlatformLayout = physicaPlatformLayout;
    this.pizhuLayout = pizhuLayout;
    this.resourceLayout = resourceLayout;
    this.whiteBoardLayout = whiteBoardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PptControlBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptControlBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind receives the inflated root
    // rather than the parent. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.ppt_control_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptControlBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Here id is assigned before each lookup, so when a break leaves the block it already holds
      // the id that failed. Keep that order when adding a view.
      id = ViewIds.close;
      LinearLayout closeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = ViewIds.explain;
      LinearLayout explainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = ViewIds.fold;
      LinearLayout foldLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (foldLayout == null) {
        break missingId;
      }

      id = ViewIds.input;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.mark;
      LinearLayout markLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = ViewIds.physica_platform;
      LinearLayout physicaPlatformLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (physicaPlatformLayout == null) {
        break missingId;
      }

      id = ViewIds.pizhu;
      LinearLayout pizhuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pizhuLayout == null) {
        break missingId;
      }

      id = ViewIds.resource;
      LinearLayout resourceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resourceLayout == null) {
        break missingId;
      }

      id = ViewIds.white_board;
      LinearLayout whiteBoardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardLayout == null) {
        break missingId;
      }

      // Casts the root itself. A root that is not a LinearLayout throws ClassCastException instead
      // of the missing-view error.
      return new PptControlBottomLayoutBinding((LinearLayout) rootView, closeLayout, explainLayout,
          foldLayout, inputLayout, markLayout, physicaPlatformLayout, pizhuLayout, resourceLayout,
          whiteBoardLayout);
    }
    // Reached only through a break. Views after the failed one were never looked up, so only the
    // first missing id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
