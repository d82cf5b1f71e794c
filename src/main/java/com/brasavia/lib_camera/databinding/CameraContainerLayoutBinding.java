/*
 * Binds the two child views of the camera_container_layout layout, a SurfaceView and a
 * FocusImageView under a RelativeLayout root, to final fields. inflateWithParent inflates the
 * layout, attaches it only on request, and passes the root to bind. bind builds the binding only
 * when both views are found, and otherwise throws with the name of the missing id.
 */
package com.brasavia.lib_camera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.cameraview.FocusImageView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class CameraContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the cameraView id, not a preview id, and typed as SurfaceView, so the layout must
   * put a SurfaceView, or a subclass, under cameraView.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final FocusImageView focusImage;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private CameraContainerLayoutBinding(@NonNull RelativeLayout root,
      @NonNull SurfaceView previewView, @NonNull FocusImageView focusImage) {
    this.root = root;
    this.previewView = previewView;
    this.focusImage = focusImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CameraContainerLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the RelativeLayout root itself; a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes2.camera_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraContainerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.cameraView;
      // If the view under cameraView is not a SurfaceView, this assignment throws
      // ClassCastException instead of the missing-view exception.
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.focusImageView;
      FocusImageView focusImage = ViewBindings.findChildViewById(rootView, id);
      if (focusImage == null) {
        break missingId;
      }

      // Both views were found; the root cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new CameraContainerLayoutBinding((RelativeLayout) rootView, previewView, focusImage);
    }
    // If the SurfaceView exists but focusImageView does not, id still holds ViewIds.focusImageView
    // here, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
