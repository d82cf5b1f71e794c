/*
 * Binds a search bar whose views are inflated straight into a caller-supplied parent. inflate adds
 * the layout's views to that parent and then binds the parent itself, so the parent becomes the
 * binding's root. bind finds the five children by id in order and throws a NullPointerException
 * naming the first id that is absent. Unlike the detached pattern, there is no inflateAttached,
 * and a parent is always required.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSuitPaperSearchViewBinding implements ViewBinding {
  /**
   * A plain View rather than a ConstraintLayout, because the root is whatever parent inflate was
   * given. bind stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edtTxtSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRealSearch;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkSuitPaperSearchViewBinding(@NonNull View rootView,
      @NonNull EditText edtTxtSearch, @NonNull ImageView ivClear, @NonNull ImageView ivRealSearch,
      @NonNull View viewBackground, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edtTxtSearch = edtTxtSearch;
    this.ivClear = ivClear;
    this.ivRealSearch = ivRealSearch;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSuitPaperSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails early with the
    // argument's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind therefore searches
    // parent, and getRoot later returns parent, not a separate item view.
    inflater.inflate(LayoutIds.item_home_work_suit_paper_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkSuitPaperSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to the failed lookup, which the
    // throw below reports.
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

      // There is no cast here, so any View can serve as the root, as long as the five children are
      // among its descendants.
      return new ItemHomeWorkSuitPaperSearchViewBinding(rootView, edtTxtSearch, ivClear,
          ivRealSearch, viewBackground, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
