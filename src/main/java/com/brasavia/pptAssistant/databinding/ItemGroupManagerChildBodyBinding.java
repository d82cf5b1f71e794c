/*
 * Binds the item_group_manager_child_body layout, whose ConstraintLayout root holds an ImageView
 * found by ViewIds.iv_student_icon and a TextView found by ViewIds.tv_student_name. inflate
 * produces the tree and passes it to bind, which resolves both children before building the holder
 * of final references.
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

public final class ItemGroupManagerChildBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStudentIcon;

  @NonNull
  public final TextView tvStudentName;

  private ItemGroupManagerChildBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStudentIcon, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.ivStudentIcon = ivStudentIcon;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupManagerChildBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupManagerChildBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so inflate returns the item
    // root. A true attachToParent calls addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_group_manager_child_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupManagerChildBodyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id pointing at that view, so the throw below reports the
    // first missing view rather than a later one.
    missingId: {
      id = ViewIds.iv_student_icon;
      ImageView ivStudentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      // findChildViewById returns a View typed by this assignment. A child of another type throws
      // ClassCastException here rather than giving null.
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemGroupManagerChildBodyBinding((ConstraintLayout) rootView, ivStudentIcon,
          tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
