/*
 * Wraps the tree inflated from LayoutIds.item_resource_folder, a ConstraintLayout, and keeps
 * references to four of its children. inflate builds the tree and calls bind, and bind can also
 * take a tree inflated elsewhere. bind resolves each child in a fixed order and returns a binding
 * only when all four are present. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemResourceFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvFolderTitle;

  /**
   * Private, so the only path to an instance is bind, which null-checks all four children first.
   */
  private ItemResourceFolderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivFolderIcon, @NonNull ImageView ivSelect, @NonNull Space space,
      @NonNull TextView tvFolderTitle) {
    this.root = root;
    this.ivFolderIcon = ivFolderIcon;
    this.ivSelect = ivSelect;
    this.space = space;
    this.tvFolderTitle = tvFolderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent is used for layout params, and attaching happens below
    // only on request, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_resource_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return. For example, a tree with iv_folder_icon
    // and iv_select but no space breaks at the third lookup, and the exception names space. The
    // final cast of rootView throws ClassCastException if the root is not a ConstraintLayout.
    missingId: {
      id = ViewIds.iv_folder_icon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.tv_folder_title;
      TextView tvFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderTitle == null) {
        break missingId;
      }

      return new ItemResourceFolderBinding((ConstraintLayout) rootView, ivFolderIcon, ivSelect,
          space, tvFolderTitle);
    }
    // id is left at the lookup that failed, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
