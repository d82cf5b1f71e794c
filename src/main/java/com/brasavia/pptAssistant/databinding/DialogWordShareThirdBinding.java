/*
 * Gives typed access to the views of the dialog_word_share_third layout: a ConstraintLayout root
 * holding a nested ConstraintLayout, six SuperTextView entries, two TextViews and two plain Views.
 * Both inflate overloads produce the root and pass it to bind. bind finds every child by id under
 * that root, then either builds an immutable instance through the private constructor or throws
 * naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogWordShareThirdBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final SuperTextView stvLinkShare;

  @NonNull
  public final SuperTextView stvQqShare;

  @NonNull
  public final SuperTextView stvQqzoneShare;

  @NonNull
  public final SuperTextView stvQrcodeShare;

  @NonNull
  public final SuperTextView stvWeixinShare;

  @NonNull
  public final SuperTextView stvWeixinZoneShare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bind requires it
   * to exist but places no constraint on its class.
   */
  @NonNull
  public final View viewDriver;

  @NonNull
  public final View viewDriver2;

  /**
   * Only bind calls this. The six SuperTextView parameters are adjacent and share a type, so their
   * order must match bind's call exactly or fields end up on the wrong entries.
   */
  private DialogWordShareThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull SuperTextView stvLinkShare,
      @NonNull SuperTextView stvQqShare, @NonNull SuperTextView stvQqzoneShare,
      @NonNull SuperTextView stvQrcodeShare, @NonNull SuperTextView stvWeixinShare,
      @NonNull SuperTextView stvWeixinZoneShare, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull View viewDriver, @NonNull View viewDriver2) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.stvLinkShare = stvLinkShare;
    this.stvQqShare = stvQqShare;
    this.stvQqzoneShare = stvQqzoneShare;
    this.stvQrcodeShare = stvQrcodeShare;
    this.stvWeixinShare = stvWeixinShare;
    this.stvWeixinZoneShare = stvWeixinZoneShare;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewDriver = viewDriver;
    this.viewDriver2 = viewDriver2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordShareThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordShareThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root rather than the parent. The
    // parent, if given, only supplies layout params, and the real attach happens below.
    View root = inflater.inflate(LayoutIds.dialog_word_share_third, parent, false);
    // A true attachToParent with a null parent throws at addView after the view tree is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordShareThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Views are checked in field order. If cl_share and stv_link_share exist but stv_qq_share
      // does not, the block is left with id equal to ViewIds.stv_qq_share and the remaining eight
      // lookups are skipped.
      id = ViewIds.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = ViewIds.stv_link_share;
      SuperTextView stvLinkShare = ViewBindings.findChildViewById(rootView, id);
      if (stvLinkShare == null) {
        break missingId;
      }

      id = ViewIds.stv_qq_share;
      SuperTextView stvQqShare = ViewBindings.findChildViewById(rootView, id);
      if (stvQqShare == null) {
        break missingId;
      }

      id = ViewIds.stv_qqzone_share;
      SuperTextView stvQqzoneShare = ViewBindings.findChildViewById(rootView, id);
      if (stvQqzoneShare == null) {
        break missingId;
      }

      id = ViewIds.stv_qrcode_share;
      SuperTextView stvQrcodeShare = ViewBindings.findChildViewById(rootView, id);
      if (stvQrcodeShare == null) {
        break missingId;
      }

      id = ViewIds.stv_weixin_share;
      SuperTextView stvWeixinShare = ViewBindings.findChildViewById(rootView, id);
      if (stvWeixinShare == null) {
        break missingId;
      }

      id = ViewIds.stv_weixin_zone_share;
      SuperTextView stvWeixinZoneShare = ViewBindings.findChildViewById(rootView, id);
      if (stvWeixinZoneShare == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_driver;
      View viewDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver == null) {
        break missingId;
      }

      id = ViewIds.view_driver2;
      View viewDriver2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver2 == null) {
        break missingId;
      }

      return new DialogWordShareThirdBinding((ConstraintLayout) rootView, clShare, stvLinkShare,
          stvQqShare, stvQqzoneShare, stvQrcodeShare, stvWeixinShare, stvWeixinZoneShare, tvCancel,
          tvTitle, viewDriver, viewDriver2);
    }
    // Runs only after a break, turning the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
