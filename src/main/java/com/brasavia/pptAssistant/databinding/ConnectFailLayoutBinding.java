/*
 * Gives typed access to the views of the connect_fail_layout resource: a RelativeLayout root, an
 * image, four text views and one plain view. Either inflate overload builds the tree with
 * LayoutInflater and passes its root to bind. bind finds each child by id in declaration order and
 * returns a fully populated instance or throws. All fields are final and set once in the private
 * constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ConnectFailLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the passed view to RelativeLayout, so a root
   * of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDisConnect;

  @NonNull
  public final TextView scanCode;

  @NonNull
  public final TextView tvReConnect;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private ConnectFailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDisConnect, @NonNull TextView scanCode, @NonNull TextView tvReConnect,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivDisConnect = ivDisConnect;
    this.scanCode = scanCode;
    this.tvReConnect = tvReConnect;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and its XML layout_ attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is never given to the inflater: the parent only supplies layout params, and addView
    // below attaches by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.connect_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // id is set before every lookup, so a break leaves it holding the child that failed; with
    // tv_tip and view both absent, only tv_tip is named because checks run top to bottom.
    missingId: {
      id = ViewIds.iv_DisConnect;
      ImageView ivDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivDisConnect == null) {
        break missingId;
      }

      id = ViewIds.scan_code;
      TextView scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
        break missingId;
      }

      id = ViewIds.tv_re_connect;
      TextView tvReConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReConnect == null) {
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

      return new ConnectFailLayoutBinding((RelativeLayout) rootView, ivDisConnect, scanCode,
          tvReConnect, tvTip, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
