/*
 * Binds the sixteen child views of the activity_take_photo_x layout, whose root is a
 * RelativeLayout, to final fields so callers reach them without repeated lookups. Control runs
 * from inflate to inflateWithParent, which inflates the layout and attaches it only on request,
 * and then to bind, which looks up each child by id in a fixed order. bind calls the private
 * constructor only when every lookup found a view. A binding holds nothing but these view
 * references, set once in the constructor and never changed. A caller that already has an inflated
 * root can pass it straight to bind.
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
import com.drabelia.cameraview.CameraXView;

import app.res.LayoutRes2;
import app.res.ViewIds;

/**
 * Every public field is non-null once an instance exists, because bind throws before construction
 * if any lookup returns null.
 */
public final class ActivityTakePhotoXBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the RelativeLayout type rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView albumBtn;

  @NonNull
  public final ImageView cameraBtn;

  @NonNull
  public final ImageView cameraCancel;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ImageView cameraGuidance;

  @NonNull
  public final ImageView cameraLight;

  @NonNull
  public final CameraXView cameraView;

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
   * Private, so instances come only from bind, which has checked every argument for null. Several
   * neighbouring parameters share the ImageView type, so the argument order in bind must match
   * this list; a swap would still compile but would put views in the wrong fields.
   */
  private ActivityTakePhotoXBinding(@NonNull RelativeLayout root, @NonNull ImageView albumBtn,
      @NonNull ImageView cameraBtn, @NonNull ImageView cameraCancel,
      @NonNull ImageView cameraClose, @NonNull ImageView cameraGuidance,
      @NonNull ImageView cameraLight, @NonNull CameraXView cameraView,
      @NonNull ConstraintLayout clBlackTip, @NonNull ImageView ivClear, @NonNull LinearLayout llClear,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlBottom,
      @NonNull SuperTextView stvSubmit, @NonNull TextView tipsTxt,
      @NonNull RelativeLayout toolLayout, @NonNull TextView tvTimeDown) {
    this.root = root;
    this.albumBtn = albumBtn;
    this.cameraBtn = cameraBtn;
    this.cameraCancel = cameraCancel;
    this.cameraClose = cameraClose;
    this.cameraGuidance = cameraGuidance;
    this.cameraLight = cameraLight;
    this.cameraView = cameraView;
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
   * Returns the root that was handed to bind, already cast to RelativeLayout so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as inflateWithParent(inflater, null, false): the root is left detached, and no parent is
   * available to supply layout params.
   */
  @NonNull
  public static ActivityTakePhotoXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with true makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityTakePhotoXBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent. The inflater then returns the layout's own root rather than the parent, which is
    // what bind needs. Attaching is left to the step below.
    View root = inflater.inflate(LayoutRes2.activity_take_photo_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoXBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the one that
    // failed. For example, if album_btn exists but camera_btn does not, the break leaves id equal
    // to ViewIds.camera_btn, and only that name appears in the message.
    missingId: {
      id = ViewIds.album_btn;
      // findChildViewById returns the view cast to the type on the left; if the view under this id
      // is not an ImageView, the assignment throws ClassCastException instead of the missing-view
      // exception.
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

      id = ViewIds.cameraView;
      // This lookup expects a CameraXView, so the layout must declare that exact class, or a
      // subclass, under the cameraView id.
      CameraXView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.cl_black_tip;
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

      // Reached only when no lookup broke out; rootView must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new ActivityTakePhotoXBinding((RelativeLayout) rootView, albumBtn, cameraBtn,
          cameraCancel, cameraClose, cameraGuidance, cameraLight, cameraView, clBlackTip, ivClear,
          llClear, recycler, rlBottom, stvSubmit, tipsTxt, toolLayout, tvTimeDown);
    }
    // getResourceName turns the numeric id into the "package:type/name" form so the message is
    // readable; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
