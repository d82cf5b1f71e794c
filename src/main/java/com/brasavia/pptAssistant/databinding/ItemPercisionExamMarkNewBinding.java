/*
 * Binds item_percision_exam_mark_new with the same shape as ItemPercisionExamMarkBinding: a
 * ConstraintLayout root, a HorAudioPlayView, a TouchView and a container field that repeats the
 * root. Both classes look up the same child ids, so either layout must define hwap_play_view and
 * mTouchView. The two classes differ only in which layout resource inflate loads.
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
import com.brasavia.common.view.graffiti2.TouchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemPercisionExamMarkNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Resolved from ViewIds.hwap_play_view in bind.
   */
  @NonNull
  public final HorAudioPlayView playView;

  /**
   * Resolved from ViewIds.mTouchView in bind.
   */
  @NonNull
  public final TouchView touchView;

  /**
   * The same object as root; bind sets it from rootView and does no lookup for it.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemPercisionExamMarkNewBinding(@NonNull ConstraintLayout root,
      @NonNull HorAudioPlayView playView, @NonNull TouchView touchView,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.playView = playView;
    this.touchView = touchView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPercisionExamMarkNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPercisionExamMarkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource is what separates this class from ItemPercisionExamMarkBinding; parent
    // only shapes layout params here.
    View root = inflater.inflate(LayoutIds.item_percision_exam_mark_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPercisionExamMarkNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The play view is checked before the touch view, so when both are absent the exception names
    // hwap_play_view.
    missingId: {
      id = ViewIds.hwap_play_view;
      HorAudioPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = ViewIds.mTouchView;
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemPercisionExamMarkNewBinding((ConstraintLayout) rootView, playView, touchView,
          container);
    }
    // Converts the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
