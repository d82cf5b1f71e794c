/*
 * Binds the item_group_student_body layout, a ConstraintLayout root with an ImageView found by
 * ViewIds.img_student_icon and a TextView found by ViewIds.tv_student_name. inflate creates the
 * tree and passes it to bind, which builds the holder only when both children are found.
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

public final class ItemGroupStudentBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final TextView tvStudentName;

  private ItemGroupStudentBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStudentIcon, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.imgStudentIcon = imgStudentIcon;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupStudentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupStudentBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the item view and not the parent is returned. The manual addView
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_group_student_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupStudentBodyBinding bind(@NonNull View rootView) {
    int id;
    // If img_student_icon is missing, the break fires before tv_student_name is looked up. id
    // still holds img_student_icon, and the error names it.
    missingId: {
      id = ViewIds.img_student_icon;
      ImageView imgStudentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemGroupStudentBodyBinding((ConstraintLayout) rootView, imgStudentIcon,
          tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
