/*
 * Binds the home item layout, whose ConstraintLayout root carries an icon image and a text view.
 * inflateWithParent inflates the layout and hands the result to bind, which looks up both children
 * and builds the instance only when each is found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMirrorHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it twice, so this is not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView itemText;

  private ItemMirrorHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView iconImage, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.layout = layout;
    this.iconImage = iconImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMirrorHomeBinding inflateWithParent(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, only supplies layout params. Adding to it happens below and needs a
    // non-null parent.
    View inflate = inflater.inflate(LayoutIds.item_mirror_home, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemMirrorHomeBinding bind(@NonNull View view) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) view;
      id = ViewIds.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.tv_item;
      TextView itemText = ViewBindings.findChildViewById(view, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemMirrorHomeBinding((ConstraintLayout) view, layout, iconImage, itemText);
    }
    // id holds the last ID tried, so if iv_icon is found but tv_item is not, the message names
    // tv_item.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMirrorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
