/*
 * Binds the header of the answer-sheet setup screen: a total-score area with its text, a
 * save-template text, a set-answer-sheet text and a divider. inflate attaches the layout to the
 * given parent and binds that parent as root. bind checks five ids one by one and throws on the
 * first one that is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCreateSetAnswerSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Taken from the view1 id. It is typed only as View, so bind makes no cast and accepts any kind
   * of view under that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout sumScoreLayout;

  @NonNull
  public final TextView saveTemplateText;

  @NonNull
  public final TextView setAnswerSheetText;

  @NonNull
  public final TextView sumScoreText;

  /**
   * Parameters follow the lookup order in bind, with the divider last, not the field order above.
   * A new field must be added in the same position both here and in the call in bind.
   */
  private LayoutHomeWorkCreateSetAnswerSheetHeaderBinding(@NonNull View rootView,
      @NonNull RelativeLayout sumScoreLayout,
      @NonNull TextView saveTemplateText, @NonNull TextView setAnswerSheetText,
      @NonNull TextView sumScoreText, @NonNull View divider) {
    this.rootView = rootView;
    this.sumScoreLayout = sumScoreLayout;
    this.saveTemplateText = saveTemplateText;
    this.setAnswerSheetText = setAnswerSheetText;
    this.sumScoreText = sumScoreText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rl_sum_score;
      RelativeLayout sumScoreLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sumScoreLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_save_template;
      TextView saveTemplateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTemplateText == null) {
        break missingId;
      }

      id = ViewIds.tv_set_answer_sheet;
      TextView setAnswerSheetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAnswerSheetText == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_score;
      TextView sumScoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sumScoreText == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetAnswerSheetHeaderBinding(rootView, sumScoreLayout,
          saveTemplateText, setAnswerSheetText, sumScoreText, divider);
    }
    // Reached only through a break. getResourceName turns the stored int id into its
    // package-qualified resource name for the message, and itself throws if that id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_home_work_create_set_answer_sheet_header, parent);
    return bind(parent);
  }
}
