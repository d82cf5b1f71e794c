/*
 * Wraps a choice row on the answer card: a RelativeLayout root with a result ImageView and a
 * choice TextView. inflate loads the layout and hands it to bind. bind checks img_choice_result
 * and then tv_choice, and throws on the first missing ID. A successful lookup goes through the
 * private constructor.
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

public final class ItemAnswerCardChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Both public fields are final and assigned once in the constructor, so they are never null once
   * bind has returned.
   */
  @NonNull
  public final ImageView choiceResultIcon;

  @NonNull
  public final TextView choiceText;

  private ItemAnswerCardChoiceBinding(@NonNull RelativeLayout root,
      @NonNull ImageView choiceResultIcon, @NonNull TextView choiceText) {
    this.root = root;
    this.choiceResultIcon = choiceResultIcon;
    this.choiceText = choiceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerCardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to resolve layout params. The RelativeLayout root is returned, and it is
    // attached afterwards only if requested, in which case parent must not be null.
    View root = inflater.inflate(LayoutIds.item_answer_card_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardChoiceBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = ViewIds.img_choice_result;
      ImageView choiceResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceResultIcon == null) {
        break missingId;
      }

      // Reached only when img_choice_result resolved. If both IDs are missing, the message names
      // img_choice_result.
      id = ViewIds.tv_choice;
      TextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemAnswerCardChoiceBinding((RelativeLayout) rootView, choiceResultIcon,
          choiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
