/*
 * Wraps an inflated activity_speed_video_play layout, whose root must be a RelativeLayout,
 * together with its one required SpeedPlayerView child. Both inflate overloads feed into bind,
 * which resolves the child once so that callers read videoPlayer as a field.
 */
package com.brasavia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.video.LayoutIds;
import com.brasavia.video.ViewIds;
import com.brasavia.video.custom.SpeedPlayerView;

public final class ActivitySpeedVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpeedPlayerView videoPlayer;

  private ActivitySpeedVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull SpeedPlayerView videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // bind needs that root; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.activity_speed_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedVideoPlayBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, its resource name is reported.
    int id;
    missingId: {
      id = ViewIds.videoplayer;
      // findChildViewById is generic, so its result is cast to SpeedPlayerView here; a view with
      // this id of another type throws ClassCastException before the null check.
      SpeedPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySpeedVideoPlayBinding((RelativeLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
