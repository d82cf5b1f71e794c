/*
 * Wraps an inflated item_interactive_student layout so callers reach its six child views through
 * typed final fields instead of repeated lookups. Both inflate methods end in bind, and callers
 * can also pass an already inflated root to bind directly. bind resolves each child by ID in a
 * fixed order and builds the instance only when every lookup succeeds, so a constructed binding
 * never holds a null field.
 */
package com.brasavia.lib_schoolmessage.databinding;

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

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * Class of view binding.
 */
public final class ItemInteractiveStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final TextView tvStudentLastTime;

  @NonNull
  public final TextView tvStudentMsg;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final View viewIsReadMark;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private ItemInteractiveStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imgStudentIcon,
      @NonNull TextView tvStudentLastTime, @NonNull TextView tvStudentMsg,
      @NonNull TextView tvStudentName, @NonNull View viewIsReadMark) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgStudentIcon = imgStudentIcon;
    this.tvStudentLastTime = tvStudentLastTime;
    this.tvStudentMsg = tvStudentMsg;
    this.tvStudentName = tvStudentName;
    this.viewIsReadMark = viewIsReadMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the inflater returns the item root;
    // the parent only supplies layout parameters, and the manual addView below means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_interactive_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveStudentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view not
    // found; for example, with tv_student_msg absent, the first three lookups succeed and the
    // message names tv_student_msg.
    missingId: {
      id = ViewIds.Guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.img_student_icon;
      ImageView imgStudentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentIcon == null) {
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

      id = ViewIds.view_is_read_mark;
      View viewIsReadMark = ViewBindings.findChildViewById(rootView, id);
      if (viewIsReadMark == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ItemInteractiveStudentBinding((ConstraintLayout) rootView, guideline,
          imgStudentIcon, tvStudentLastTime, tvStudentMsg, tvStudentName, viewIsReadMark);
    }
    // Reached only through a break, so getResourceName turns the ID of the failed lookup into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
