/*
 * Holds the views of the add micro course item layout: two SuperTextViews and a title TextView
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks each id in turn and either returns a binding with all three views or throws,
 * naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkAddMicroCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SuperTextView from the coorchice library, as is lookMicroCourse; it is bound from the id
   * stv_add_micro_course, so the field name drops the stv prefix.
   */
  @NonNull
  public final SuperTextView addMicroCourse;

  @NonNull
  public final SuperTextView lookMicroCourse;

  /**
   * Bound from tv_answer_title as a plain TextView.
   */
  @NonNull
  public final TextView answerTitle;

  private ItemHomeWorkAddMicroCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView addMicroCourse, @NonNull SuperTextView lookMicroCourse,
      @NonNull TextView answerTitle) {
    this.rootView = rootView;
    this.addMicroCourse = addMicroCourse;
    this.lookMicroCourse = lookMicroCourse;
    this.answerTitle = answerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkAddMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkAddMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_add_micro_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAddMicroCourseBinding bind(@NonNull View rootView) {
    // On the first missing child view, the label is left with the id that was not found.
    int id;
    // Order is stv_add_micro_course, stv_look_micro_course, tv_answer_title; if both
    // SuperTextViews are missing, the add id is the one named.
    missingId: {
      id = ViewIds.stv_add_micro_course;
      SuperTextView addMicroCourse = ViewBindings.findChildViewById(rootView, id);
      if (addMicroCourse == null) {
        break missingId;
      }

      id = ViewIds.stv_look_micro_course;
      SuperTextView lookMicroCourse = ViewBindings.findChildViewById(rootView, id);
      if (lookMicroCourse == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_title;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      return new ItemHomeWorkAddMicroCourseBinding((ConstraintLayout) rootView, addMicroCourse,
          lookMicroCourse, answerTitle);
    }
    // getResourceName turns the int id into a name such as package:id/tv_answer_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
