/*
 * Binds the question header: a score text and a set-answer-sheet text. inflate adds the layout's
 * views to the given parent and returns a binding rooted at that parent, so getRoot returns the
 * caller's own ViewGroup rather than a newly inflated view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCreateSetQuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView setAnswerSheetText;

  private LayoutHomeWorkCreateSetQuestionHeaderBinding(@NonNull View rootView,
      @NonNull TextView scoreText, @NonNull TextView setAnswerSheetText) {
    this.rootView = rootView;
    this.scoreText = scoreText;
    this.setAnswerSheetText = setAnswerSheetText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_score is checked first. If both ids are missing, the exception names tv_score, and
      // tv_set_answer_sheet is only looked up once the score text has been found.
      id = ViewIds.tv_score;
      TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = ViewIds.tv_set_answer_sheet;
      TextView setAnswerSheetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAnswerSheetText == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetQuestionHeaderBinding(rootView, scoreText, setAnswerSheetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so no separate addView is needed
    // before binding.
    inflater.inflate(LayoutIds.layout_home_work_create_set_question_header, parent);
    return bind(parent);
  }
}
