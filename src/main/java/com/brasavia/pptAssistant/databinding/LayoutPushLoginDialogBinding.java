/*
 * Binds a dialog layout whose root is a RelativeLayout holding four TextViews and a divider view.
 * Unlike the other bindings, inflate never attaches during inflation: it inflates with
 * attachToRoot false and then optionally calls addView, and bind receives the layout's own root
 * view. bind checks five ids in order, throws on the first missing one and casts the root to
 * RelativeLayout, so a returned binding has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPushLoginDialogBinding implements ViewBinding {
  /**
   * The layout's own root, typed as RelativeLayout because bind casts the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelToLoginView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView sureToLoginView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  private LayoutPushLoginDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelToLoginView, @NonNull TextView contentView,
      @NonNull TextView sureToLoginView, @NonNull TextView titleView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cancelToLoginView = cancelToLoginView;
    this.contentView = contentView;
    this.sureToLoginView = sureToLoginView;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the root, for
   * example as a dialog's content view.
   */
  @NonNull
  public static LayoutPushLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters;
    // attaching, if asked for, happens on the next line.
    View root = inflater.inflate(LayoutIds.layout_push_login_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id set to that view; if tv_Content and tv_Title are both
    // absent, the break comes at tv_Content and only it is reported.
    missingId: {
      id = ViewIds.tv_CancelToLogin;
      TextView cancelToLoginView = ViewBindings.findChildViewById(rootView, id);
      if (cancelToLoginView == null) {
        break missingId;
      }

      id = ViewIds.tv_Content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.tv_SureToLogin;
      TextView sureToLoginView = ViewBindings.findChildViewById(rootView, id);
      if (sureToLoginView == null) {
        break missingId;
      }

      id = ViewIds.tv_Title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all five lookups have succeeded.
      return new LayoutPushLoginDialogBinding((RelativeLayout) rootView, cancelToLoginView,
          contentView, sureToLoginView, titleView, dividerView);
    }
    // getResourceName converts the failed int id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
