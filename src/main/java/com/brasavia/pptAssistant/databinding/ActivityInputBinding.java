/*
 * Binds the activity_input layout, whose root is a ScrollView. bind fetches three Buttons, an
 * EditText, a CommonHeaderView and a plain View by ViewIds, then passes the six to the private
 * constructor. inflate only creates the tree and delegates to bind, so inflating and binding an
 * existing view go through the same checks.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtInput;

  /**
   * Found under ViewIds.rl_title, so the field name and the id differ.
   */
  @NonNull
  public final CommonHeaderView titleHeaderView;

  @NonNull
  public final View view;

  private ActivityInputBinding(@NonNull ScrollView rootView, @NonNull Button btnDelete,
      @NonNull Button btnEnter, @NonNull Button btnSend, @NonNull EditText edtInput,
      @NonNull CommonHeaderView titleHeaderView, @NonNull View view) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEnter = btnEnter;
    this.btnSend = btnSend;
    this.edtInput = edtInput;
    this.titleHeaderView = titleHeaderView;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching needs it to be non-null.
    View root = inflater.inflate(LayoutIds.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    int id;
    // The ids use mixed case (btn_Delete, btn_Enter, btn_Send, edt_Input) exactly as referenced.
    // For example, if btn_Send is missing, id is ViewIds.btn_Send at the break, and edt_Input,
    // rl_title and view are skipped.
    missingId: {
      id = ViewIds.btn_Delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ViewIds.btn_Enter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ViewIds.btn_Send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = ViewIds.edt_Input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderView == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast means the root must be a ScrollView, or ClassCastException is thrown.
      return new ActivityInputBinding((ScrollView) rootView, btnDelete, btnEnter, btnSend, edtInput,
          titleHeaderView, view);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
