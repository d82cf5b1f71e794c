/*
 * Wraps a small item layout with a ConstraintLayout root holding a Space and two TextViews, built
 * by inflating the layout or by binding an existing view. bind checks the three children in order
 * and throws naming the first absent one, so every returned instance has all three fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkTikuDetailsBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvSubscript;

  @NonNull
  public final TextView tvTikuOrder;

  private ItemHomeWorkTikuDetailsBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space space, @NonNull TextView tvSubscript, @NonNull TextView tvTikuOrder) {
    this.rootView = rootView;
    this.space = space;
    this.tvSubscript = tvSubscript;
    this.tvTikuOrder = tvTikuOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_details_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsBodyBinding bind(@NonNull View rootView) {
    // Holds the last id tried and is read only after a break, to name the missing view.
    int id;
    missingId: {
      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.tv_subscript;
      TextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscript == null) {
        break missingId;
      }

      id = ViewIds.tv_tiku_order;
      TextView tvTikuOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTikuOrder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ItemHomeWorkTikuDetailsBodyBinding((ConstraintLayout) rootView, space, tvSubscript,
          tvTikuOrder);
    }
    // For example, with tv_subscript absent, id stays at ViewIds.tv_subscript and tv_tiku_order is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
