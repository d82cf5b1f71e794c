/*
 * Binds the homework correction filter dialog, with a ConstraintLayout root, to two RecyclerViews
 * for questions and students, a title text, and the root again as container. inflate builds the
 * tree from LayoutIds.dialog_hw_correct_filter and passes it to bind. bind takes container from
 * the root, then looks up the other three children by id in declaration order, and throws a
 * NullPointerException naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 批阅筛选弹窗
 */
public final class DialogHwCorrectFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvQuestionList;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView tvTitle;

  private DialogHwCorrectFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvQuestionList,
      @NonNull RecyclerView rvStudentList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.rvQuestionList = rvQuestionList;
    this.rvStudentList = rvStudentList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHwCorrectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHwCorrectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflation from attaching; a true attachToParent then calls addView, requiring a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_hw_correct_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHwCorrectFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails here with ClassCastException;
      // every later break follows an assignment to id, which the compiler requires before the
      // error path can read it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.rv_question_list;
      RecyclerView rvQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionList == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      // findChildViewById searches only under this root, so the tv_title id matches the title
      // inside this dialog even though other layouts use the same id name.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHwCorrectFilterBinding((ConstraintLayout) rootView, container,
          rvQuestionList, rvStudentList, tvTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
