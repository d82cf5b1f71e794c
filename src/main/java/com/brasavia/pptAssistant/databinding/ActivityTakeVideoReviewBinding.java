/*
 * Binds the recorded-video review screen: a VideoView preview, a resume/pause image, and complete
 * and re-take labels, all children of a ConstraintLayout root. inflate loads
 * LayoutIds.activity_take_video_review and passes it to bind, which finds the four IDs in order
 * and throws at the first absent one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityTakeVideoReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResumeOrPause;

  /**
   * The field is typed VideoView, so if the view with the preview_view ID is some other class,
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final VideoView previewView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvReTake;

  private ActivityTakeVideoReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResumeOrPause, @NonNull VideoView previewView,
      @NonNull TextView tvComplete, @NonNull TextView tvReTake) {
    this.rootView = rootView;
    this.ivResumeOrPause = ivResumeOrPause;
    this.previewView = previewView;
    this.tvComplete = tvComplete;
    this.tvReTake = tvReTake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root stays the layout root; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_take_video_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.iv_resume_or_pause;
      ImageView ivResumeOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivResumeOrPause == null) {
        break missingId;
      }

      // Example: with ivResumeOrPause found but preview_view absent, id is ViewIds.preview_view
      // when the break fires, so the exception names it and the image view already found is
      // discarded.
      id = ViewIds.preview_view;
      VideoView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = ViewIds.tv_re_take;
      TextView tvReTake = ViewBindings.findChildViewById(rootView, id);
      if (tvReTake == null) {
        break missingId;
      }

      // rootView is cast only here, so a wrong root type shows up as a ClassCastException after
      // every child has been found.
      return new ActivityTakeVideoReviewBinding((ConstraintLayout) rootView, ivResumeOrPause,
          previewView, tvComplete, tvReTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
