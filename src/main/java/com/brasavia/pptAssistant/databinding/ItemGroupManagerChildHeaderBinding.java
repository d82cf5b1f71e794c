/*
 * Binds the item_group_manager_child_header layout: a ConstraintLayout root with an ImageView
 * (ViewIds.iv_state), a SuperTextView (ViewIds.tv_edit) and a TextView (ViewIds.tv_group_title).
 * inflate builds the tree, and bind resolves the three children in a fixed order. bind returns a
 * holder of final references, or throws on the first child that is missing.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemGroupManagerChildHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final SuperTextView tvEdit;

  @NonNull
  public final TextView tvGroupTitle;

  private ItemGroupManagerChildHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivState, @NonNull SuperTextView tvEdit, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvEdit = tvEdit;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupManagerChildHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupManagerChildHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item view itself. The optional addView follows and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_group_manager_child_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupManagerChildHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_state, tv_edit, tv_group_title. If iv_state is found but tv_edit is
    // not, the break leaves id at tv_edit and the error names that resource.
    missingId: {
      id = ViewIds.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      // A view under tv_edit that is not a SuperTextView throws ClassCastException here instead of
      // reaching the missing-view error.
      SuperTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      return new ItemGroupManagerChildHeaderBinding((ConstraintLayout) rootView, ivState, tvEdit,
          tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
