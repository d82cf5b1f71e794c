/*
 * Binds the views of the take-photo-with-crop layout, whose root is a RelativeLayout, to typed
 * final fields. Either inflate overload builds the layout and hands its root to bind. bind looks
 * up sixteen required views by id in a fixed order, reuses the root itself as containerLayout, and
 * calls the private constructor only when all lookups succeed. A missing view aborts binding with
 * an exception naming the first id not found, so a binding never holds a null field. The root is
 * held privately and returned by getRoot.
 */
package com.brasavia.lib_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.coorchice.library.SuperTextView;
import com.brasavia.camera.view.CameraContainer;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ActivityTakePhotoWithCropBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also stored in the public containerLayout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBtn;

  @NonNull
  public final ImageView cameraBtn;

  @NonNull
  public final ImageView cameraCancel;

  @NonNull
  public final ImageView cameraClose;

  /**
   * Typed as CameraContainer, so the view carrying this id in the layout must be of that class.
   */
  @NonNull
  public final CameraContainer cameraContainer;

  @NonNull
  public final ImageView cameraGuidance;

  @NonNull
  public final ImageView cameraLight;

  /**
   * Not looked up by id: bind assigns the root view itself here, so containerLayout and getRoot()
   * return the same instance.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ConstraintLayout clBlackTip;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final TextView tipsTxt;

  @NonNull
  public final RelativeLayout toolLayout;

  @NonNull
  public final TextView tvTimeDown;

  /**
   * Private, so instances come only from bind, which has already ensured every argument is
   * non-null.
   */
  private ActivityTakePhotoWithCropBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBtn, @NonNull ImageView cameraBtn,
      @NonNull ImageView cameraCancel, @NonNull ImageView cameraClose,
      @NonNull CameraContainer cameraContainer, @NonNull ImageView cameraGuidance,
      @NonNull ImageView cameraLight, @NonNull RelativeLayout containerLayout,
      @NonNull ConstraintLayout clBlackTip, @NonNull ImageView ivClear,
      @NonNull LinearLayout llClear, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlBottom, @NonNull SuperTextView stvSubmit,
      @NonNull TextView tipsTxt, @NonNull RelativeLayout toolLayout,
      @NonNull TextView tvTimeDown) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.cameraBtn = cameraBtn;
    this.cameraCancel = cameraCancel;
    this.cameraClose = cameraClose;
    this.cameraContainer = cameraContainer;
    this.cameraGuidance = cameraGuidance;
    this.cameraLight = cameraLight;
    this.containerLayout = containerLayout;
    this.clBlackTip = clBlackTip;
    this.ivClear = ivClear;
    this.llClear = llClear;
    this.recycler = recycler;
    this.rlBottom = rlBottom;
    this.stvSubmit = stvSubmit;
    this.tipsTxt = tipsTxt;
    this.toolLayout = toolLayout;
    this.tvTimeDown = tvTimeDown;
  }

  /**
   * The RelativeLayout return type matches the layout root, so callers get RelativeLayout API
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoWithCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoWithCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which
    // bind needs. The parent, when given, still supplies layout params, and attachment is done
    // afterwards by hand. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(LayoutRes2.activity_take_photo_with_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoWithCropBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still identifies the view whose lookup
    // returned null.
    int id;
    // Labeled block giving one failure exit: any null lookup breaks out, skipping the constructor
    // and reaching the exception at the end.
    missingId: {
      id = ViewIds.album_btn;
      // Yields null when no view below the root carries this id. Because lookups stop at the first
      // failure, only the first missing id in this sequence is reported.
      ImageView albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = ViewIds.camera_btn;
      ImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = ViewIds.camera_cancel;
      ImageView cameraCancel = ViewBindings.findChildViewById(rootView, id);
      if (cameraCancel == null) {
        break missingId;
      }

      id = ViewIds.camera_close;
      ImageView cameraClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraClose == null) {
        break missingId;
      }

      id = ViewIds.camera_container;
      CameraContainer cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = ViewIds.camera_guidance;
      ImageView cameraGuidance = ViewBindings.findChildViewById(rootView, id);
      if (cameraGuidance == null) {
        break missingId;
      }

      id = ViewIds.camera_light;
      ImageView cameraLight = ViewBindings.findChildViewById(rootView, id);
      if (cameraLight == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a RelativeLayout throws ClassCastException here,
      // after the first seven lookups but before the rest. In that case, a later missing view such
      // as tv_time_down is never reported.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = ViewIds.cl_black_tip;
      // A ConstraintLayout nested inside the RelativeLayout root, looked up like any other child
      // view.
      ConstraintLayout clBlackTip = ViewBindings.findChildViewById(rootView, id);
      if (clBlackTip == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      id = ViewIds.stv_submit;
      SuperTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tips_txt;
      TextView tipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipsTxt == null) {
        break missingId;
      }

      id = ViewIds.toolLayout;
      RelativeLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_time_down;
      TextView tvTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDown == null) {
        break missingId;
      }

      // Casts the root again; this succeeds whenever the earlier cast did, and both values are the
      // same object.
      return new ActivityTakePhotoWithCropBinding((RelativeLayout) rootView, albumBtn,
          cameraBtn, cameraCancel, cameraClose, cameraContainer, cameraGuidance,
          cameraLight, containerLayout, clBlackTip, ivClear, llClear, recycler, rlBottom,
          stvSubmit, tipsTxt, toolLayout, tvTimeDown);
    }
    // Turns the last id tried into its package:type/entry resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing during bind means a layout out of step with this class is caught immediately, not at
    // a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
