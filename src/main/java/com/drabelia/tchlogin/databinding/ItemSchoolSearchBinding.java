/*
 * Binds the item_school_search layout, a ConstraintLayout root with two required TextViews. Either
 * inflate overload ends in bind, which returns a binding only when tv_phase_name and
 * tv_school_name are both present and otherwise throws a NullPointerException naming the missing
 * one.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemSchoolSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView phaseName;

  @NonNull
  public final TextView schoolName;

  private ItemSchoolSearchBinding(@NonNull ConstraintLayout root, @NonNull TextView phaseName,
      @NonNull TextView schoolName) {
    this.root = root;
    this.phaseName = phaseName;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_school_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // tv_phase_name is checked first, so if both views are missing the error names tv_phase_name.
    missingId: {
      id = ViewIds.tv_phase_name;
      TextView phaseName = ViewBindings.findChildViewById(rootView, id);
      if (phaseName == null) {
        break missingId;
      }

      id = ViewIds.tv_school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ItemSchoolSearchBinding((ConstraintLayout) rootView, phaseName, schoolName);
    }
    // Reached only by a break, with id set to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
