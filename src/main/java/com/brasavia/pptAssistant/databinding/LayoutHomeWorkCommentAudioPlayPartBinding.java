/*
 * Wraps the audio play part layout: a progress circle, play and stop images and a duration label,
 * each held as a final field beside the ConstraintLayout root. The inflate overloads create the
 * view tree and pass it to bind, which resolves the children by id in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first absent id.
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

import com.brasavia.common.view.CircleProgressView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCommentAudioPlayPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView cpvAudioPlay;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivAudioStop;

  @NonNull
  public final TextView tvAudioDuration;

  /**
   * Private, so bind is the only caller and each view is checked non-null before it is stored.
   */
  private LayoutHomeWorkCommentAudioPlayPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpvAudioPlay, @NonNull ImageView ivAudioPlay,
      @NonNull ImageView ivAudioStop, @NonNull TextView tvAudioDuration) {
    this.rootView = rootView;
    this.cpvAudioPlay = cpvAudioPlay;
    this.ivAudioPlay = ivAudioPlay;
    this.ivAudioStop = ivAudioStop;
    this.tvAudioDuration = tvAudioDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPlayPartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a free-standing root that the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPlayPartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_work_comment_audio_play_part, parent, false);
    // The inflater never attaches here; with attachToParent true the root is added separately, and
    // a null parent at that point throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPlayPartBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself; a
    // null result jumps straight to the error path with id still holding the failed id.
    missingId: {
      id = ViewIds.cpv_audio_play;
      CircleProgressView cpvAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (cpvAudioPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_audio_play;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_audio_stop;
      ImageView ivAudioStop = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStop == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_duration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      return new LayoutHomeWorkCommentAudioPlayPartBinding((ConstraintLayout) rootView, cpvAudioPlay,
          ivAudioPlay, ivAudioStop, tvAudioDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
