/*
 * Binds item_percision_exam_mark, a ConstraintLayout holding a HorAudioPlayView and a TouchView.
 * Besides the private root, it exposes the same root again as the public container field, so
 * callers can reach the layout without calling getRoot. bind resolves the two children, then
 * builds the instance; a missing child ends in a NullPointerException that names its id.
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

public final class ItemPercisionExamMarkBinding implements ViewBinding {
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
   * The same object as root; bind sets it from rootView, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemPercisionExamMarkBinding(@NonNull ConstraintLayout root,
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
  public static ItemPercisionExamMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPercisionExamMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below does the attaching.
    View root = inflater.inflate(LayoutIds.item_percision_exam_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPercisionExamMarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If hwap_play_view is absent, id keeps that value and the TouchView lookup never runs.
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

      // No lookup is needed because this is the root itself; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemPercisionExamMarkBinding((ConstraintLayout) rootView, playView, touchView,
          container);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
