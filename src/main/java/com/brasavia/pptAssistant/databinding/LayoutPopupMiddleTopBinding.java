/*
 * Binds the layout_popup_middle_top layout, a RelativeLayout holding one height-limited list.
 * inflate creates the layout and hands its root to bind, which requires only the list with id
 * popup_lv and throws a NullPointerException naming it if absent. container is the root itself, so
 * container and getRoot return the same view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.MaxHeightRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPopupMiddleTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView popupList;

  @NonNull
  public final RelativeLayout container;

  private LayoutPopupMiddleTopBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxHeightRecyclerView popupList, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.popupList = popupList;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMiddleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout root; attachToParent true then calls
   * addView on parent, which must be non-null.
   */
  @NonNull
  public static LayoutPopupMiddleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_popup_middle_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMiddleTopBinding bind(@NonNull View rootView) {
    // The popupList field comes from ViewIds.popup_lv; assignment casts the result, so a different
    // view class throws ClassCastException.
    MaxHeightRecyclerView popupList = ViewBindings.findChildViewById(rootView, ViewIds.popup_lv);
    if (popupList == null) {
      // With only one required child, no labeled block is needed: the failing id is always
      // popup_lv.
      String missingId =
          rootView.getResources().getResourceName(ViewIds.popup_lv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a non-RelativeLayout root is detected only once the list
    // has been found.
    RelativeLayout container = (RelativeLayout) rootView;

    return new LayoutPopupMiddleTopBinding((RelativeLayout) rootView, popupList, container);
  }
}
