/*
 * Binds the item_group_student_with_delete layout: a ConstraintLayout root with two ImageViews
 * (ViewIds.img_delete, ViewIds.img_student_icon) and a TextView (ViewIds.tv_student_name). inflate
 * creates the tree, and bind finds the three children in turn. bind returns a holder of final
 * references, or throws on the first child that is missing.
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

public final class ItemGroupStudentWithDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final TextView tvStudentName;

  private ItemGroupStudentWithDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgStudentIcon,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgStudentIcon = imgStudentIcon;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupStudentWithDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupStudentWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the item root rather than the parent. A true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_group_student_with_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupStudentWithDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is img_delete, img_student_icon, tv_student_name, and a break leaves id at
    // the failed lookup. With img_delete present and img_student_icon absent, the error names
    // img_student_icon.
    missingId: {
      id = ViewIds.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = ViewIds.img_student_icon;
      // A child under this id that is not an ImageView throws ClassCastException at this
      // assignment instead of breaking out.
      ImageView imgStudentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemGroupStudentWithDeleteBinding((ConstraintLayout) rootView, imgDelete,
          imgStudentIcon, tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
