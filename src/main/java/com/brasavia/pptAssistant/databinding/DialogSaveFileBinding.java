/*
 * Binds the dialog_save_file layout, a FrameLayout root, to typed fields. The fields are an input
 * EditText, cancel and save-to-net ImageViews, a scope RadioGroup with two RadioButtons, five
 * TextViews and two plain views. It looks up the same ids as DialogLessonEditBinding plus
 * iv_cancel, iv_save_to_net and tv_save_to_net, but its field names follow the ids, such as view
 * and viewH. inflate creates the tree and hands it to bind, which checks all thirteen children in
 * order and throws naming the first missing one, so a returned binding has no null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Only bind constructs this class, so each final field refers to a view that was found and never
 * changes.
 */
public final class DialogSaveFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSaveToNet;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbStudent;

  @NonNull
  public final RadioGroup rgScope;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaveToNet;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from the ids view and view_h; in DialogLessonEditBinding the same ids fill divider and
   * dividerH.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewH;

  private DialogSaveFileBinding(@NonNull FrameLayout rootView, @NonNull EditText edtInput,
      @NonNull ImageView ivCancel, @NonNull ImageView ivSaveToNet, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbStudent, @NonNull RadioGroup rgScope, @NonNull TextView tvCancel,
      @NonNull TextView tvSaveToNet, @NonNull TextView tvSure, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View view, @NonNull View viewH) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.ivCancel = ivCancel;
    this.ivSaveToNet = ivSaveToNet;
    this.rbAll = rbAll;
    this.rbStudent = rbStudent;
    this.rgScope = rgScope;
    this.tvCancel = tvCancel;
    this.tvSaveToNet = tvSaveToNet;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewH = viewH;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned root as the inflated FrameLayout rather than the
    // parent. attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(LayoutIds.dialog_save_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.edt_Input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_save_to_net;
      ImageView ivSaveToNet = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToNet == null) {
        break missingId;
      }

      id = ViewIds.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = ViewIds.rb_student;
      RadioButton rbStudent = ViewBindings.findChildViewById(rootView, id);
      if (rbStudent == null) {
        break missingId;
      }

      id = ViewIds.rg_scope;
      RadioGroup rgScope = ViewBindings.findChildViewById(rootView, id);
      if (rgScope == null) {
        break missingId;
      }

      id = ViewIds.tv_Cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_save_to_net;
      TextView tvSaveToNet = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToNet == null) {
        break missingId;
      }

      id = ViewIds.tv_Sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.view_h;
      View viewH = ViewBindings.findChildViewById(rootView, id);
      if (viewH == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new DialogSaveFileBinding((FrameLayout) rootView, edtInput, ivCancel, ivSaveToNet,
          rbAll, rbStudent, rgScope, tvCancel, tvSaveToNet, tvSure, tvTip, tvTitle, view, viewH);
    }
    // getResourceName gives the full resource name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
