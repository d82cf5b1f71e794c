/*
 * Binds the views of the take-photo layout to typed final fields so callers reach them without
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up fifteen required child views by id, in a fixed order, and calls the private constructor only
 * when all of them are found, so a binding never exists with a missing view. The root is kept
 * privately and exposed through getRoot.
 */
package com.brasavia.lib_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.cameraview.CameraXView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ActivityTakePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held privately; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final CameraXView cameraView;

  @NonNull
  public final FrameLayout flTakePhoto;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTakePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRecord,
      @NonNull CameraXView cameraView, @NonNull FrameLayout flTakePhoto,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivFlash, @NonNull ImageView ivToggle, @NonNull LinearLayout llClear,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvExplain, @NonNull TextView tvScale, @NonNull TextView tvTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.cameraView = cameraView;
    this.flTakePhoto = flTakePhoto;
    this.ivAlbum = ivAlbum;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivToggle = ivToggle;
    this.llClear = llClear;
    this.recycler = recycler;
    this.rlBottom = rlBottom;
    this.tvExplain = tvExplain;
    this.tvScale = tvScale;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  /**
   * Declares the ConstraintLayout type instead of plain View, so callers can use layout-specific
   * API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, and inflate returns the layout root rather than the parent, which bind needs.
    // Attaching is then done by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes2.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each search, after a break
    // it still names the view that was not found.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out, skipping the
    // constructor and reaching the exception below.
    missingId: {
      id = ViewIds.btn_record;
      // findChildViewById yields null when no view below the root carries this id. Lookups run in
      // this order, so if several views are missing only the first in this sequence is reported.
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = ViewIds.cameraView;
      CameraXView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.fl_take_photo;
      FrameLayout flTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (flTakePhoto == null) {
        break missingId;
      }

      id = ViewIds.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = ViewIds.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = ViewIds.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewIds.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = ViewIds.tv_scale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityTakePhotoBinding((ConstraintLayout) rootView, btnRecord, cameraView,
          flTakePhoto, ivAlbum, ivClear, ivClose, ivFlash, ivToggle, llClear, recycler, rlBottom,
          tvExplain, tvScale, tvTime, tvTip);
    }
    // Converts the numeric id into its full package:type/entry resource name. For example, if
    // iv_album is absent, id still equals ViewIds.iv_album, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that is out of step with this class fails at bind time rather
    // than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
