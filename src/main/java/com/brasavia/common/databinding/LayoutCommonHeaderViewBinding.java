/*
 * Binds the shared header bar: back and right ImageViews, left and right AppCompatTextViews, a
 * title TextView and a bottom view. inflate merges the header layout into the given parent and
 * binds that parent, so the header's views live directly in the caller's container and getRoot
 * returns it. bind finds the six ids in order and throws on the first one missing, naming it by
 * resource name.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutCommonHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomView;

  /**
   * Private, so that every instance comes through bind with all six views already found.
   */
  private LayoutCommonHeaderViewBinding(@NonNull View root, @NonNull ImageView backIcon,
      @NonNull ImageView rightIcon, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText, @NonNull TextView titleText,
      @NonNull View bottomView) {
    this.root = root;
    this.backIcon = backIcon;
    this.rightIcon = rightIcon;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused before inflating, with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the header's children to it; the returned view is not
    // needed since the parent is bound next.
    inflater.inflate(LayoutIds.layout_common_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_left;
      // Typed as AppCompatTextView, so a plain TextView instance under tv_left would fail the
      // cast, while tv_title below accepts any TextView.
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = ResourceIds.tv_right;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new LayoutCommonHeaderViewBinding(rootView, backIcon, rightIcon, leftText, rightText,
          titleText, bottomView);
    }
    // The message is built only on the failure path, so a successful bind never looks up resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
