/*
 * Wraps one inflated search-row layout and keeps typed references to its six child views, so
 * callers use fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * looks each child up by id in a fixed order. It builds the instance only if every lookup
 * succeeds; otherwise it throws, naming the first id not found.
 */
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

public final class ItemResourceSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final EditText edtTxtSearch;

  @NonNull
  public final ImageView ivRealSearch;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only route in and every argument has already been checked for null;
   * the parameters follow bind's lookup order, not the field order.
   */
  private ItemResourceSearchViewBinding(@NonNull ConstraintLayout rootView,
          @NonNull EditText edtTxtSearch, @NonNull ImageView ivClear,
          @NonNull ImageView ivRealSearch, @NonNull TextView tvCancel,
          @NonNull View viewBackground, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.edtTxtSearch = edtTxtSearch;
    this.ivRealSearch = ivRealSearch;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching is done
    // separately below, so the value returned here is always the inflated root, never the parent.
    View root = inflater.inflate(LayoutIds.item_resource_search_view, parent, false);
    // A true attachToParent needs a non-null parent, since the next line dereferences it.
    if (attachToParent) {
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
      EditText edtTxtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_real_search;
      ImageView ivRealSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivRealSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemResourceSearchViewBinding((ConstraintLayout) rootView, edtTxtSearch,
          ivClear, ivRealSearch, tvCancel, viewBackground, viewLine);
    }
    // Reached only through a break; for example, if edtTxt_search is found but iv_clear is not, id
    // still holds iv_clear and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
