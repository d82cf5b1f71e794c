/*
 * Binds the circular audio play view without a duration label, holding its CircleProgressView and
 * its play and stop ImageViews. inflate merges the layout into the given parent and binds that
 * parent, so the parent serves as root and must already exist. bind can also be called directly on
 * a container that already holds these children.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CircleProgressView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutCircleAudioPlayViewWithOutDuraticonBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView stopIcon;

  private LayoutCircleAudioPlayViewWithOutDuraticonBinding(@NonNull View root,
      @NonNull CircleProgressView circleProgress, @NonNull ImageView playIcon,
      @NonNull ImageView stopIcon) {
    this.root = root;
    this.circleProgress = circleProgress;
    this.playIcon = playIcon;
    this.stopIcon = stopIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCircleAudioPlayViewWithOutDuraticonBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent; the view returned by inflate is ignored because it
    // is the parent itself.
    inflater.inflate(LayoutIds.layout_circle_audio_play_view_with_out_duraticon, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCircleAudioPlayViewWithOutDuraticonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so that, after a break,
      // it names exactly the view that failed.
      id = ResourceIds.cp_playing;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = ResourceIds.img_audio_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ResourceIds.img_audio_stop;
      ImageView stopIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopIcon == null) {
        break missingId;
      }

      return new LayoutCircleAudioPlayViewWithOutDuraticonBinding(rootView, circleProgress,
          playIcon, stopIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
