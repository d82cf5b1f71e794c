/*
 * Binds a footer holding one text view, found under tv_set_answer_sheet. inflate attaches the
 * layout to the given parent and binds the parent, and bind throws naming that id if the view is
 * absent.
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

public final class LayoutHomeWorkCreateSetQuestionFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerSheetText;

  private LayoutHomeWorkCreateSetQuestionFooterBinding(@NonNull View rootView,
      @NonNull TextView answerSheetText) {
    this.rootView = rootView;
    this.answerSheetText = answerSheetText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The answer-sheet header and question header bindings look up this same id. Each binding
      // must therefore be given the root that holds its own copy, because the search stops at the
      // first match under that root.
      id = ViewIds.tv_set_answer_sheet;
      TextView answerSheetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerSheetText == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetQuestionFooterBinding(rootView, answerSheetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_home_work_create_set_question_footer, parent);
    return bind(parent);
  }
}
