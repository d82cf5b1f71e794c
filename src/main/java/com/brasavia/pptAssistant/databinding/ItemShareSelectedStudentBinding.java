/*
 * Binds a selected-student row: a ConstraintLayout root with a guideline, a delete icon, a class
 * name label and a student name label. inflate always routes through bind, which searches for the
 * four children in a fixed order and builds the binding only if every one is found. Otherwise it
 * throws NullPointerException carrying the resource name of the first absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemShareSelectedStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDelete;

  /**
   * This is the root view itself, so it equals getRoot. bind casts it instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStudentName;

  private ItemShareSelectedStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout layout, @NonNull TextView tvClassName,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivDelete = ivDelete;
    this.layout = layout;
    this.tvClassName = tvClassName;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectedStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectedStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. The row is attached here,
    // after inflation, when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_share_selected_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSelectedStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root is cast only after the guideline and delete icon are found. A missing one of
      // those is therefore reported before a root of the wrong type would raise
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemShareSelectedStudentBinding((ConstraintLayout) rootView, guideline, ivDelete,
          layout, tvClassName, tvStudentName);
    }
    // Turns the last id assigned before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
