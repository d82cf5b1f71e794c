/*
 * View binding for activity_camera_cropper. inflate creates the layout and can attach it to a
 * parent. bind wraps an existing root. The constructor looks up every child id once and fails with
 * a NullPointerException naming the first id it cannot find. getRoot returns the root layout.
 */
package com.drabelia.cropimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.cropimage.CropImageView;
import com.drabelia.cropimage.R;

/**
 * Holds a reference to each view in activity_camera_cropper that code uses. Every field is
 * non-null once bind returns.
 */
public final class ActivityCameraCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final CropImageView cropImageView;
  @NonNull
  public final View viewScanAnim;
  @NonNull
  public final LinearLayout llTopTools;
  @NonNull
  public final ImageView cropperCancel;
  @NonNull
  public final ImageView cropperSure;
  @NonNull
  public final ImageView cropperRotate;
  @NonNull
  public final TextView tvOrigin;
  @NonNull
  public final TextView tvGray;
  @NonNull
  public final TextView tvStrengthen;
  @NonNull
  public final TextView tvBlackWhite;
  @NonNull
  public final TextView tvEnhance;
  @NonNull
  public final TextView tvFilter;

  private ActivityCameraCropperBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order, so construction stops at the first missing id.
    this.cropImageView = find(rootView, R.id.crop_image_view);
    this.viewScanAnim = find(rootView, R.id.view_scan_anim);
    this.llTopTools = find(rootView, R.id.ll_top_tools);
    this.cropperCancel = find(rootView, R.id.cropper_cancel);
    this.cropperSure = find(rootView, R.id.cropper_sure);
    this.cropperRotate = find(rootView, R.id.cropper_rotate);
    this.tvOrigin = find(rootView, R.id.tv_origin);
    this.tvGray = find(rootView, R.id.tv_gray);
    this.tvStrengthen = find(rootView, R.id.tv_strengthen);
    this.tvBlackWhite = find(rootView, R.id.tv_black_white);
    this.tvEnhance = find(rootView, R.id.tv_enhance);
    this.tvFilter = find(rootView, R.id.tv_filter);
  }

  /**
   * The result type comes from the field it is assigned to; a view of another type fails with
   * ClassCastException at that assignment.
   */
  private static <T extends View> T find(View rootView, int id) {
    // Searches the root's children and their descendants for the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message carries the full resource name of the id, not its number.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, while a given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_camera_cropper, parent, false);
    if (attachToParent) {
      // A parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCropperBinding bind(@NonNull View rootView) {
    return new ActivityCameraCropperBinding((RelativeLayout) rootView);
  }
}
