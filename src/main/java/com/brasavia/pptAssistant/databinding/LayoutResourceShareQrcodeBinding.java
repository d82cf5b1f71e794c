/*
 * Binds the resource share QR code layout: a ConstraintLayout root with a nested ConstraintLayout,
 * three Guideline views, two images for the QR code and teacher avatar, and four texts for the
 * resource name, teacher name and two tips. The inflate overloads build the tree from
 * layout_resource_share_qrcode and give its root to bind. bind needs all ten children to be
 * present before it builds the binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutResourceShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found below the root. The root itself is kept separately in rootView
   * and is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Guidelines are exposed as fields like any other child, so a missing guideline aborts bind just
   * as a missing text would.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  private LayoutResourceShareQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ImageView ivQrcode, @NonNull ImageView ivTeacherAvatar,
      @NonNull TextView tvResourceName, @NonNull TextView tvTeacherName, @NonNull TextView tvTip,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivQrcode = ivQrcode;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvResourceName = tvResourceName;
    this.tvTeacherName = tvTeacherName;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent there are no layout params from a
   * container, and the root is left detached for the caller to place.
   */
  @NonNull
  public static LayoutResourceShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. A false one returns the root
   * without adding it anywhere.
   */
  @NonNull
  public static LayoutResourceShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_resource_share_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order: cl_root, then the guidelines, the two images and the four
   * texts. Each failing branch stores its own id before leaving the block. For instance, if only
   * iv_teacher_avatar is absent, cl_root, the three guidelines and iv_qrcode are found first. The
   * exception then names iv_teacher_avatar, and the three later views are not searched.
   */
  @NonNull
  public static LayoutResourceShareQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, ViewIds.cl_root);
      if (clRoot == null) {
        id = ViewIds.cl_root;
        break missingId;
      }

      Guideline guideline3 = ViewBindings.findChildViewById(rootView, ViewIds.guideline3);
      if (guideline3 == null) {
        id = ViewIds.guideline3;
        break missingId;
      }

      Guideline guideline4 = ViewBindings.findChildViewById(rootView, ViewIds.guideline4);
      if (guideline4 == null) {
        id = ViewIds.guideline4;
        break missingId;
      }

      Guideline guideline5 = ViewBindings.findChildViewById(rootView, ViewIds.guideline5);
      if (guideline5 == null) {
        id = ViewIds.guideline5;
        break missingId;
      }

      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, ViewIds.iv_qrcode);
      if (ivQrcode == null) {
        id = ViewIds.iv_qrcode;
        break missingId;
      }

      ImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, ViewIds.iv_teacher_avatar);
      if (ivTeacherAvatar == null) {
        id = ViewIds.iv_teacher_avatar;
        break missingId;
      }

      TextView tvResourceName = ViewBindings.findChildViewById(rootView, ViewIds.tv_resource_name);
      if (tvResourceName == null) {
        id = ViewIds.tv_resource_name;
        break missingId;
      }

      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, ViewIds.tv_teacher_name);
      if (tvTeacherName == null) {
        id = ViewIds.tv_teacher_name;
        break missingId;
      }

      TextView tvTip = ViewBindings.findChildViewById(rootView, ViewIds.tv_tip);
      if (tvTip == null) {
        id = ViewIds.tv_tip;
        break missingId;
      }

      TextView tvTip2 = ViewBindings.findChildViewById(rootView, ViewIds.tv_tip_2);
      if (tvTip2 == null) {
        id = ViewIds.tv_tip_2;
        break missingId;
      }

      // rootView is cast only here, after every child is found. A wrong root type therefore
      // surfaces as ClassCastException rather than as the missing-view message.
      return new LayoutResourceShareQrcodeBinding((ConstraintLayout) rootView, clRoot, guideline3,
          guideline4, guideline5, ivQrcode, ivTeacherAvatar, tvResourceName, tvTeacherName, tvTip,
          tvTip2);
    }
    // Reached only by a break, so id always holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
