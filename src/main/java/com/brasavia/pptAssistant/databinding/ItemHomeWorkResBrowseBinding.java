/*
 * Binds the item_home_work_res_browse layout, a ConstraintLayout root holding a HorAudioPlayView
 * and a PhotoView, to typed final fields. inflate creates the tree and hands the root to bind.
 * bind looks up audio_play_view and then img_browse, and throws a NullPointerException naming the
 * first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.play.HorAudioPlayView;
import com.github.chrisbanes.photoview.PhotoView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkResBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorAudioPlayView audioPlayView;

  /**
   * Typed as PhotoView from the chrisbanes photoview library; a child with id img_browse of any
   * other class fails in bind with ClassCastException.
   */
  @NonNull
  public final PhotoView imgBrowse;

  private ItemHomeWorkResBrowseBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorAudioPlayView audioPlayView, @NonNull PhotoView imgBrowse) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.imgBrowse = imgBrowse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkResBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkResBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. The explicit addView attaches the root, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_res_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkResBrowseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Checked first: if both views are missing, the message names audio_play_view.
      id = ViewIds.audio_play_view;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.img_browse;
      PhotoView imgBrowse = ViewBindings.findChildViewById(rootView, id);
      if (imgBrowse == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new ItemHomeWorkResBrowseBinding((ConstraintLayout) rootView, audioPlayView, imgBrowse);
    }
    // The resolved name, such as one ending in id/img_browse, is what appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
