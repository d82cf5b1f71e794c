package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Holds the views of the search bar item layout. Every field is set once by the constructor and is
 * never null.
 */
public final class ItemResourceSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView realSearchIcon;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View lineView;

  /**
   * The parameter order differs from the field order: the edit text comes before the clear icon,
   * so callers must follow this order.
   */
  private ItemResourceSearchViewBinding(@NonNull ConstraintLayout rootView,
          @NonNull EditText searchEditText, @NonNull ImageView clearIcon,
          @NonNull ImageView realSearchIcon, @NonNull TextView cancelText,
          @NonNull View backgroundView, @NonNull View lineView) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.cancelText = cancelText;
    this.searchEditText = searchEditText;
    this.realSearchIcon = realSearchIcon;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the inflated root, not the parent. The
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.item_resource_search_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceSearchViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = ViewIds.edtTxt_search;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_real_search;
      ImageView realSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (realSearchIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all six
      // children exist.
      return new ItemResourceSearchViewBinding((ConstraintLayout) rootView, searchEditText,
          clearIcon, realSearchIcon, cancelText, backgroundView, lineView);
    }
    // Only the first missing view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
