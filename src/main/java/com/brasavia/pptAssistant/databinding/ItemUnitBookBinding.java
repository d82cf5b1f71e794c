/*
 * Binds the views of the item_unit_book layout, a ConstraintLayout holding a choose icon, an icon
 * and a title text. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id and either returns a binding holding all of them or throws an error naming the first
 * id that was not found.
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

public final class ItemUnitBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private ItemUnitBookBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull ImageView chooseIcon, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.root = root;
    this.layout = layout;
    this.chooseIcon = chooseIcon;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUnitBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent supplies only layout parameters; the view is added
    // below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_unit_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitBookBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, with id still holding the id
    // being searched; for example, if iv_choose is found but iv_icon is not, the message names
    // iv_icon.
    missingId: {
      // A root of another class fails with ClassCastException here, before any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.iv_choose;
      ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemUnitBookBinding((ConstraintLayout) rootView, layout, chooseIcon, icon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemUnitBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
