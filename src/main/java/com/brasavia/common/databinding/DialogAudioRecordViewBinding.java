/*
 * Binds an audio-record dialog layout whose root is a ConstraintLayout and holds two
 * AudioLevelView instances, a CircleProgressView, two ConstraintLayout Group helpers, three image
 * views, a time TextView and a SuperTextView. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds all ten views in a fixed order and only then runs the private
 * constructor. The first missing view raises a NullPointerException naming its resource, so a
 * returned instance never holds a null field.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.record.AudioLevelView;
import com.brasavia.common.view.CircleProgressView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class DialogAudioRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The left and right level views are separate instances; this class never feeds them values, so
   * callers must update each one.
   */
  @NonNull
  public final AudioLevelView audioLevelLeft;

  @NonNull
  public final AudioLevelView audioLevelRight;

  @NonNull
  public final CircleProgressView cpvStop;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views listed as its
   * references in the layout, letting callers switch a set of views at once; bind does not check
   * which views those are.
   */
  @NonNull
  public final Group groupAudioLevel;

  @NonNull
  public final Group groupStop;

  @NonNull
  public final ImageView imgAudioStart;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final SuperTextView tvPause;

  /**
   * Private, so an instance exists only after bind has found every view; it stores the references
   * without further checks.
   */
  private DialogAudioRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioLevelView audioLevelLeft, @NonNull AudioLevelView audioLevelRight,
      @NonNull CircleProgressView cpvStop, @NonNull Group groupAudioLevel, @NonNull Group groupStop,
      @NonNull ImageView imgAudioStart, @NonNull ImageView ivPause, @NonNull ImageView ivStop,
      @NonNull TextView tvAudioTime, @NonNull SuperTextView tvPause) {
    this.rootView = rootView;
    this.audioLevelLeft = audioLevelLeft;
    this.audioLevelRight = audioLevelRight;
    this.cpvStop = cpvStop;
    this.groupAudioLevel = groupAudioLevel;
    this.groupStop = groupStop;
    this.imgAudioStart = imgAudioStart;
    this.ivPause = ivPause;
    this.ivStop = ivStop;
    this.tvAudioTime = tvAudioTime;
    this.tvPause = tvPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added below only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_audio_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Any break below leaves this block with id set to the lookup that failed, skipping the
    // constructor.
    missingId: {
      id = ResourceIds.audio_level_left;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id.
      AudioLevelView audioLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelLeft == null) {
        break missingId;
      }

      id = ResourceIds.audio_level_right;
      AudioLevelView audioLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelRight == null) {
        break missingId;
      }

      id = ResourceIds.cpv_stop;
      CircleProgressView cpvStop = ViewBindings.findChildViewById(rootView, id);
      if (cpvStop == null) {
        break missingId;
      }

      // Group helpers are found by id like ordinary views; a layout without them fails here even
      // if every visible view exists.
      id = ResourceIds.group_audio_level;
      Group groupAudioLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupAudioLevel == null) {
        break missingId;
      }

      id = ResourceIds.group_stop;
      Group groupStop = ViewBindings.findChildViewById(rootView, id);
      if (groupStop == null) {
        break missingId;
      }

      id = ResourceIds.img_audio_start;
      ImageView imgAudioStart = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStart == null) {
        break missingId;
      }

      id = ResourceIds.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = ResourceIds.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = ResourceIds.tv_audio_time;
      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_pause;
      SuperTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogAudioRecordViewBinding((ConstraintLayout) rootView, audioLevelLeft,
          audioLevelRight, cpvStop, groupAudioLevel, groupStop, imgAudioStart, ivPause, ivStop,
          tvAudioTime, tvPause);
    }
    // Example: if iv_pause is absent, the six earlier lookups pass, id holds ResourceIds.iv_pause,
    // and its package:type/entry name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
