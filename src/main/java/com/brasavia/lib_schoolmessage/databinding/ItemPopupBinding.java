/*
 * Binds the item_popup layout, a RelativeLayout root with one TextView under popup_tv. inflate
 * creates the tree and delegates to bind. bind throws a NullPointerException naming popup_tv when
 * that child is absent, and otherwise wraps both views.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * Class of view binding.
 */
public final class ItemPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupTv;

  private ItemPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView popupTv) {
    this.rootView = rootView;
    this.popupTv = popupTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this item's root; attaching, when asked,
    // happens next and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.popup_tv;
      TextView popupTv = ViewBindings.findChildViewById(rootView, id);
      if (popupTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, which matches getRoot's return type.
      return new ItemPopupBinding((RelativeLayout) rootView, popupTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
