/*
 * Binds the quick search keyboard layout to typed fields: a recycler view, two text views and a
 * plain view, all found under one root. Unlike most bindings here, inflate adds the layout's views
 * straight into the caller's parent and then binds that parent. The parent therefore becomes the
 * binding's root and is what getRoot returns.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutQuickSearchKeyboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View placeholderView;

  private LayoutQuickSearchKeyboardBinding(@NonNull View rootView,
      @NonNull RecyclerView rvKeyboard, @NonNull TextView tvBack, @NonNull TextView tvContent,
      @NonNull View placeholderView) {
    this.rootView = rootView;
    this.rvKeyboard = rvKeyboard;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks the four children up in a fixed order, and id is set before each lookup. When the block
   * is left early, id names the view that failed and later views are not searched. For example, if
   * rv_keyboard is found but tv_back is not, the exception names tv_back.
   */
  @NonNull
  public static LayoutQuickSearchKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.rv_keyboard;
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = ViewIds.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new LayoutQuickSearchKeyboardBinding(rootView, rvKeyboard, tvBack, tvContent,
          placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null, and this is also checked at run time. The inflater attaches to it, so
   * the new views end up inside parent rather than in a separate tree.
   */
  @NonNull
  public static LayoutQuickSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_quick_search_keyboard, parent);
    return LayoutQuickSearchKeyboardBinding.bind(parent);
  }
}
