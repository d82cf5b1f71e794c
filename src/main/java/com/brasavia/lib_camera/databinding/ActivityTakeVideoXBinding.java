/*
 * Binds the seven child views of the activity_take_video_x layout, whose root is a
 * ConstraintLayout, to final fields. It looks up the same ids as ActivityTakeVideoBinding, except
 * that it uses a CameraXView under the cameraView id where that binding uses preview_view.
 * inflateWithParent inflates the layout, attaches it only on request, and passes the root to bind.
 * bind checks each id in a fixed order and builds the binding only if all seven are found;
 * otherwise it throws and names the first missing id.
 */
package com.brasavia.lib_camera.databinding;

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

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ActivityTakeVideoXBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up first in bind, so a layout that lacks cameraView is reported under that id, whatever
   * else is also missing.
   */
  @NonNull
  public final CameraXView cameraView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivStartOrStop;

  @NonNull
  public final ImageView ivToggleCamera;

  @NonNull
  public final SuperTextView videoTimeText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView videoTipText;

  /**
   * Called only from bind with values already checked for null. The order of the ImageView and
   * TextView parameters must match that call, because a swap would still compile.
   */
  private ActivityTakeVideoXBinding(@NonNull ConstraintLayout root, @NonNull CameraXView cameraView,
      @NonNull ImageView ivFlash, @NonNull ImageView ivStartOrStop,
      @NonNull ImageView ivToggleCamera, @NonNull SuperTextView videoTimeText,
      @NonNull TextView tvCancel, @NonNull TextView videoTipText) {
    this.root = root;
    this.cameraView = cameraView;
    this.ivFlash = ivFlash;
    this.ivStartOrStop = ivStartOrStop;
    this.ivToggleCamera = ivToggleCamera;
    this.videoTimeText = videoTimeText;
    this.tvCancel = tvCancel;
    this.videoTipText = videoTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTakeVideoXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoXBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params and makes the
    // inflater return the root itself. Actual attachment happens only in the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes2.activity_take_video_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoXBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if cameraView, iv_flash and iv_start_or_stop resolve but iv_toggle_camera does
    // not, the break leaves id equal to ViewIds.iv_toggle_camera.
    missingId: {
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

      // The field videoTimeText is filled from the stv_video_time id and must be a SuperTextView,
      // or the assignment throws ClassCastException.
      id = ViewIds.stv_video_time;
      SuperTextView videoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The field videoTipText comes from the tv_video_tip id; renaming the field does not change
      // which view is looked up.
      id = ViewIds.tv_video_tip;
      TextView videoTipText = ViewBindings.findChildViewById(rootView, id);
      if (videoTipText == null) {
        break missingId;
      }

      // Runs only after all seven views are found; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityTakeVideoXBinding((ConstraintLayout) rootView, cameraView, ivFlash,
          ivStartOrStop, ivToggleCamera, videoTimeText, tvCancel, videoTipText);
    }
    // Builds the message from the resource name of the id that failed, not from its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
