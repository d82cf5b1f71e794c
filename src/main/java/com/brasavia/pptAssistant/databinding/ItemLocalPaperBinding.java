/*
 * Binds the item_local_paper layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the image and text children by id and keeps them, with the root, in
 * an object whose fields are final. The root ConstraintLayout is held twice: privately behind
 * getRoot and publicly as layout. If a required child is not found, bind builds no object and
 * throws an exception that names the id it could not find.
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

public final class ItemLocalPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textbookTitle;

  private ItemLocalPaperBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull ImageView icon,
      @NonNull TextView textbookTitle) {
    this.root = root;
    this.layout = layout;
    this.icon = icon;
    this.textbookTitle = textbookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLocalPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root LayoutParams that suit that
    // parent. Attaching happens separately below, so calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_local_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout field is the root itself rather than a child, so it is cast before any lookup.
      // A root of any other type throws ClassCastException here, before any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.imv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_textbook_title;
      TextView textbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (textbookTitle == null) {
        break missingId;
      }

      return new ItemLocalPaperBinding((ConstraintLayout) rootView, layout, icon, textbookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
