/*
 * Holds typed references to the views of the LayoutIds.dialog_modify_pwd layout: one TextView,
 * three EditTexts and one ImageView under a ConstraintLayout root. Both inflate methods end in
 * bind, and bind can also be called on a view tree that already exists. bind looks up each child
 * by ID and stops with a NullPointerException at the first ID it cannot find. A binding it returns
 * therefore has every field set.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class DialogModifyPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnModifyPassword;

  @NonNull
  public final EditText etCnewpassword;

  @NonNull
  public final EditText etNewpassword;

  @NonNull
  public final EditText etOldpassword;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is the same object as the private rootView field, because bind passes the single cast
   * root for both.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  private DialogModifyPwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnModifyPassword,
      @NonNull EditText etCnewpassword, @NonNull EditText etNewpassword, @NonNull EditText etOldpassword,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout rootView2) {
    this.rootView = rootView;
    this.btnModifyPassword = btnModifyPassword;
    this.etCnewpassword = etCnewpassword;
    this.etNewpassword = etNewpassword;
    this.etOldpassword = etOldpassword;
    this.ivClose = ivClose;
    this.rootView2 = rootView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the inflated root gets no layout params from a container and
    // is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false so the root's layout params suit that
    // parent, while adding the view is left to the next step. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.dialog_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first ID, in the order below, that was not found, and that is the name the exception
    // reports.
    missingId: {
      id = ResourceIds.btn_modify_password;
      TextView btnModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPassword == null) {
        break missingId;
      }

      id = ResourceIds.et_cnewpassword;
      EditText etCnewpassword = ViewBindings.findChildViewById(rootView, id);
      if (etCnewpassword == null) {
        break missingId;
      }

      id = ResourceIds.et_newpassword;
      EditText etNewpassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewpassword == null) {
        break missingId;
      }

      id = ResourceIds.et_oldpassword;
      EditText etOldpassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldpassword == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new DialogModifyPwdBinding((ConstraintLayout) rootView, btnModifyPassword,
          etCnewpassword, etNewpassword, etOldpassword, ivClose, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
