/*
 * Binds the video capture screen: a CameraXView, flash, start/stop and camera-toggle images, a
 * SuperTextView bound to stv_video_time, and cancel and tip labels under a ConstraintLayout root.
 * inflate loads LayoutIds.activity_take_video and routes through bind, which checks seven IDs in
 * order and returns a binding only if all of them exist. The fields are final, so a binding keeps
 * the views it was built with for its whole life.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.drabelia.cameraview.CameraXView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityTakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraXView cameraView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivStartOrStop;

  @NonNull
  public final ImageView ivToggleCamera;

  @NonNull
  public final SuperTextView stvVideoTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVideoTip;

  /**
   * Three ImageView parameters sit side by side, so only the argument order in bind keeps ivFlash,
   * ivStartOrStop and ivToggleCamera on the right views.
   */
  private ActivityTakeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraXView cameraView, @NonNull ImageView ivFlash,
      @NonNull ImageView ivStartOrStop, @NonNull ImageView ivToggleCamera,
      @NonNull SuperTextView stvVideoTime, @NonNull TextView tvCancel,
      @NonNull TextView tvVideoTip) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivFlash = ivFlash;
    this.ivStartOrStop = ivStartOrStop;
    this.ivToggleCamera = ivToggleCamera;
    this.stvVideoTime = stvVideoTime;
    this.tvCancel = tvCancel;
    this.tvVideoTip = tvVideoTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false means root is the inflated layout, not the parent;
    // the manual addView afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_take_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // cameraView is looked up first, so if the camera view and any later view are both missing,
      // the error names cameraView.
      id = ViewIds.cameraView;
      CameraXView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = ViewIds.iv_start_or_stop;
      ImageView ivStartOrStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOrStop == null) {
        break missingId;
      }

      id = ViewIds.iv_toggle_camera;
      ImageView ivToggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleCamera == null) {
        break missingId;
      }

      id = ViewIds.stv_video_time;
      // findChildViewById is generic, so the SuperTextView type comes from this declaration; a
      // view with this ID of another class fails with a ClassCastException instead of the
      // missing-ID error.
      SuperTextView stvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (stvVideoTime == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_video_tip;
      TextView tvVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTip == null) {
        break missingId;
      }

      return new ActivityTakeVideoBinding((ConstraintLayout) rootView, cameraView, ivFlash,
          ivStartOrStop, ivToggleCamera, stvVideoTime, tvCancel, tvVideoTip);
    }
    // id holds the constant set just before the failed lookup, for example ViewIds.tv_cancel when
    // only the cancel label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
