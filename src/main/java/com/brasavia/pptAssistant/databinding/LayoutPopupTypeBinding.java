/*
 * Binds the layout_popup_type layout, a ConstraintLayout with two lists. inflate builds it from
 * LayoutIds and passes the root to bind, which requires mhv_pop1 and then mhv_pop2. If either is
 * missing, the first one absent is named in a NullPointerException; otherwise both are stored with
 * the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPopupTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mhvPop1;

  @NonNull
  public final RecyclerView mhvPop2;

  private LayoutPopupTypeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mhvPop1,
      @NonNull RecyclerView mhvPop2) {
    this.rootView = rootView;
    this.mhvPop1 = mhvPop1;
    this.mhvPop2 = mhvPop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the result is the layout root; attachToParent true adds it to parent,
   * which must then be non-null.
   */
  @NonNull
  public static LayoutPopupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_popup_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTypeBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the throw can name it; if mhv_pop1 is missing, mhv_pop2 is
    // never checked.
    int id;
    missingId: {
      id = ViewIds.mhv_pop1;
      // The fields are typed RecyclerView, so any RecyclerView subclass with this id passes the
      // implicit cast.
      RecyclerView mhvPop1 = ViewBindings.findChildViewById(rootView, id);
      if (mhvPop1 == null) {
        break missingId;
      }

      id = ViewIds.mhv_pop2;
      RecyclerView mhvPop2 = ViewBindings.findChildViewById(rootView, id);
      if (mhvPop2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lists are found.
      return new LayoutPopupTypeBinding((ConstraintLayout) rootView, mhvPop1, mhvPop2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
