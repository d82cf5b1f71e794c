package com.brasavia.lib_camera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import app.res.LayoutRes2;
import app.res.ViewIds;

/**
 * Typed view references for activity_take_video. The root is a ConstraintLayout and the preview is
 * a plain SurfaceView.
 */
public final class ActivityTakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names do not follow the ids. In declaration order, the fields are backed by iv_flash,
   * iv_start_or_stop, iv_toggle_camera, preview_view, stv_video_time, tv_cancel and tv_video_tip.
   */
  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final ImageView startOrStopIcon;

  @NonNull
  public final ImageView toggleCameraIcon;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final SuperTextView videoTimeText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView videoTipText;

  private ActivityTakeVideoBinding(@NonNull ConstraintLayout root, @NonNull ImageView flashIcon,
      @NonNull ImageView startOrStopIcon, @NonNull ImageView toggleCameraIcon,
      @NonNull SurfaceView previewView, @NonNull SuperTextView videoTimeText,
      @NonNull TextView cancelText, @NonNull TextView videoTipText) {
    this.root = root;
    this.flashIcon = flashIcon;
    this.startOrStopIcon = startOrStopIcon;
    this.toggleCameraIcon = toggleCameraIcon;
    this.previewView = previewView;
    this.videoTimeText = videoTimeText;
    this.cancelText = cancelText;
    this.videoTipText = videoTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params. Passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes2.activity_take_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks ids from iv_flash through tv_video_tip and stops at the first one absent, so later
    // ids go unchecked.
    missingId: {
      id = ViewIds.iv_flash;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_start_or_stop;
      ImageView startOrStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (startOrStopIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_toggle_camera;
      ImageView toggleCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleCameraIcon == null) {
        break missingId;
      }

      // Here preview_view must be a SurfaceView, while the same id is a VideoView in
      // activity_take_video_review.
      id = ViewIds.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.stv_video_time;
      SuperTextView videoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.tv_video_tip;
      TextView videoTipText = ViewBindings.findChildViewById(rootView, id);
      if (videoTipText == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root.
      return new ActivityTakeVideoBinding((ConstraintLayout) rootView, flashIcon, startOrStopIcon,
          toggleCameraIcon, previewView, videoTimeText, cancelText, videoTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
