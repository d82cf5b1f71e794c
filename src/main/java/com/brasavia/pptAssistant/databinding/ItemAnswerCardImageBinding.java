/*
 * Wraps an image answer-card item: a ConstraintLayout root with three ImageViews. inflate loads
 * the layout and passes it to bind. bind looks up img_card, img_card_mark and iv_comment_mark in
 * that order and throws with the name of the first one missing. Otherwise the private constructor
 * stores all three.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemAnswerCardImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cardIcon;

  /**
   * img_card_mark and iv_comment_mark match IDs bound by ItemAnswerCardAudioBinding; img_card is
   * the ID that only this binding looks up.
   */
  @NonNull
  public final ImageView cardMarkIcon;

  @NonNull
  public final ImageView commentMarkIcon;

  private ItemAnswerCardImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView cardIcon,
      @NonNull ImageView cardMarkIcon, @NonNull ImageView commentMarkIcon) {
    this.root = root;
    this.cardIcon = cardIcon;
    this.cardMarkIcon = cardMarkIcon;
    this.commentMarkIcon = commentMarkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemAnswerCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts.
    View root = inflater.inflate(LayoutIds.item_answer_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardImageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = ViewIds.img_card;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = ViewIds.img_card_mark;
      ImageView cardMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardMarkIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_comment_mark;
      ImageView commentMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentMarkIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a ConstraintLayout.
      return new ItemAnswerCardImageBinding((ConstraintLayout) rootView, cardIcon, cardMarkIcon,
          commentMarkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
