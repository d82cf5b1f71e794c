/*
 * Binds a layout whose root is itself a TextView, exposing that one view both as the root and as
 * questionText. No child lookup is done, so bind cannot fail on a missing id. Apart from a failing
 * cast, it only rejects a null root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemHwCorrectFilterQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView questionText;

  private ItemHwCorrectFilterQuestionBinding(@NonNull TextView rootView,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHwCorrectFilterQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHwCorrectFilterQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_hw_correct_filter_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHwCorrectFilterQuestionBinding bind(@NonNull View rootView) {
    // A null would pass both casts and be stored in the fields, so it is rejected here with a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // questionText and rootView are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView questionText = (TextView) rootView;

    return new ItemHwCorrectFilterQuestionBinding((TextView) rootView, questionText);
  }
}
