/*
 * Gives typed access to the views of the item_home_work_res_comment layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds an audio play view and a
 * PhotoView under that root and stores them, with the root, in final fields that the private
 * constructor sets once. Callers read the public fields directly and use getRoot to place the tree
 * in the hierarchy. A layout that lacks either view fails inside bind rather than at first use.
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

public final class ItemHomeWorkResCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HorAudioPlayView audioPlayView;

  @NonNull
  public final PhotoView resImage;

  private ItemHomeWorkResCommentBinding(@NonNull FrameLayout root,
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
  public static ItemHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root.
    // Attaching happens separately below, so when attachToParent is true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.item_home_work_res_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkResCommentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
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

      return new ItemHomeWorkResCommentBinding((FrameLayout) rootView, audioPlayView, resImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
