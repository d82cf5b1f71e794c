/*
 * Binds the circular audio play view with a duration label: a CircleProgressView, play and stop
 * ImageViews and a duration TextView. inflate adds the layout's children directly to the given
 * parent and then binds that parent, so getRoot returns the caller's container rather than a new
 * view. bind checks the four ids in declaration order, and the first absent one aborts the whole
 * binding.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CircleProgressView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutCircleAudioPlayViewWithDurationBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final ImageView audioPlayIcon;

  @NonNull
  public final ImageView audioStopIcon;

  @NonNull
  public final TextView durationText;

  private LayoutCircleAudioPlayViewWithDurationBinding(@NonNull View root,
      @NonNull CircleProgressView circleProgress, @NonNull ImageView audioPlayIcon,
      @NonNull ImageView audioStopIcon, @NonNull TextView durationText) {
    this.root = root;
    this.circleProgress = circleProgress;
    this.audioPlayIcon = audioPlayIcon;
    this.audioStopIcon = audioStopIcon;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCircleAudioPlayViewWithDurationBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception naming the argument, since the layout's
    // children are only ever added to an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_circle_audio_play_view_with_duration, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCircleAudioPlayViewWithDurationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // For example, if cpv_audio_play is found but iv_audio_play is not, id still holds
    // iv_audio_play when the block is left, so the message names that entry and the two later
    // lookups never run.
    missingId: {
      id = ResourceIds.cpv_audio_play;
      // findChildViewById is generic, so the assignment's type decides the cast; a view of another
      // class under this id throws ClassCastException.
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = ResourceIds.iv_audio_play;
      ImageView audioPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_audio_stop;
      ImageView audioStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioStopIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_audio_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new LayoutCircleAudioPlayViewWithDurationBinding(rootView, circleProgress, audioPlayIcon,
          audioStopIcon, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
