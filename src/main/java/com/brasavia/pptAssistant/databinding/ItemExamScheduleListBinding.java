/*
 * Binds one list item layout to typed fields: a ConstraintLayout root and eight required children.
 * These are two plain views, four TextViews and two SuperTextViews. Both inflate overloads hand
 * the new view to bind, which looks up the children by id in a fixed order. The root is cast only
 * when the binding is constructed, after all lookups succeed. The first child not found ends bind
 * with a NullPointerException that names its resource, so a caller gets either a complete binding
 * or an exception.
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

public final class ItemExamScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View; bind finds it under id line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvExamSubject;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvExamTitle;

  /**
   * tvExamType and tvProcess use the library SuperTextView; a view of another class under these
   * ids fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final SuperTextView tvExamType;

  @NonNull
  public final SuperTextView tvProcess;

  /**
   * Typed as plain View rather than TextView, so text methods need an explicit cast by the caller.
   */
  @NonNull
  public final View tvWorkCreateTime;

  @NonNull
  public final TextView tvWorkEndTime;

  /**
   * Private; bind calls it only after each of the eight lookups returned non-null.
   */
  private ItemExamScheduleListBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull TextView tvExamSubject, @NonNull TextView tvExamTime,
      @NonNull TextView tvExamTitle, @NonNull SuperTextView tvExamType,
      @NonNull SuperTextView tvProcess, @NonNull View tvWorkCreateTime,
      @NonNull TextView tvWorkEndTime) {
    this.root = root;
    this.line = line;
    this.tvExamSubject = tvExamSubject;
    this.tvExamTime = tvExamTime;
    this.tvExamTitle = tvExamTitle;
    this.tvExamType = tvExamType;
    this.tvProcess = tvProcess;
    this.tvWorkCreateTime = tvWorkCreateTime;
    this.tvWorkEndTime = tvWorkEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemExamScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while attachToParent is false. Passing true with a null
   * parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ItemExamScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_exam_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamScheduleListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // No cast happens before the lookups, so a missing child is reported even if the root's type
    // is wrong. That type is checked only at the constructor call.
    missingId: {
      // The order fixes which id is reported; with tv_exam_time and tv_process both missing, the
      // message names tv_exam_time.
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_subject;
      TextView tvExamSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_title;
      TextView tvExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_type;
      SuperTextView tvExamType = ViewBindings.findChildViewById(rootView, id);
      if (tvExamType == null) {
        break missingId;
      }

      id = ViewIds.tv_process;
      SuperTextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = ViewIds.tv_work_create_time;
      View tvWorkCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_end_time;
      TextView tvWorkEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkEndTime == null) {
        break missingId;
      }

      return new ItemExamScheduleListBinding((ConstraintLayout) rootView, line, tvExamSubject,
          tvExamTime, tvExamTitle, tvExamType, tvProcess, tvWorkCreateTime, tvWorkEndTime);
    }
    // Converts the saved numeric id to a package:type/entry name, so a missing tv_work_end_time
    // gives a message ending in id/tv_work_end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
