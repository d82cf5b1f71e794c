/*
 * Holds the two views of a prohibit notice item in the chat list: a SuperTextView for the notice
 * and a time label. inflate creates the item from its layout and passes the root to bind. bind
 * finds both children, throwing a NullPointerException named after the first missing one, and only
 * then builds the binding through its private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemInteractiveProhibitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SuperTextView, so a view of another class under tv_prohibit_content makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView tvProhibitContent;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveProhibitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvProhibitContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvProhibitContent = tvProhibitContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveProhibitBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveProhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.item_interactive_prohibit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveProhibitBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // tv_prohibit_content is checked before tv_time, so a layout missing both reports
    // tv_prohibit_content.
    missingId: {
      id = ViewIds.tv_prohibit_content;
      SuperTextView tvProhibitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitContent == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Because the cast follows both lookups, a root that is not a ConstraintLayout fails with
      // ClassCastException only after both children were found.
      return new ItemInteractiveProhibitBinding((ConstraintLayout) rootView, tvProhibitContent,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
