/*
 * Binds the camera explanation screen: a CameraXView, a record button, flash, close, album and
 * clear controls, a RecyclerView and several text labels, all children of a ConstraintLayout root.
 * inflate loads LayoutIds.activity_take_explanation and hands the root to bind, which looks up
 * thirteen IDs in a fixed order and either returns a fully populated binding or throws on the
 * first one absent. Every public field is final and non-null once construction succeeds, so
 * callers need no null checks.
 */
package com.brasavia.pptAssistant.databinding;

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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityTakeExplanationBinding implements ViewBinding {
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
  public final TextView tvTip;

  /**
   * The constructor is private, so bind is the only way instances are made, and the argument order
   * in bind must match it exactly; several parameters share a type (four ImageViews, three
   * TextViews), so a swap would still compile but wire the wrong views.
   */
  private ActivityTakeExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecord, @NonNull CameraXView cameraView,
      @NonNull FrameLayout flTakePhoto, @NonNull ImageView ivAlbum, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ImageView ivFlash, @NonNull LinearLayout llClear,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlBottom, @NonNull TextView tvExplain,
      @NonNull TextView tvScale, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.cameraView = cameraView;
    this.flTakePhoto = flTakePhoto;
    this.ivAlbum = ivAlbum;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.llClear = llClear;
    this.recycler = recycler;
    this.rlBottom = rlBottom;
    this.tvExplain = tvExplain;
    this.tvScale = tvScale;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as the inflated layout instead of
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.activity_take_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeExplanationBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id names the view that just failed, and
      // this lookup order decides which ID is reported when several are missing.
      id = ViewIds.btn_record;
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

      // Example: if iv_clear is absent, btn_record through iv_album are found, id is set to
      // ViewIds.iv_clear, the lookup returns null, and control jumps past the return to the throw
      // naming iv_clear.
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

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout raises a ClassCastException here instead of the missing-ID error.
      return new ActivityTakeExplanationBinding((ConstraintLayout) rootView, btnRecord, cameraView,
          flTakePhoto, ivAlbum, ivClear, ivClose, ivFlash, llClear, recycler, rlBottom, tvExplain,
          tvScale, tvTip);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
