/*
 * Gives typed access to a welcome item layout: two image views, found as iv_micro_upload and
 * iv_scanning, and a welcome TextView under a ConstraintLayout root. Views come from inflating
 * item_teach_function_welcome or from an existing tree passed to bind; either way bind checks
 * every child, and the binding then only stores the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemTeachFunctionWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMicroUpload;

  @NonNull
  public final ImageView ivScanning;

  @NonNull
  public final TextView tvWelcome;

  private ItemTeachFunctionWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMicroUpload, @NonNull ImageView ivScanning,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ivMicroUpload = ivMicroUpload;
    this.ivScanning = ivScanning;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachFunctionWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the inflater creates root layout params from it while attachToRoot is
   * false; addView below attaches the root only on request, and attachToParent true with a null
   * parent fails there.
   */
  @NonNull
  public static ItemTeachFunctionWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_teach_function_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachFunctionWelcomeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Three lookups in field order; the first null leaves the block with id still naming that
    // child.
    missingId: {
      id = ViewIds.iv_micro_upload;
      ImageView ivMicroUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivMicroUpload == null) {
        break missingId;
      }

      id = ViewIds.iv_scanning;
      ImageView ivScanning = ViewBindings.findChildViewById(rootView, id);
      if (ivScanning == null) {
        break missingId;
      }

      id = ViewIds.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new ItemTeachFunctionWelcomeBinding((ConstraintLayout) rootView, ivMicroUpload,
          ivScanning, tvWelcome);
    }
    // getResourceName turns the numeric id into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
