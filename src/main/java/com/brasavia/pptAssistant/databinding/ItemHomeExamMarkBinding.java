/*
 * Binds the item_home_exam_mark layout, whose ConstraintLayout root also serves as layout. The
 * root holds a HorAudioPlayView found by ViewIds.hwap_play_view and a TouchView found by
 * ViewIds.mTouchView. inflate builds the tree, and bind resolves both children before building the
 * holder, throwing if either is absent.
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

public final class ItemHomeExamMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorAudioPlayView hwapPlayView;

  @NonNull
  public final TouchView touchView;

  /**
   * Same object as rootView, because bind takes it from the root and not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ItemHomeExamMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorAudioPlayView hwapPlayView, @NonNull TouchView touchView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.hwapPlayView = hwapPlayView;
    this.touchView = touchView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeExamMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeExamMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the item root is returned. The manual addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_exam_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeExamMarkBinding bind(@NonNull View rootView) {
    int id;
    // A missing hwap_play_view breaks out before mTouchView is looked up, so id names the first
    // absent view in the thrown message.
    missingId: {
      id = ViewIds.hwap_play_view;
      HorAudioPlayView hwapPlayView = ViewBindings.findChildViewById(rootView, id);
      if (hwapPlayView == null) {
        break missingId;
      }

      id = ViewIds.mTouchView;
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a missing child is reported before a wrong root
      // type could throw ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemHomeExamMarkBinding((ConstraintLayout) rootView, hwapPlayView, touchView,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
