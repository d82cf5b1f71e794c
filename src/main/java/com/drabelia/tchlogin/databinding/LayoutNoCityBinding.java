/*
 * Binds the placeholder layout whose root is a ConstraintLayout holding a RelativeLayout and a tip
 * TextView. Both inflate overloads end in bind, which fails with the missing view's resource name
 * if either child is absent.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LayoutNoCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlCityEmpty;

  @NonNull
  public final TextView tvTip;

  private LayoutNoCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlCityEmpty, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rlCityEmpty = rlCityEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // Attaching is done explicitly below.
    View root = inflater.inflate(LayoutIds.layout_no_city, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoCityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first failed lookup, leaving id set to that view. The
    // resource name is then resolved once for the error message.
    missingId: {
      id = ViewIds.rl_city_empty;
      RelativeLayout rlCityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlCityEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutNoCityBinding((ConstraintLayout) rootView, rlCityEmpty, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
