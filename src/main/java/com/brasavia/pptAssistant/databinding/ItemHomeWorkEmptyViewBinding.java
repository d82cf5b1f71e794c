/*
 * Provides the views of the item_home_work_empty_view layout, a ConstraintLayout root with a bg
 * view and two text views, through final fields. The inflate methods create the view tree and call
 * bind, which finds the three children or throws, naming the first absent id.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvToCreate;

  private ItemHomeWorkEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvToCreate) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvToCreate = tvToCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root rather than the parent reaches bind.
    // attachToParent true then adds it, and requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.bg;
      // bg is typed only as View, so any view type with this id is accepted.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_to_create;
      TextView tvToCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvToCreate == null) {
        break missingId;
      }

      // The lookups above do not check the root's type, so a root of another type throws
      // ClassCastException here.
      return new ItemHomeWorkEmptyViewBinding((ConstraintLayout) rootView, bg, tvEmptyTitle,
          tvToCreate);
    }
    // id is still the one whose lookup returned null, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
