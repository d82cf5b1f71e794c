/*
 * Wraps the view tree of the fragment_share_select_third_land layout, holding typed references to
 * its root and twelve child views. Its fields and bind lookups match
 * FragmentShareSelectThirdBinding id for id and in the same order; only the inflated layout
 * differs. Both layouts must therefore keep those ids and view types for either class to bind.
 * inflate and inflateAttach inflate the layout and pass the root to bind, which throws a
 * NullPointerException naming the first absent id.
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

/**
 * Has no setter or mutable state: each view reference is fixed at construction, and construction
 * happens only inside bind.
 */
public final class FragmentShareSelectThirdLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * The six SuperTextView fields must be that type in this layout; a plain TextView under the same
   * id would fail the assignment in bind with ClassCastException.
   */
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
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDriver;

  @NonNull
  public final View viewDriver2;

  /**
   * Takes the views in the same order as the fields are declared; bind passes them by position, so
   * reordering parameters here needs the same change in the new call in bind.
   */
  private FragmentShareSelectThirdLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull SuperTextView stvLinkShare,
      @NonNull SuperTextView stvQqShare, @NonNull SuperTextView stvQqzoneShare,
      @NonNull SuperTextView stvQrcodeShare, @NonNull SuperTextView stvWeixinShare,
      @NonNull SuperTextView stvWeixinZoneShare, @NonNull TextView tvCancel,
      @NonNull TextView tvShareTip, @NonNull TextView tvTitle, @NonNull View viewDriver,
      @NonNull View viewDriver2) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.stvLinkShare = stvLinkShare;
    this.stvQqShare = stvQqShare;
    this.stvQqzoneShare = stvQqzoneShare;
    this.stvQrcodeShare = stvQrcodeShare;
    this.stvWeixinShare = stvWeixinShare;
    this.stvWeixinZoneShare = stvWeixinZoneShare;
    this.tvCancel = tvCancel;
    this.tvShareTip = tvShareTip;
    this.tvTitle = tvTitle;
    this.viewDriver = viewDriver;
    this.viewDriver2 = viewDriver2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; placing getRoot() in a container is left to
   * the caller.
   */
  @NonNull
  public static FragmentShareSelectThirdLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  /**
   * root is optional only when attachToRoot is false; when it is true, root must be the parent
   * that addView adds the tree to.
   */
  @NonNull
  public static FragmentShareSelectThirdLandBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, final boolean attachToRoot) {
    // Inflating with attach set to false keeps the return value the layout root, which bind casts
    // to ConstraintLayout.
    View root2 = inflater.inflate(LayoutIds.fragment_share_select_third_land, root, false);
    if (attachToRoot) {
      root.addView(root2);
    }
    return bind(root2);
  }

  /**
   * Only descendants of rootView are searched, through ViewBindings.findChildViewById; rootView
   * itself is matched by no id and is only cast at the end.
   */
  @NonNull
  public static FragmentShareSelectThirdLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the return and lands on the throw, with id left at the
    // lookup that failed.
    missingId: {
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

      id = ViewIds.tv_share_tip;
      TextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTip == null) {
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

      // Last lookup: reaching here means the eleven lookups before it succeeded, so a failure now
      // reports view_driver2.
      id = ViewIds.view_driver2;
      View viewDriver2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver2 == null) {
        break missingId;
      }

      return new FragmentShareSelectThirdLandBinding((ConstraintLayout) rootView, clShare,
          stvLinkShare, stvQqShare, stvQqzoneShare, stvQrcodeShare, stvWeixinShare,
          stvWeixinZoneShare, tvCancel, tvShareTip, tvTitle, viewDriver, viewDriver2);
    }
    // Throws Resources.NotFoundException before building the message if the id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
