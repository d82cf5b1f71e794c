/*
 * Binds item_home_work_review_full_right_answer, a LinearLayout root that holds a
 * FillEvaShowAnswerWebView and two text views. bind resolves those three by id under the root and
 * builds the binding. The root is exposed twice: privately as root for getRoot, and publicly as
 * contentLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkReviewFullRightAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same LinearLayout object as root, not to a separate child, so changes made
   * through either field affect one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FillEvaShowAnswerWebView rightAnswerWebView;

  @NonNull
  public final TextView answerSortText;

  @NonNull
  public final TextView rightAnswerText;

  private ItemHomeWorkReviewFullRightAnswerBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull FillEvaShowAnswerWebView rightAnswerWebView,
      @NonNull TextView answerSortText, @NonNull TextView rightAnswerText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.rightAnswerWebView = rightAnswerWebView;
    this.answerSortText = answerSortText;
    this.rightAnswerText = rightAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkReviewFullRightAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewFullRightAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_review_full_right_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewFullRightAnswerBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by cast rather than by id lookup, because findChildViewById searches the
      // root's children, not the root itself. If the root is not a LinearLayout, this throws
      // ClassCastException before any lookup, so no missing-view message is produced.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // From here the checks run rightWebView, tv_answer_sort, tv_right_answer, and id names the
      // first one that fails.
      id = ViewIds.rightWebView;
      FillEvaShowAnswerWebView rightAnswerWebView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerWebView == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_sort;
      TextView answerSortText = ViewBindings.findChildViewById(rootView, id);
      if (answerSortText == null) {
        break missingId;
      }

      id = ViewIds.tv_right_answer;
      TextView rightAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerText == null) {
        break missingId;
      }

      return new ItemHomeWorkReviewFullRightAnswerBinding((LinearLayout) rootView, contentLayout,
          rightAnswerWebView, answerSortText, rightAnswerText);
    }
    // getResourceName turns the failing id into a readable name through rootView's resources, and
    // that name is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
