/*
 * Binds layout_home_work_res_comment, with a ConstraintLayout root, to five typed children: an
 * audio play view, a SuperTextView, a MaxHeightScrollView, a TextView and a plain View. inflate
 * creates the tree and hands it to bind, and bind can also wrap a tree built elsewhere. A binding
 * exists only if all five children were found and had the declared classes.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.common.view.MaxHeightScrollView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkResCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id mAudioPlayView, so the field name and the id differ. Search for the id, not
   * the field, when editing the layout.
   */
  @NonNull
  public final HorAudioPlayView audioPlayView;

  @NonNull
  public final SuperTextView stvPackUp;

  @NonNull
  public final MaxHeightScrollView svWord;

  @NonNull
  public final TextView tvCommentWord;

  /**
   * Typed only as View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private LayoutHomeWorkResCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorAudioPlayView audioPlayView, @NonNull SuperTextView stvPackUp,
      @NonNull MaxHeightScrollView svWord, @NonNull TextView tvCommentWord,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.stvPackUp = stvPackUp;
    this.svWord = svWord;
    this.tvCommentWord = tvCommentWord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given container layout params.
   */
  @NonNull
  public static LayoutHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static LayoutHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_work_res_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in order and stop at the first absent id. For example, with sv_word and
   * view_line both missing, the message names sv_word. The root is cast to ConstraintLayout only
   * in the final constructor call, after every lookup has passed.
   */
  @NonNull
  public static LayoutHomeWorkResCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.mAudioPlayView;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.stv_pack_up;
      SuperTextView stvPackUp = ViewBindings.findChildViewById(rootView, id);
      if (stvPackUp == null) {
        break missingId;
      }

      id = ViewIds.sv_word;
      MaxHeightScrollView svWord = ViewBindings.findChildViewById(rootView, id);
      if (svWord == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_word;
      TextView tvCommentWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWord == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutHomeWorkResCommentBinding((ConstraintLayout) rootView, audioPlayView,
          stvPackUp, svWord, tvCommentWord, viewLine);
    }
    // id holds whichever lookup broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
