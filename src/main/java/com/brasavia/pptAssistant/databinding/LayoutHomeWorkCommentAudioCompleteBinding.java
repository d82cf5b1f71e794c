/*
 * Holds direct references to the five child views of the audio-complete comment layout so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which finds each required child by id and wraps them with the ConstraintLayout root
 * in one instance. A layout lacking any required id fails in bind with a NullPointerException
 * naming that id, so every binding that exists has all fields set.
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

import com.brasavia.common.audio.play.CircleDurationAudioPlayView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCommentAudioCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleDurationAudioPlayView mCircleAudioPlayView;

  @NonNull
  public final TextView tvAudioConfirm;

  @NonNull
  public final TextView tvAudioDelete;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineV;

  private LayoutHomeWorkCommentAudioCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleDurationAudioPlayView mCircleAudioPlayView, @NonNull TextView tvAudioConfirm,
      @NonNull TextView tvAudioDelete, @NonNull View viewLine, @NonNull View viewLineV) {
    this.rootView = rootView;
    this.mCircleAudioPlayView = mCircleAudioPlayView;
    this.tvAudioConfirm = tvAudioConfirm;
    this.tvAudioDelete = tvAudioDelete;
    this.viewLine = viewLine;
    this.viewLineV = viewLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is left
    // to the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_home_work_comment_audio_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioCompleteBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first view not found; if
    // tv_audio_delete is absent, the two earlier lookups succeed, id becomes
    // ViewIds.tv_audio_delete, and that name reaches the exception.
    missingId: {
      id = ViewIds.mCircleAudioPlayView;
      CircleDurationAudioPlayView mCircleAudioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mCircleAudioPlayView == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_confirm;
      TextView tvAudioConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_delete;
      TextView tvAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDelete == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.view_line_v;
      View viewLineV = ViewBindings.findChildViewById(rootView, id);
      if (viewLineV == null) {
        break missingId;
      }

      return new LayoutHomeWorkCommentAudioCompleteBinding((ConstraintLayout) rootView,
          mCircleAudioPlayView, tvAudioConfirm, tvAudioDelete, viewLine, viewLineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
