/*
 * Binds an item layout with a ConstraintLayout root and eleven required children: two Guidelines,
 * two ImageViews, two SuperTextViews, four TextViews and one plain View. inflate builds the view
 * tree, and bind then looks each child up by id in the order the fields are declared. The binding
 * is constructed only after all eleven lookups succeed; the first absent id stops the search and
 * is reported in a NullPointerException. Because every field is final and non-null, holders can
 * use the fields directly without null checks once bind has returned.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemInteractiveStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final ImageView imvProhibit;

  @NonNull
  public final SuperTextView stvBlackStroke;

  @NonNull
  public final SuperTextView tvClassName;

  @NonNull
  public final TextView tvStudentLastTime;

  @NonNull
  public final TextView tvStudentMsg;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final View viewIsReadMark;

  /**
   * Private, with twelve parameters whose order bind must match exactly.
   */
  private ItemInteractiveStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView imgStudentIcon, @NonNull ImageView imvProhibit,
      @NonNull SuperTextView stvBlackStroke, @NonNull SuperTextView tvClassName,
      @NonNull TextView tvStudentLastTime, @NonNull TextView tvStudentMsg,
      @NonNull TextView tvStudentName, @NonNull TextView tvTarget, @NonNull View viewIsReadMark) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgStudentIcon = imgStudentIcon;
    this.imvProhibit = imvProhibit;
    this.stvBlackStroke = stvBlackStroke;
    this.tvClassName = tvClassName;
    this.tvStudentLastTime = tvStudentLastTime;
    this.tvStudentMsg = tvStudentMsg;
    this.tvStudentName = tvStudentName;
    this.tvTarget = tvTarget;
    this.viewIsReadMark = viewIsReadMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root is not attached anywhere.
   */
  @NonNull
  public static ItemInteractiveStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent without
    // adding it; a later addView does the attaching.
    View root = inflater.inflate(LayoutIds.item_interactive_student, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveStudentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out reports exactly the id that failed. For
    // example, with the first ten children present and view_is_read_mark missing, id ends as
    // ViewIds.view_is_read_mark and the message names that entry.
    missingId: {
      // The ids ViewIds.Guideline and ViewIds.Guideline2 are spelled differently from the fields
      // guideline and guideline2 they fill.
      id = ViewIds.Guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.Guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.img_student_icon;
      ImageView imgStudentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentIcon == null) {
        break missingId;
      }

      id = ViewIds.imv_prohibit;
      ImageView imvProhibit = ViewBindings.findChildViewById(rootView, id);
      if (imvProhibit == null) {
        break missingId;
      }

      id = ViewIds.stv_black_stroke;
      // The generic lookup takes its type from the assignment, so a view with this id that is not
      // a SuperTextView throws ClassCastException here, not the missing-id error.
      SuperTextView stvBlackStroke = ViewBindings.findChildViewById(rootView, id);
      if (stvBlackStroke == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      SuperTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_student_last_time;
      TextView tvStudentLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentLastTime == null) {
        break missingId;
      }

      id = ViewIds.tv_student_msg;
      TextView tvStudentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = ViewIds.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = ViewIds.view_is_read_mark;
      // Bound as a plain View, so a view of any class with this id satisfies the lookup.
      View viewIsReadMark = ViewBindings.findChildViewById(rootView, id);
      if (viewIsReadMark == null) {
        break missingId;
      }

      // Several arguments share a type (the two Guidelines, the two SuperTextViews, the four
      // TextViews), so a swapped order would compile yet bind the wrong views.
      return new ItemInteractiveStudentBinding((ConstraintLayout) rootView, guideline, guideline2,
          imgStudentIcon, imvProhibit, stvBlackStroke, tvClassName, tvStudentLastTime, tvStudentMsg,
          tvStudentName, tvTarget, viewIsReadMark);
    }
    // getResourceName yields a package:type/entry string, which is appended to the fixed prefix to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
