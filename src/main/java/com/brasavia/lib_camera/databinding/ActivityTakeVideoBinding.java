/*
 * Binds the seven child views of the activity_take_video layout, whose root is a ConstraintLayout,
 * to final fields. inflate delegates to inflateWithParent, which inflates the layout without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind resolves
 * each id in a fixed order and builds the binding only when all seven views are found; otherwise
 * it throws and names the first id it could not find.
 */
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

public final class ActivityTakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivStartOrStop;

  @NonNull
  public final ImageView ivToggleCamera;

  /**
   * Bound from the preview_view id as a plain SurfaceView; the field's type decides which class
   * the layout must put there.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final SuperTextView stvTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, with every argument already checked for null. The three ImageView
   * parameters come one after another, so their order here must match the call in bind.
   */
  private ActivityTakeVideoBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivFlash,
      @NonNull ImageView ivStartOrStop, @NonNull ImageView ivToggleCamera,
      @NonNull SurfaceView previewView, @NonNull SuperTextView stvTime,
      @NonNull TextView tvCancel, @NonNull TextView tvTip) {
    this.root = root;
    this.ivFlash = ivFlash;
    this.ivStartOrStop = ivStartOrStop;
    this.ivToggleCamera = ivToggleCamera;
    this.previewView = previewView;
    this.stvTime = stvTime;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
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
    // The parent supplies layout params only, because attachToRoot is false; the result is the
    // layout's own root, not the parent.
    View root = inflater.inflate(LayoutRes2.activity_take_video, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if iv_flash and iv_start_or_stop are present but iv_toggle_camera is not, the
    // break leaves id equal to ViewIds.iv_toggle_camera, and the lookups after it are never tried.
    missingId: {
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

      id = ViewIds.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The field name stvTime differs from the id stv_video_time, so renaming one does not change
      // the other.
      id = ViewIds.stv_video_time;
      SuperTextView stvTime = ViewBindings.findChildViewById(rootView, id);
      if (stvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_video_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityTakeVideoBinding((ConstraintLayout) rootView, ivFlash, ivStartOrStop,
          ivToggleCamera, previewView, stvTime, tvCancel, tvTip);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
