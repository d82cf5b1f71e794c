/*
 * Wraps the fill-in answer-card item: a LinearLayout root holding ten views. These are two icons,
 * two nested LinearLayouts, two FillEvaShowAnswerWebView instances and four TextViews. inflate
 * loads the layout and calls bind, which resolves the ten IDs in a fixed order and throws with the
 * name of the first absent one. Only after all ten resolve does the private constructor store
 * them, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemAnswerCardFillEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView fillIcon;

  @NonNull
  public final ImageView isRightIcon;

  /**
   * A nested LinearLayout found by ID. It is distinct from the root, which is also a LinearLayout
   * but is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout fillLayout;

  @NonNull
  public final LinearLayout fillAnswerLayout;

  /**
   * rightAnswerWebView and studentWebView share one class and are bound from rightWebView and
   * stuWebView. Keep these field-to-ID pairings intact when editing, because the types match and a
   * swap would not fail at bind time.
   */
  @NonNull
  public final FillEvaShowAnswerWebView rightAnswerWebView;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final FillEvaShowAnswerWebView studentWebView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView blankScoreText;

  @NonNull
  public final TextView rightAnswerText;

  private ItemAnswerCardFillEvaBinding(@NonNull LinearLayout root, @NonNull ImageView fillIcon,
      @NonNull ImageView isRightIcon, @NonNull LinearLayout fillLayout,
      @NonNull LinearLayout fillAnswerLayout, @NonNull FillEvaShowAnswerWebView rightAnswerWebView,
      @NonNull TextView sortText, @NonNull FillEvaShowAnswerWebView studentWebView,
      @NonNull TextView answerText, @NonNull TextView blankScoreText,
      @NonNull TextView rightAnswerText) {
    this.root = root;
    this.fillIcon = fillIcon;
    this.isRightIcon = isRightIcon;
    this.fillLayout = fillLayout;
    this.fillAnswerLayout = fillAnswerLayout;
    this.rightAnswerWebView = rightAnswerWebView;
    this.sortText = sortText;
    this.studentWebView = studentWebView;
    this.answerText = answerText;
    this.blankScoreText = blankScoreText;
    this.rightAnswerText = rightAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerCardFillEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardFillEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the LinearLayout root rather than the parent.
    // Manual attachment then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_answer_card_fill_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its field type at assignment. An ID declared with a different
   * view class therefore throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static ItemAnswerCardFillEvaBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = ViewIds.iv_fill;
      ImageView fillIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_is_right;
      ImageView isRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (isRightIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_fill;
      LinearLayout fillLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_fill_answer;
      LinearLayout fillAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillAnswerLayout == null) {
        break missingId;
      }

      // The web view lookups also fail in two ways: a missing ID produces the named exception, and
      // a class mismatch produces ClassCastException.
      id = ViewIds.rightWebView;
      FillEvaShowAnswerWebView rightAnswerWebView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerWebView == null) {
        break missingId;
      }

      id = ViewIds.sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = ViewIds.stuWebView;
      FillEvaShowAnswerWebView studentWebView = ViewBindings.findChildViewById(rootView, id);
      if (studentWebView == null) {
        break missingId;
      }

      id = ViewIds.tv_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = ViewIds.tv_blank_score;
      TextView blankScoreText = ViewBindings.findChildViewById(rootView, id);
      if (blankScoreText == null) {
        break missingId;
      }

      id = ViewIds.tv_right_answer;
      TextView rightAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerText == null) {
        break missingId;
      }

      // The ten resolved views go to the constructor in declaration order. The cast throws
      // ClassCastException when the root is not a LinearLayout.
      return new ItemAnswerCardFillEvaBinding((LinearLayout) rootView, fillIcon, isRightIcon,
          fillLayout, fillAnswerLayout, rightAnswerWebView, sortText, studentWebView, answerText,
          blankScoreText, rightAnswerText);
    }
    // Converts the ID left in id by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
