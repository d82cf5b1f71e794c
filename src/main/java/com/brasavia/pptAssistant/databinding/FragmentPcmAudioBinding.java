/*
 * Binds the fragment_pcm_audio layout: three buttons are looked up by id, and the top LinearLayout
 * is exposed twice, as root and as container. inflate inflates the layout against an optional
 * parent, attaches it when asked and hands it to bind. bind checks the buttons in order and throws
 * a NullPointerException naming the first one not found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPcmAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button play2Button;

  @NonNull
  public final Button startButton;

  /**
   * Refers to the same LinearLayout as root, since bind assigns the root view to both.
   */
  @NonNull
  public final LinearLayout container;

  private FragmentPcmAudioBinding(@NonNull LinearLayout root, @NonNull Button playButton,
      @NonNull Button play2Button, @NonNull Button startButton,
      @NonNull LinearLayout container) {
    this.root = root;
    this.playButton = playButton;
    this.play2Button = play2Button;
    this.startButton = startButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPcmAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_pcm_audio, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPcmAudioBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // If btn_play is absent, the break leaves id at ViewIds.btn_play, so btn_play2 and btn_start
      // are not checked and only btn_play is named.
      id = ViewIds.btn_play;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.btn_play2;
      Button play2Button = ViewBindings.findChildViewById(rootView, id);
      if (play2Button == null) {
        break missingId;
      }

      id = ViewIds.btn_start;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing; the cast
      // requires the layout's top view to be a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentPcmAudioBinding((LinearLayout) rootView, playButton, play2Button,
          startButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPcmAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
