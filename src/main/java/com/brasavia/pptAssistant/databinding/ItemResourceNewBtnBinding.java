/*
 * Wraps the tree inflated from LayoutIds.item_resource_new_btn, a ConstraintLayout with two
 * required children. inflate hands the tree to bind, which finds both children in order. bind
 * returns a binding only when both exist, and otherwise throws a NullPointerException naming the
 * missing id.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemResourceNewBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final TextView tvNewFolder;

  /**
   * Private, reachable only from bind after both children are confirmed non-null.
   */
  private ItemResourceNewBtnBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivResourceIcon, @NonNull TextView tvNewFolder) {
    this.root = root;
    this.ivResourceIcon = ivResourceIcon;
    this.tvNewFolder = tvNewFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceNewBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceNewBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent supplies layout params, and addView below
    // attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_resource_new_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceNewBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If iv_ResourceIcon is found but tv_new_folder is not, the break leaves id set to
    // tv_new_folder and the exception names it. The root cast throws ClassCastException for a root
    // that is not a ConstraintLayout.
    missingId: {
      id = ViewIds.iv_ResourceIcon;
      ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_new_folder;
      TextView tvNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFolder == null) {
        break missingId;
      }

      return new ItemResourceNewBtnBinding((ConstraintLayout) rootView, ivResourceIcon,
          tvNewFolder);
    }
    // id holds the failed lookup, and getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
