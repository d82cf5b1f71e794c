/*
 * Wraps a judgment row on the answer card: a RelativeLayout root with a result ImageView and a
 * TextView. inflate delegates to bind, which checks img_judgment_result and then tv_judgment. It
 * throws on the first missing ID and otherwise builds the binding through the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemAnswerCardJudgmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView judgmentResultIcon;

  @NonNull
  public final TextView judgmentText;

  private ItemAnswerCardJudgmentBinding(@NonNull RelativeLayout root,
      @NonNull ImageView judgmentResultIcon, @NonNull TextView judgmentText) {
    this.root = root;
    this.judgmentResultIcon = judgmentResultIcon;
    this.judgmentText = judgmentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerCardJudgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params. Attaching happens after inflation, and only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemAnswerCardJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_answer_card_judgment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView, so both IDs must be on descendants and
   * the root's own ID is never matched.
   */
  @NonNull
  public static ItemAnswerCardJudgmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = ViewIds.img_judgment_result;
      ImageView judgmentResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (judgmentResultIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_judgment;
      TextView judgmentText = ViewBindings.findChildViewById(rootView, id);
      if (judgmentText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemAnswerCardJudgmentBinding((RelativeLayout) rootView, judgmentResultIcon,
          judgmentText);
    }
    // For example, when tv_judgment is the lookup that broke out, this yields its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
