/*
 * Binds the empty-state layout for choosing a book: an icon, a SuperTextView from the coorchice
 * library and three title texts, under a ConstraintLayout root. Either inflate overload builds the
 * tree from layout_resource_empty_select_book and passes the root to bind. bind needs all five
 * children present and returns a binding whose public fields point straight at them.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutResourceEmptySelectBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as SuperTextView, so the view with id stv_blue_select must be that class or a subclass
   * for the assignment from findChildViewById to hold.
   */
  @NonNull
  public final SuperTextView stvBlueSelect;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private LayoutResourceEmptySelectBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull SuperTextView stvBlueSelect, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.stvBlueSelect = stvBlueSelect;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceEmptySelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root is not in any container even when a parent is
   * passed. The parent then only shapes the layout params.
   */
  @NonNull
  public static LayoutResourceEmptySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_resource_empty_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order iv_icon, stv_blue_select, tv_title_1, tv_title_2, tv_title_3. If both
   * tv_title_2 and tv_title_3 were absent, only tv_title_2 would appear in the thrown message.
   */
  @NonNull
  public static LayoutResourceEmptySelectBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_icon);
      if (ivIcon == null) {
        id = ViewIds.iv_icon;
        break missingId;
      }

      SuperTextView stvBlueSelect = ViewBindings.findChildViewById(rootView, ViewIds.stv_blue_select);
      if (stvBlueSelect == null) {
        id = ViewIds.stv_blue_select;
        break missingId;
      }

      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, ViewIds.tv_title_1);
      if (tvTitle1 == null) {
        id = ViewIds.tv_title_1;
        break missingId;
      }

      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, ViewIds.tv_title_2);
      if (tvTitle2 == null) {
        id = ViewIds.tv_title_2;
        break missingId;
      }

      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, ViewIds.tv_title_3);
      if (tvTitle3 == null) {
        id = ViewIds.tv_title_3;
        break missingId;
      }

      return new LayoutResourceEmptySelectBookBinding((ConstraintLayout) rootView, ivIcon,
          stvBlueSelect, tvTitle1, tvTitle2, tvTitle3);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
