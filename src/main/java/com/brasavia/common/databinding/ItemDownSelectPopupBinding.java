/*
 * Binds the LayoutIds.item_down_select_popup layout: a RelativeLayout root with one SuperTextView
 * child, ID popup_tv. Both inflate methods call bind, which throws a NullPointerException naming
 * popup_tv if the view is absent. ItemPopupBinding uses the same ID with a plain TextView type.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemDownSelectPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView popupTv;

  private ItemDownSelectPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView popupTv) {
    this.rootView = rootView;
    this.popupTv = popupTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params. addView then attaches
    // the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_down_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownSelectPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.popup_tv;
      // The generic lookup casts at this assignment. A popup_tv that is not a SuperTextView, such
      // as the plain TextView that ItemPopupBinding expects, throws ClassCastException.
      SuperTextView popupTv = ViewBindings.findChildViewById(rootView, id);
      if (popupTv == null) {
        break missingId;
      }

      // This throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemDownSelectPopupBinding((RelativeLayout) rootView, popupTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
