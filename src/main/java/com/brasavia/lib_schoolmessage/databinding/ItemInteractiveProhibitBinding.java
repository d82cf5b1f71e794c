/*
 * Binds the two children of one inflated item layout: a library SuperTextView and a plain time
 * label. inflate loads the layout, optionally attaches it to a parent, then passes the root to
 * bind. bind requires both children and a ConstraintLayout root, and otherwise fails with an
 * exception.
 */
package com.brasavia.lib_schoolmessage.databinding;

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

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemInteractiveProhibitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveProhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root to it is done below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_interactive_prohibit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveProhibitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.tv_prohibit_content;
      // The result is assigned as SuperTextView, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      SuperTextView tvProhibitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitContent == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is a root that is not a
      // ConstraintLayout.
      return new ItemInteractiveProhibitBinding((ConstraintLayout) rootView, tvProhibitContent,
          tvTime);
    }
    // id holds whichever of the two lookups broke out, tv_prohibit_content first, so its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
