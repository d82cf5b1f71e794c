/*
 * Holds the views of the exam record list item, a ConstraintLayout with two guidelines and name
 * and score text views, as final fields. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks each child up by id in a fixed order and either builds the binding or
 * throws, naming the first id that was not found.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeExamRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The same object as the root: bind fills it by casting rootView rather than by a child lookup,
   * so this field and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * 姓名
   */
  @NonNull
  public final TextView stuName;

  /**
   * 分数
   */
  @NonNull
  public final TextView stuScore;

  private ItemHomeExamRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ConstraintLayout container, @NonNull TextView stuName, @NonNull TextView stuScore) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.container = container;
    this.stuName = stuName;
    this.stuScore = stuScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is left
    // to the next step.
    View root = inflater.inflate(LayoutIds.item_home_exam_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeExamRecordBinding bind(@NonNull View rootView) {
    // On the first missing child view, the label is left with the id that was not found.
    int id;
    // Lookups run in alphabetical order of resource name, so when several views are missing, the
    // one reported is the first of them.
    missingId: {
      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Needs no null check because it is rootView itself; a root of another class fails here with
      // a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tv_stu_name;
      TextView stuName = ViewBindings.findChildViewById(rootView, id);
      if (stuName == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_score;
      TextView stuScore = ViewBindings.findChildViewById(rootView, id);
      if (stuScore == null) {
        break missingId;
      }

      return new ItemHomeExamRecordBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, container, stuName, stuScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
