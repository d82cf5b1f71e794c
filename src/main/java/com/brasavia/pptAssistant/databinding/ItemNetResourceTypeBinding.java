/*
 * Binds the resource type item, a ConstraintLayout root holding one SuperTextView.
 * inflateWithParent inflates the layout and passes it to bind, which finds that single child
 * before building the instance.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemNetResourceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView resourceTypeButton;

  private ItemNetResourceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView resourceTypeButton) {
    this.rootView = rootView;
    this.resourceTypeButton = resourceTypeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetResourceTypeBinding inflateWithParent(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached, so the parent, if any, only gives layout params. A true attachToParent
    // needs a non-null parent.
    View inflate = inflater.inflate(LayoutIds.item_net_resource_type, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemNetResourceTypeBinding bind(@NonNull View view) {
    // Breaks out when the view is missing, and its ID is then reported.
    int id;
    missingId: {
      id = ViewIds.stv_resource_type;
      SuperTextView resourceTypeButton = ViewBindings.findChildViewById(view, id);
      if (resourceTypeButton == null) {
        break missingId;
      }

      // The cast is applied after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemNetResourceTypeBinding((ConstraintLayout) view, resourceTypeButton);
    }
    // With only one lookup, id is stv_resource_type whenever this line runs.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNetResourceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the item is returned unattached.
    return inflateWithParent(inflater, null, false);
  }
}
