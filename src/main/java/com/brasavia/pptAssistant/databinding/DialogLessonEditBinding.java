/*
 * Binds the dialog_lesson_edit layout to typed fields. Its RelativeLayout root holds an input
 * EditText, a scope RadioGroup with two RadioButtons, cancel, sure, tip and title TextViews, and
 * two divider views. inflate builds the tree and hands it to bind, which resolves all ten children
 * in a fixed order and throws before construction on the first one it cannot find, so a returned
 * binding never has a null field. Several field names differ from their ids, for example tvCancel
 * comes from tv_Cancel and tip from tv_tip.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Instances come only from bind through the private constructor, and the final fields stay bound
 * to the same views afterwards.
 */
public final class DialogLessonEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbStudent;

  @NonNull
  public final RadioGroup rgScope;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerH;

  private DialogLessonEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtInput,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbStudent, @NonNull RadioGroup rgScope,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tip,
      @NonNull TextView title, @NonNull View divider, @NonNull View dividerH) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.rbAll = rbAll;
    this.rbStudent = rbStudent;
    this.rgScope = rgScope;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tip = tip;
    this.title = title;
    this.divider = divider;
    this.dividerH = dividerH;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLessonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind receives the new root and not the parent.
    // If attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_lesson_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.edt_Input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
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

      // Field names do not follow the ids: divider maps to view and dividerH to view_h.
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

      id = ViewIds.tv_Sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = ViewIds.tv_Title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.view_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new DialogLessonEditBinding((RelativeLayout) rootView, edtInput, rbAll, rbStudent,
          rgScope, tvCancel, tvSure, tip, title, divider, dividerH);
    }
    // The message carries the id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
