/*
 * Gives typed access to the item_home_work_res_look layout, which has the same two views as the
 * comment variant: an audio play view and a PhotoView. Inflation hands the root to bind, which
 * fills the final fields through the private constructor. The one-argument inflate delegates with
 * no parent and with attaching turned off.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.play.HorAudioPlayView;
import com.github.chrisbanes.photoview.PhotoView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkResLookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HorAudioPlayView audioPlayView;

  @NonNull
  public final PhotoView resImage;

  private ItemHomeWorkResLookBinding(@NonNull FrameLayout root,
      @NonNull HorAudioPlayView audioPlayView, @NonNull PhotoView resImage) {
    this.root = root;
    this.audioPlayView = audioPlayView;
    this.resImage = resImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkResLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkResLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_res_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkResLookBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten just before each one, so if both views
      // are absent the message names mAudioPlayView, not pv_res_image.
      id = ViewIds.mAudioPlayView;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.pv_res_image;
      PhotoView resImage = ViewBindings.findChildViewById(rootView, id);
      if (resImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException here, even after both lookups succeed.
      return new ItemHomeWorkResLookBinding((FrameLayout) rootView, audioPlayView, resImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
