/*
 * Binds the six views of the LayoutIds.item_common_search_view layout, which is inflated straight
 * into a caller's parent rather than under a root of its own. inflate requires a parent, adds the
 * layout's views to it and then binds the parent, so getRoot returns that parent. bind looks up
 * each ID in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemCommonSearchViewBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this holds the parent ViewGroup passed in, not a view
   * created from the layout.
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
  public final TextView tvCancel;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  private ItemCommonSearchViewBinding(@NonNull View rootView, @NonNull EditText edtTxtSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivRealSearch, @NonNull TextView tvCancel,
      @NonNull View viewBackground, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edtTxtSearch = edtTxtSearch;
    this.ivClear = ivClear;
    this.ivRealSearch = ivRealSearch;
    this.tvCancel = tvCancel;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView may be any view whose descendants carry all six IDs. findChildViewById does not match
   * rootView itself.
   */
  @NonNull
  public static ItemCommonSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it names the first missing view, in the
      // order edtTxt_search, iv_clear, iv_real_search, tv_cancel, view_background, view_line.
      id = ResourceIds.edtTxt_search;
      EditText edtTxtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtSearch == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ResourceIds.iv_real_search;
      ImageView ivRealSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivRealSearch == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = ResourceIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemCommonSearchViewBinding(rootView, edtTxtSearch, ivClear, ivRealSearch,
          tvCancel, viewBackground, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCommonSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check throws with the message "parent" before inflation starts, because the
    // two-argument inflate below adds the views to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate attaches the layout's views directly
    // to parent.
    inflater.inflate(LayoutIds.item_common_search_view, parent);
    // The search then covers all of parent's descendants, which can include views that were
    // already in parent.
    return bind(parent);
  }
}
