/*
 * Binds the item_audio_play_view layout: a ConstraintLayout root with a CircleProgressView and two
 * ImageViews. The inflate overloads build the view and hand it to bind, which may also be called
 * alone on an existing view. bind checks the three children in order and throws at the first
 * missing one, so the holder is built only when every field can be set. After that, the fields
 * give direct access to the three views without further lookups.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CircleProgressView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemAudioPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView stopImage;

  private ItemAudioPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleProgressView, @NonNull ImageView playImage,
      @NonNull ImageView stopImage) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.playImage = playImage;
    this.stopImage = stopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_audio_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor; id keeps the value set just before the
    // failed search.
    missingId: {
      id = ViewIds.cp_playing;
      // findChildViewById searches below the root and returns null when nothing has the id, which
      // triggers the break.
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = ViewIds.img_audio_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = ViewIds.img_audio_stop;
      ImageView stopImage = ViewBindings.findChildViewById(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      return new ItemAudioPlayViewBinding((ConstraintLayout) rootView, circleProgressView,
          playImage, stopImage);
    }
    // The resource name makes the message readable; if img_audio_play is absent, that entry's name
    // is appended to the fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
