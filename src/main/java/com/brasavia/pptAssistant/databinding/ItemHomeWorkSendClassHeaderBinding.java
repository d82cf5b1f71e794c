/*
 * Binds a row layout with a LinearLayout root holding an image and a text view. bind first casts
 * the root into layout, so layout and getRoot() return the same LinearLayout. It then looks up the
 * two children by ID and throws a NullPointerException naming the first one missing. The inflate
 * overloads inflate against the parent for layout params, attach only when asked, and pass the
 * root to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSendClassHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView header;

  private ItemHomeWorkSendClassHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull ImageView icon, @NonNull TextView header) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSendClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSendClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_send_class_header, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSendClassHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either child
      // lookup runs.
      LinearLayout layout = (LinearLayout) rootView;

      id = ViewIds.iv_header;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ItemHomeWorkSendClassHeaderBinding((LinearLayout) rootView, layout, icon, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
