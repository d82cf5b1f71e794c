/*
 * Wraps an inflated environment-config layout whose root is a ConstraintLayout and holds typed
 * references to twenty-three of its descendant views as public final fields. Callers either use
 * one of the two inflate overloads or pass an already inflated root to bind. Both routes end in
 * bind, which looks up every required view and only then calls the private constructor. A missing
 * view stops construction with a NullPointerException naming its resource, so any instance that is
 * returned has every field set.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityEnvironmentConfigBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and reachable only through getRoot, so callers get
   * exactly the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPasswordSure;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnUpload;

  /**
   * The four radio buttons are found by id across the whole tree, independently of groupOption;
   * bind does not check that they sit inside that RadioGroup.
   */
  @NonNull
  public final RadioButton cbCustom;

  @NonNull
  public final RadioButton cbServer;

  @NonNull
  public final RadioButton cbTest;

  @NonNull
  public final RadioButton cbXwTest;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final CommonHeaderView commonTitle;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUrlInput;

  @NonNull
  public final RadioGroup groupOption;

  @NonNull
  public final LinearLayout llEditor;

  /**
   * Seven SwitchCompat references follow; this class only holds them and never reads or sets their
   * checked state.
   */
  @NonNull
  public final SwitchCompat swAddSSLParams;

  @NonNull
  public final SwitchCompat swAutoUpload;

  @NonNull
  public final SwitchCompat swHomepage;

  @NonNull
  public final SwitchCompat swLogcat;

  @NonNull
  public final SwitchCompat swResource;

  @NonNull
  public final SwitchCompat swVersion;

  @NonNull
  public final SwitchCompat swWebview;

  @NonNull
  public final SuperTextView tvOpenX5;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references without checking them again.
   */
  private ActivityEnvironmentConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPasswordSure, @NonNull Button btnReset, @NonNull Button btnUpload,
      @NonNull RadioButton cbCustom, @NonNull RadioButton cbServer, @NonNull RadioButton cbTest,
      @NonNull RadioButton cbXwTest, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clPassword, @NonNull CommonHeaderView commonTitle,
      @NonNull EditText edtPassword, @NonNull EditText edtUrlInput, @NonNull RadioGroup groupOption,
      @NonNull LinearLayout llEditor, @NonNull SwitchCompat swAddSSLParams,
      @NonNull SwitchCompat swAutoUpload, @NonNull SwitchCompat swHomepage,
      @NonNull SwitchCompat swLogcat, @NonNull SwitchCompat swResource,
      @NonNull SwitchCompat swVersion, @NonNull SwitchCompat swWebview,
      @NonNull SuperTextView tvOpenX5, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnPasswordSure = btnPasswordSure;
    this.btnReset = btnReset;
    this.btnUpload = btnUpload;
    this.cbCustom = cbCustom;
    this.cbServer = cbServer;
    this.cbTest = cbTest;
    this.cbXwTest = cbXwTest;
    this.clBottom = clBottom;
    this.clPassword = clPassword;
    this.commonTitle = commonTitle;
    this.edtPassword = edtPassword;
    this.edtUrlInput = edtUrlInput;
    this.groupOption = groupOption;
    this.llEditor = llEditor;
    this.swAddSSLParams = swAddSSLParams;
    this.swAutoUpload = swAutoUpload;
    this.swHomepage = swHomepage;
    this.swLogcat = swLogcat;
    this.swResource = swResource;
    this.swVersion = swVersion;
    this.swWebview = swWebview;
    this.tvOpenX5 = tvOpenX5;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the root with its ConstraintLayout type, so callers can use it as that type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached anywhere and gets no layout params from a
   * parent; the caller must place it, for example as an activity's content view.
   */
  @NonNull
  public static ActivityEnvironmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false, and the view is added below only when asked for.
    View root = inflater.inflate(LayoutIds.activity_environment_config, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths finish here, so freshly inflated and externally supplied roots go through
    // the same lookups and failures.
    return bind(root);
  }

  @NonNull
  public static ActivityEnvironmentConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the error lines can still read
    // which id was being looked up.
    int id;
    // Each break leaves this block early, skips the constructor call and lands on the error lines
    // after it.
    missingId: {
      id = ResourceIds.btn_password_sure;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id.
      Button btnPasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordSure == null) {
        break missingId;
      }

      id = ResourceIds.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = ResourceIds.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = ResourceIds.cb_custom;
      RadioButton cbCustom = ViewBindings.findChildViewById(rootView, id);
      if (cbCustom == null) {
        break missingId;
      }

      id = ResourceIds.cb_server;
      RadioButton cbServer = ViewBindings.findChildViewById(rootView, id);
      if (cbServer == null) {
        break missingId;
      }

      id = ResourceIds.cb_test;
      RadioButton cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      id = ResourceIds.cb_xw_test;
      RadioButton cbXwTest = ViewBindings.findChildViewById(rootView, id);
      if (cbXwTest == null) {
        break missingId;
      }

      id = ResourceIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ResourceIds.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = ResourceIds.common_title;
      CommonHeaderView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ResourceIds.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = ResourceIds.edt_url_input;
      EditText edtUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (edtUrlInput == null) {
        break missingId;
      }

      id = ResourceIds.group_option;
      RadioGroup groupOption = ViewBindings.findChildViewById(rootView, id);
      if (groupOption == null) {
        break missingId;
      }

      id = ResourceIds.ll_editor;
      LinearLayout llEditor = ViewBindings.findChildViewById(rootView, id);
      if (llEditor == null) {
        break missingId;
      }

      // Lookups keep a fixed order, and the first null stops the rest, so only one missing view is
      // ever reported even if several are absent.
      id = ResourceIds.sw_add_SSLParams;
      SwitchCompat swAddSSLParams = ViewBindings.findChildViewById(rootView, id);
      if (swAddSSLParams == null) {
        break missingId;
      }

      id = ResourceIds.sw_autoUpload;
      SwitchCompat swAutoUpload = ViewBindings.findChildViewById(rootView, id);
      if (swAutoUpload == null) {
        break missingId;
      }

      id = ResourceIds.sw_homepage;
      SwitchCompat swHomepage = ViewBindings.findChildViewById(rootView, id);
      if (swHomepage == null) {
        break missingId;
      }

      id = ResourceIds.sw_logcat;
      SwitchCompat swLogcat = ViewBindings.findChildViewById(rootView, id);
      if (swLogcat == null) {
        break missingId;
      }

      id = ResourceIds.sw_resource;
      SwitchCompat swResource = ViewBindings.findChildViewById(rootView, id);
      if (swResource == null) {
        break missingId;
      }

      id = ResourceIds.sw_version;
      SwitchCompat swVersion = ViewBindings.findChildViewById(rootView, id);
      if (swVersion == null) {
        break missingId;
      }

      id = ResourceIds.sw_webview;
      SwitchCompat swWebview = ViewBindings.findChildViewById(rootView, id);
      if (swWebview == null) {
        break missingId;
      }

      id = ResourceIds.tv_open_x5;
      SuperTextView tvOpenX5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenX5 == null) {
        break missingId;
      }

      id = ResourceIds.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityEnvironmentConfigBinding((ConstraintLayout) rootView, btnPasswordSure,
          btnReset, btnUpload, cbCustom, cbServer, cbTest, cbXwTest, clBottom, clPassword,
          commonTitle, edtPassword, edtUrlInput, groupOption, llEditor, swAddSSLParams,
          swAutoUpload, swHomepage, swLogcat, swResource, swVersion, swWebview, tvOpenX5, tvVersion);
    }
    // Example: if the first six views are present but cb_xw_test is absent, id still holds
    // ResourceIds.cb_xw_test, and getResourceName turns it into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view fail at binding time instead of at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
