/*
 * Binds the five views of item_home_work_review_full_body under a ConstraintLayout root: an
 * answer-mark image, a LinearLayout, a FillEvaShowAnswerWebView and two text views. The inflate
 * overloads create the tree and defer to bind. bind resolves each view by id beneath the root in a
 * fixed order, then either builds the binding with all five or throws for the first one it cannot
 * find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkReviewFullBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView answerMarkIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FillEvaShowAnswerWebView answerWebView;

  @NonNull
  public final TextView answerSortText;

  @NonNull
  public final TextView studentAnswerText;

  private ItemHomeWorkReviewFullBodyBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView answerMarkIcon, @NonNull LinearLayout contentLayout,
      @NonNull FillEvaShowAnswerWebView answerWebView, @NonNull TextView answerSortText,
      @NonNull TextView studentAnswerText) {
    this.root = root;
    this.answerMarkIcon = answerMarkIcon;
    this.contentLayout = contentLayout;
    this.answerWebView = answerWebView;
    this.answerSortText = answerSortText;
    this.studentAnswerText = studentAnswerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkReviewFullBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewFullBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while attaching
    // is done by hand below. If attachToParent is true and the parent is null, the call to addView
    // throws.
    View root = inflater.inflate(LayoutIds.item_home_work_review_full_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewFullBodyBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Lookup order is imv_answer_mark, linearLayout, mWebView, tv_answer_sort, tv_student_answer.
    // If mWebView and tv_student_answer were both absent, id would still hold mWebView when the
    // block is left, and that name is reported.
    missingId: {
      id = ViewIds.imv_answer_mark;
      ImageView answerMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerMarkIcon == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.mWebView;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but of another class therefore throws ClassCastException instead of the missing-view
      // error.
      FillEvaShowAnswerWebView answerWebView = ViewBindings.findChildViewById(rootView, id);
      if (answerWebView == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_sort;
      TextView answerSortText = ViewBindings.findChildViewById(rootView, id);
      if (answerSortText == null) {
        break missingId;
      }

      id = ViewIds.tv_student_answer;
      TextView studentAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (studentAnswerText == null) {
        break missingId;
      }

      return new ItemHomeWorkReviewFullBodyBinding((ConstraintLayout) rootView, answerMarkIcon,
          contentLayout, answerWebView, answerSortText, studentAnswerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
