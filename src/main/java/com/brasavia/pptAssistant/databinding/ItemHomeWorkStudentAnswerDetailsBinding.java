/*
 * Binds a row layout whose twelve required children (two plain background views, three guidelines,
 * three SortArrowView instances, three text views and a marker view) become typed final fields
 * beside the ConstraintLayout root. inflate loads the layout and hands its root to bind. bind
 * resolves each id in a fixed order and either constructs the binding or throws with the resource
 * name of the first id it could not find. SortArrowView comes from the app's own homework report
 * package, so the layout must declare that class for the three sa_ ids.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.check.report.view.SortArrowView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkStudentAnswerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundBlue;

  @NonNull
  public final View backgroundWhite;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The three SortArrowView fields share their suffixes with the three text views; the binding
   * only stores them and adds no behavior linking them.
   */
  @NonNull
  public final SortArrowView saName;

  @NonNull
  public final SortArrowView saScore;

  @NonNull
  public final SortArrowView saTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewMarkHeader;

  /**
   * Only bind builds instances, so every field here has already been checked to be non-null.
   */
  private ItemHomeWorkStudentAnswerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundBlue, @NonNull View backgroundWhite, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull SortArrowView saName,
      @NonNull SortArrowView saScore, @NonNull SortArrowView saTime, @NonNull TextView tvName,
      @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.backgroundBlue = backgroundBlue;
    this.backgroundWhite = backgroundWhite;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.saName = saName;
    this.saScore = saScore;
    this.saTime = saTime;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach false so parent only supplies layout params; when
   * attachToParent is true, addView attaches the row and then needs a non-null parent.
   */
  @NonNull
  public static ItemHomeWorkStudentAnswerDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_student_answer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentAnswerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Suppose background_blue and background_white resolve but guideline_1 does not: the break
    // leaves id equal to guideline_1, so the message names it and the nine later lookups are
    // skipped.
    missingId: {
      id = ViewIds.background_blue;
      View backgroundBlue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlue == null) {
        break missingId;
      }

      id = ViewIds.background_white;
      View backgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWhite == null) {
        break missingId;
      }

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

      // findChildViewById returns the requested type through an unchecked generic cast, so an
      // element of another class under sa_name throws ClassCastException at this assignment
      // instead of reaching the null check.
      id = ViewIds.sa_name;
      SortArrowView saName = ViewBindings.findChildViewById(rootView, id);
      if (saName == null) {
        break missingId;
      }

      id = ViewIds.sa_score;
      SortArrowView saScore = ViewBindings.findChildViewById(rootView, id);
      if (saScore == null) {
        break missingId;
      }

      id = ViewIds.sa_time;
      SortArrowView saTime = ViewBindings.findChildViewById(rootView, id);
      if (saTime == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a ConstraintLayout, matching the type
      // getRoot returns.
      return new ItemHomeWorkStudentAnswerDetailsBinding((ConstraintLayout) rootView,
          backgroundBlue, backgroundWhite, guideline1, guideline2, guideline3, saName, saScore,
          saTime, tvName, tvScore, tvTime, viewMarkHeader);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, and that
    // exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
