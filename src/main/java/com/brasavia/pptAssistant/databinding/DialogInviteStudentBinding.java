/*
 * Binds the dialog_invite_student layout, a ConstraintLayout root with three SuperTextView share
 * buttons, cancel and title TextViews and a driver view, to typed fields. inflate builds the view
 * tree and passes it to bind, or a caller can pass an existing tree straight to bind. bind finds
 * every required child and throws before construction if any is absent, so a returned binding
 * never has a null field.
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
 * Only bind reaches the private constructor, so every instance already holds all six found views,
 * and the final fields keep them for the binding's life.
 */
public final class DialogInviteStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView qqShare;

  @NonNull
  public final SuperTextView qrShare;

  @NonNull
  public final SuperTextView weixinShare;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final View driver;

  private DialogInviteStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView qqShare, @NonNull SuperTextView qrShare,
      @NonNull SuperTextView weixinShare, @NonNull TextView cancel, @NonNull TextView title,
      @NonNull View driver) {
    this.rootView = rootView;
    this.qqShare = qqShare;
    this.qrShare = qrShare;
    this.weixinShare = weixinShare;
    this.cancel = cancel;
    this.title = title;
    this.driver = driver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot true it returns the parent
    // rather than the new root, and bind would then search the wrong view. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_invite_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteStudentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.stv_qq_share;
      SuperTextView qqShare = ViewBindings.findChildViewById(rootView, id);
      if (qqShare == null) {
        break missingId;
      }

      id = ViewIds.stv_qr_share;
      SuperTextView qrShare = ViewBindings.findChildViewById(rootView, id);
      if (qrShare == null) {
        break missingId;
      }

      id = ViewIds.stv_weixin_share;
      SuperTextView weixinShare = ViewBindings.findChildViewById(rootView, id);
      if (weixinShare == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view_driver2;
      View driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogInviteStudentBinding((ConstraintLayout) rootView, qqShare, qrShare,
          weixinShare, cancel, title, driver);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
