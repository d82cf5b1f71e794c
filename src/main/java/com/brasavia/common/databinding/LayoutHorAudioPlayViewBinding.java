/*
 * Gives typed access to a ConstraintLayout holding a SeekBar, an ImageButton, a ProgressBar, a
 * TextView and a plain View. inflate builds the tree and passes its top view to bind, which
 * resolves five ids in order and throws naming the first one that is absent. The top view is
 * exposed twice: as root through getRoot and as the public container field.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutHorAudioPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final View seekBackground;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Same object as root; bind takes it from the top view itself, so it cannot be missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutHorAudioPlayViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView playTime, @NonNull View seekBackground, @NonNull SeekBar seekBar,
      @NonNull ConstraintLayout container, @NonNull ImageButton playButton,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.playTime = playTime;
    this.seekBackground = seekBackground;
    this.seekBar = seekBar;
    this.container = container;
    this.playButton = playButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHorAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own top view and not parent. When
    // attaching is asked for, it happens just below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_hor_audio_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorAudioPlayViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order decides what is reported: if audio_play_time and play_btn are both missing, only
      // audio_play_time is named.
      id = ResourceIds.audio_play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = ResourceIds.audio_seek_bg;
      View seekBackground = ViewBindings.findChildViewById(rootView, id);
      if (seekBackground == null) {
        break missingId;
      }

      id = ResourceIds.audio_seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The top view is cast rather than looked up, because findChildViewById only searches the
      // views below rootView. This step leaves id unchanged, and if the top view is another type
      // it fails with ClassCastException, not the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.play_btn;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutHorAudioPlayViewBinding((ConstraintLayout) rootView, playTime,
          seekBackground, seekBar, container, playButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
