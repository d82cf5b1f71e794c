/*
 * Binds item_pop_type, a RelativeLayout with one TextView child. bind finds that child, then
 * stores the root twice: as the private root behind getRoot and as the public container field.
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

public final class ItemPopTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Resolved from ViewIds.popup_tv in bind.
   */
  @NonNull
  public final TextView popupTv;

  /**
   * The same object as root, taken from rootView without a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  private ItemPopTypeBinding(@NonNull RelativeLayout root, @NonNull TextView popupTv,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.popupTv = popupTv;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the view when asked to.
    View root = inflater.inflate(LayoutIds.item_pop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopTypeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.popup_tv;
      TextView popupTv = ViewBindings.findChildViewById(rootView, id);
      if (popupTv == null) {
        break missingId;
      }

      // The root serves as container directly; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemPopTypeBinding((RelativeLayout) rootView, popupTv, container);
    }
    // Reached only when popup_tv is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
