/*
 * Binds the views of the newer take-photo layout to typed final fields so callers reach them
 * without repeated lookups. Each inflate overload builds the layout and passes its root to bind.
 * bind looks up eighteen required views by id in a fixed order, and only when every lookup
 * succeeds does it call the private constructor. A binding therefore never holds a null view, and
 * a mismatched layout surfaces as one exception naming the first view not found. The root is kept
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

import com.coorchice.library.SuperTextView;
import com.drabelia.cameraview.CameraXView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ActivityTakePhotoNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same view that bind received, cast to ConstraintLayout,
   * and it is returned unchanged by getRoot.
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
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlList;

  /**
   * SuperTextView fields are typed to that library class, so the layout must declare these ids
   * with that view class.
   */
  @NonNull
  public final SuperTextView stvNumber;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already verified that every argument is
   * non-null.
   */
  private ActivityTakePhotoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecord, @NonNull CameraXView cameraView,
      @NonNull FrameLayout flTakePhoto, @NonNull ImageView ivAlbum, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ImageView ivFlash, @NonNull ImageView ivPic,
      @NonNull ImageView ivToggle, @NonNull LinearLayout llClear, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlList,
      @NonNull SuperTextView stvNumber, @NonNull SuperTextView stvSubmit, @NonNull TextView tvScale,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.cameraView = cameraView;
    this.flTakePhoto = flTakePhoto;
    this.ivAlbum = ivAlbum;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivPic = ivPic;
    this.ivToggle = ivToggle;
    this.llClear = llClear;
    this.recycler = recycler;
    this.rlBottom = rlBottom;
    this.rlList = rlList;
    this.stvNumber = stvNumber;
    this.stvSubmit = stvSubmit;
    this.tvScale = tvScale;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  /**
   * The covariant ConstraintLayout return lets callers use layout-specific methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no parent layout params apply and the root is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself instead of the
    // parent, while the parent, when given, still provides layout params. Attachment happens
    // afterwards by hand; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes2.activity_take_photo_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so once a break happens it still holds the id that produced
    // null, and the error message below can name it.
    int id;
    // Labeled block acting as a single exit: a failed lookup breaks here, bypassing the
    // constructor and falling through to the exception.
    missingId: {
      id = ViewIds.btn_record;
      // Returns null when no view below the root has this id. Order matters for reporting: with
      // both iv_pic and tv_tip absent, the loop stops at iv_pic, so only that id appears in the
      // message.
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

      id = ViewIds.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      id = ViewIds.rl_list;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = ViewIds.stv_number;
      // The lookup result is assigned to a SuperTextView, so a view with this id must be of that
      // class for the assignment to succeed.
      SuperTextView stvNumber = ViewBindings.findChildViewById(rootView, id);
      if (stvNumber == null) {
        break missingId;
      }

      id = ViewIds.stv_submit;
      SuperTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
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

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException here, after all eighteen lookups have passed.
      return new ActivityTakePhotoNewBinding((ConstraintLayout) rootView, btnRecord, cameraView,
          flTakePhoto, ivAlbum, ivClear, ivClose, ivFlash, ivPic, ivToggle, llClear, recycler,
          rlBottom, rlList, stvNumber, stvSubmit, tvScale, tvTime, tvTip);
    }
    // Resolves id to its package:type/entry resource name for a readable message; the name comes
    // from the last id assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is raised at bind time, so a layout that drifts from this class fails
    // immediately instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
