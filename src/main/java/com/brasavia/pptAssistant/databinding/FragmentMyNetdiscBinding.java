/*
 * Holds typed references to the views of the fragment_my_netdisc layout so callers avoid repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up nine
 * child views by id and calls the private constructor only after every lookup succeeds. A caller
 * that already has an inflated root can call bind directly. The instance keeps nothing but these
 * view references, which are fixed at construction.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.resource.utils.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMyNetdiscBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout; it is kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiscHead;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final FrameLayout flDisc;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final View popupView;

  @NonNull
  public final TextView stvType;

  @NonNull
  public final ResourceSearchView svDisc;

  @NonNull
  public final TextView tvCloudSpace;

  /**
   * Private, so an instance exists only after bind has found every required view; that is why each
   * field can be non-null.
   */
  private FragmentMyNetdiscBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiscHead, @NonNull ConstraintLayout clType,
      @NonNull FrameLayout flDisc, @NonNull ImageView ivAdd, @NonNull ImageView ivEdit,
      @NonNull View popupView, @NonNull TextView stvType, @NonNull ResourceSearchView svDisc,
      @NonNull TextView tvCloudSpace) {
    this.rootView = rootView;
    this.clDiscHead = clDiscHead;
    this.clType = clType;
    this.flDisc = flDisc;
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.popupView = popupView;
    this.stvType = stvType;
    this.svDisc = svDisc;
    this.tvCloudSpace = tvCloudSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNetdiscBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNetdiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because LayoutInflater.inflate with attach set would
    // return the parent instead of the new root; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_my_netdisc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNetdiscBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out to the error below.
    int id;
    // Lookups run in field order, and the first missing id ends the block, so with both iv_add and
    // iv_edit absent the error names only iv_add.
    missingId: {
      id = ViewIds.cl_disc_head;
      ConstraintLayout clDiscHead = ViewBindings.findChildViewById(rootView, id);
      if (clDiscHead == null) {
        break missingId;
      }

      id = ViewIds.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = ViewIds.fl_disc;
      FrameLayout flDisc = ViewBindings.findChildViewById(rootView, id);
      if (flDisc == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.popup_view;
      View popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = ViewIds.stv_type;
      TextView stvType = ViewBindings.findChildViewById(rootView, id);
      if (stvType == null) {
        break missingId;
      }

      id = ViewIds.sv_disc;
      ResourceSearchView svDisc = ViewBindings.findChildViewById(rootView, id);
      if (svDisc == null) {
        break missingId;
      }

      id = ViewIds.tv_cloud_space;
      TextView tvCloudSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentMyNetdiscBinding((ConstraintLayout) rootView, clDiscHead, clType, flDisc,
          ivAdd, ivEdit, popupView, stvType, svDisc, tvCloudSpace);
    }
    // Reached only through a break, with id still holding the failed lookup's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
