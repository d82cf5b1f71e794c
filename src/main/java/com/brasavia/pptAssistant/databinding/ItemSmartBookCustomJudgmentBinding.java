/*
 * Gives typed access to the views of the item_smart_book_custom_judgment layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * six required children by id and throws, naming the first id it cannot find. The private
 * constructor sets every field once, so a returned binding always holds non-null views.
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

import com.brasavia.pptAssistant.homework.create.custom.view.JudgmentView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSmartBookCustomJudgmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clSmallScore;

  @NonNull
  public final EditText etSmallScore;

  /**
   * JudgmentView is a custom view type, looked up under id mJudgmentView.
   */
  @NonNull
  public final JudgmentView judgmentView;

  /**
   * Bound to id questitle, and rScore below is bound to tv_rscore, so field names and ids differ.
   */
  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView rScore;

  private ItemSmartBookCustomJudgmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout clSmallScore,
      @NonNull EditText etSmallScore, @NonNull JudgmentView judgmentView,
      @NonNull TextView questionTitle, @NonNull TextView rScore) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clSmallScore = clSmallScore;
    this.etSmallScore = etSmallScore;
    this.judgmentView = judgmentView;
    this.questionTitle = questionTitle;
    this.rScore = rScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookCustomJudgmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds the tree without layout params from a container and does
    // not attach it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookCustomJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is always false here and is done
    // by addView instead, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_smart_book_custom_judgment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookCustomJudgmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that failed.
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

      id = ViewIds.mJudgmentView;
      JudgmentView judgmentView = ViewBindings.findChildViewById(rootView, id);
      if (judgmentView == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_rscore;
      TextView rScore = ViewBindings.findChildViewById(rootView, id);
      if (rScore == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemSmartBookCustomJudgmentBinding((ConstraintLayout) rootView, bottomLine,
          clSmallScore, etSmallScore, judgmentView, questionTitle, rScore);
    }
    // Lookups stop at the first miss: if bottomLine exists but cl_samll_score does not, id is
    // ViewIds.cl_samll_score and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
