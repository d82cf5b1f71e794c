/*
 * Binds an item layout whose root view is itself a QuestionView, so there are no children to look
 * up. bind only checks for null and casts; the question field and getRoot therefore return the
 * same object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView;

import app.res3.LayoutIds;

public final class ItemTikuQuestionBinding implements ViewBinding {
  @NonNull
  private final QuestionView rootView;

  @NonNull
  public final QuestionView question;

  private ItemTikuQuestionBinding(@NonNull QuestionView rootView, @NonNull QuestionView question) {
    this.rootView = rootView;
    this.question = question;
  }

  @Override
  @NonNull
  public QuestionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTikuQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTikuQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_tiku_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTikuQuestionBinding bind(@NonNull View rootView) {
    // A cast alone would accept null, so this check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    QuestionView question = (QuestionView) rootView;

    return new ItemTikuQuestionBinding((QuestionView) rootView, question);
  }
}
