/*
 * Gives typed access to the item_smart_book_small_question layout under a ConstraintLayout root.
 * The four required children use the same ids as the first four lookups of the custom judgment
 * item, without JudgmentView and tv_rscore. inflate creates the views and passes them to bind.
 * bind finds each id in order and throws naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSmartBookSmallQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clSmallScore;

  @NonNull
  public final EditText etSmallScore;

  /**
   * Bound to id questitle, and clSmallScore is bound to cl_samll_score.
   */
  @NonNull
  public final TextView questionTitle;

  /**
   * Private, so only bind creates instances, after each view is confirmed non-null.
   */
  private ItemSmartBookSmallQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout clSmallScore,
      @NonNull EditText etSmallScore, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clSmallScore = clSmallScore;
    this.etSmallScore = etSmallScore;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookSmallQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookSmallQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, since attachment is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_smart_book_small_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookSmallQuestionBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so that after a break it holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.cl_samll_score;
      ConstraintLayout clSmallScore = ViewBindings.findChildViewById(rootView, id);
      if (clSmallScore == null) {
        break missingId;
      }

      id = ViewIds.et_small_score;
      EditText etSmallScore = ViewBindings.findChildViewById(rootView, id);
      if (etSmallScore == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // All four views must exist and the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemSmartBookSmallQuestionBinding((ConstraintLayout) rootView, bottomLine,
          clSmallScore, etSmallScore, questionTitle);
    }
    // For example, with bottomLine present and cl_samll_score absent, the message carries the
    // resource name of ViewIds.cl_samll_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
