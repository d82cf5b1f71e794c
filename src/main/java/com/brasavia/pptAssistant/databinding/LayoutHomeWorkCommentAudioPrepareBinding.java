/*
 * Binds the prepare-stage comment layout: a start image, a cancel label, three further labels and
 * a top divider, each fixed once in a final field. Callers get an instance from inflate, which
 * builds the layout and delegates, or from bind on a view they already have. bind looks up the six
 * children in declaration order and stops at the first missing one, turning its id into a resource
 * name for the thrown NullPointerException.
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

public final class LayoutHomeWorkCommentAudioPrepareBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioStart;

  @NonNull
  public final TextView tvAudioPrepareCancel;

  @NonNull
  public final TextView tvCurAudioComment;

  @NonNull
  public final TextView tvCurFastComment;

  @NonNull
  public final TextView tvCurWordComment;

  @NonNull
  public final View viewTopLine;

  private LayoutHomeWorkCommentAudioPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudioStart, @NonNull TextView tvAudioPrepareCancel,
      @NonNull TextView tvCurAudioComment, @NonNull TextView tvCurFastComment,
      @NonNull TextView tvCurWordComment, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivAudioStart = ivAudioStart;
    this.tvAudioPrepareCancel = tvAudioPrepareCancel;
    this.tvCurAudioComment = tvCurAudioComment;
    this.tvCurFastComment = tvCurFastComment;
    this.tvCurWordComment = tvCurWordComment;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPrepareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPrepareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps parent-derived layout params while this method
    // decides whether to add the view; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.layout_home_work_comment_audio_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPrepareBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Six lookups share one id variable; if tv_cur_fast_comment is missing, the first three
    // succeed, id is set to ViewIds.tv_cur_fast_comment, the break skips the rest, and only that
    // view is named even if later ones are also absent.
    missingId: {
      id = ViewIds.iv_audio_start;
      ImageView ivAudioStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStart == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_prepare_cancel;
      TextView tvAudioPrepareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPrepareCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_cur_audio_comment;
      TextView tvCurAudioComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAudioComment == null) {
        break missingId;
      }

      id = ViewIds.tv_cur_fast_comment;
      TextView tvCurFastComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCurFastComment == null) {
        break missingId;
      }

      id = ViewIds.tv_cur_word_comment;
      TextView tvCurWordComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWordComment == null) {
        break missingId;
      }

      id = ViewIds.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new LayoutHomeWorkCommentAudioPrepareBinding((ConstraintLayout) rootView, ivAudioStart,
          tvAudioPrepareCancel, tvCurAudioComment, tvCurFastComment, tvCurWordComment,
          viewTopLine);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
