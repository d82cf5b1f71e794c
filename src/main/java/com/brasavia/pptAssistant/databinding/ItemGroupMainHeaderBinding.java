/*
 * Binds the item_group_main_header layout, a RelativeLayout root holding an ImageView found by
 * ViewIds.img_edit and a TextView found by ViewIds.tv_group_title. inflate creates the tree and
 * hands it to bind. bind checks each child in turn and builds the holder only when both exist.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemGroupMainHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvGroupTitle;

  private ItemGroupMainHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEdit,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the layout params come from the parent, while
    // the call returns the item view itself. addView then attaches it when asked.
    View root = inflater.inflate(LayoutIds.item_group_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_edit, then tv_group_title, and the first null breaks here. So
    // the exception names only the first missing view: tv_group_title is reported only if img_edit
    // was found.
    missingId: {
      id = ViewIds.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      return new ItemGroupMainHeaderBinding((RelativeLayout) rootView, imgEdit, tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
