/*
 * Binds a row layout whose nine required children (three guidelines, a SuperTextView, four text
 * views and a plain view) become typed final fields beside the ConstraintLayout root. inflate
 * loads the layout and passes its root to bind. bind checks the ids in a fixed order and either
 * calls the private constructor or throws, naming the first id that was absent.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkStudentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline fields are declared in center, end, start order, the same order in which bind
   * resolves them.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Uses the same stv_redo id as the answer-body row's redo field; each binding searches only
   * under its own root, so neither picks up the other's view.
   */
  @NonNull
  public final SuperTextView redo;

  @NonNull
  public final TextView tvCorrectName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ItemHomeWorkStudentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull SuperTextView redo,
      @NonNull TextView tvCorrectName, @NonNull TextView tvScore, @NonNull TextView tvStuName,
      @NonNull TextView tvSubmitTime, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.redo = redo;
    this.tvCorrectName = tvCorrectName;
    this.tvScore = tvScore;
    this.tvStuName = tvStuName;
    this.tvSubmitTime = tvSubmitTime;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStudentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach false so parent only supplies layout params; when
   * attachToParent is true, addView attaches the row and then requires a non-null parent.
   */
  @NonNull
  public static ItemHomeWorkStudentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_student_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentStateBinding bind(@NonNull View rootView) {
    int id;
    // If the three guidelines and stv_redo are found but tv_correct_name is not, id still equals
    // tv_correct_name when the break runs, and tv_score through view_bottom_line are never looked
    // up.
    missingId: {
      id = ViewIds.guideline_center;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.stv_redo;
      SuperTextView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = ViewIds.tv_correct_name;
      TextView tvCorrectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectName == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_time;
      TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires a ConstraintLayout
      // root.
      return new ItemHomeWorkStudentStateBinding((ConstraintLayout) rootView, centerGuideline,
          endGuideline, startGuideline, redo, tvCorrectName, tvScore, tvStuName, tvSubmitTime,
          viewBottomLine);
    }
    // Converts the failing id to its resource name for the message; an id unknown to the resources
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
