/*
 * Binds a row layout whose thirteen required children (five guidelines, an ImageView, a
 * SuperTextView, five text views and a plain view) become typed final fields beside the
 * ConstraintLayout root. The inflate overloads load the layout and pass its root to bind. bind
 * checks each id in order and either builds the binding through the private constructor or throws,
 * naming the first id it could not find. The guidelines are bound too, so removing one from the
 * layout makes bind throw even if no caller reads that field.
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

public final class ItemHomeWorkStudentAnswerBodyBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its ConstraintLayout type comes from the cast at the
   * end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imgNextArrow;

  /**
   * Typed as the library's SuperTextView, so the element under stv_redo must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView redo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoPass;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only place that creates instances; arguments are stored as given, in
   * the same order bind collects them.
   */
  private ItemHomeWorkStudentAnswerBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView imgNextArrow,
      @NonNull SuperTextView redo, @NonNull TextView tvName, @NonNull TextView tvNoPass,
      @NonNull TextView tvPass, @NonNull TextView tvScore, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imgNextArrow = imgNextArrow;
    this.redo = redo;
    this.tvName = tvName;
    this.tvNoPass = tvNoPass;
    this.tvPass = tvPass;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call; the attachToParent flag is honored by addView
    // below, which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(LayoutIds.item_home_work_student_answer_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerBodyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id pointing at the view that
    // was not found; the twelve lookups after guideline_1 run only if every earlier one succeeded.
    missingId: {
      id = ViewIds.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ViewIds.guideline_5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = ViewIds.img_next_arrow;
      ImageView imgNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNextArrow == null) {
        break missingId;
      }

      // Ids such as stv_redo, tv_name and tv_score also appear in other row bindings, but each
      // lookup searches only the views under this rootView.
      id = ViewIds.stv_redo;
      SuperTextView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_no_pass;
      TextView tvNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPass == null) {
        break missingId;
      }

      id = ViewIds.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHomeWorkStudentAnswerBodyBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, guideline5, imgNextArrow, redo, tvName, tvNoPass,
          tvPass, tvScore, tvTime, viewLine);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
