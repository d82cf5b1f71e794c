/*
 * Wraps an answer-card audio item: a ConstraintLayout root holding the project's horizontal audio
 * play view and two mark ImageViews. inflate builds the tree and calls bind. bind resolves the
 * three IDs in order and throws with the name of the first missing one. Only a fully resolved tree
 * reaches the private constructor.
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

import com.brasavia.common.audio.play.HorAudioPlayView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemAnswerCardAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as HorAudioPlayView, so hwap_play_view must be declared with that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorAudioPlayView audioPlayView;

  /**
   * img_card_mark and iv_comment_mark are also looked up by ItemAnswerCardImageBinding, so both
   * item layouts must declare these IDs for their bindings to succeed.
   */
  @NonNull
  public final ImageView cardMarkIcon;

  @NonNull
  public final ImageView commentMarkIcon;

  private ItemAnswerCardAudioBinding(@NonNull ConstraintLayout root,
      @NonNull HorAudioPlayView audioPlayView, @NonNull ImageView cardMarkIcon,
      @NonNull ImageView commentMarkIcon) {
    this.root = root;
    this.audioPlayView = audioPlayView;
    this.cardMarkIcon = cardMarkIcon;
    this.commentMarkIcon = commentMarkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerCardAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts.
    // Attachment, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_answer_card_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardAudioBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = ViewIds.hwap_play_view;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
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

      // The cast throws ClassCastException if bind is given a tree with a different root type.
      return new ItemAnswerCardAudioBinding((ConstraintLayout) rootView, audioPlayView,
          cardMarkIcon, commentMarkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
