/*
 * Binds the answer-sheet item layout to one image view and one text view and fails at once when
 * either is absent. The inflate overloads create the root from
 * item_home_work_create_set_answer_sheet and hand it to bind. bind checks the two ids in order and
 * either returns a binding whose fields are both set or throws, naming the id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCreateSetAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView tvQuestionType;

  private ItemHomeWorkCreateSetAnswerSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6, @NonNull TextView tvQuestionType) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens only through addView when
    // attachToParent is true, and then a null parent throws.
    View root = inflater.inflate(LayoutIds.item_home_work_create_set_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerSheetBinding bind(@NonNull View rootView) {
    // imageView6 is checked before tv_question_type, so if both are missing only imageView6
    // appears in the message.
    int id;
    missingId: {
      id = ViewIds.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = ViewIds.tv_question_type;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemHomeWorkCreateSetAnswerSheetBinding((ConstraintLayout) rootView, imageView6,
          tvQuestionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
