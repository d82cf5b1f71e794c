/*
 * Binds the item_login_type_dialog layout, a RelativeLayout root holding a required ImageView and
 * three TextViews. The inflate overloads create the tree and always delegate to bind, which can
 * also wrap an existing tree. bind searches for img_logo, tv_content, tv_login_tip and tv_name in
 * that order and constructs the binding only when all four are found. Otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemLoginTypeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, after confirming that logo, content, loginTip and name are all non-null.
   */
  private ItemLoginTypeDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView logo,
      @NonNull TextView content, @NonNull TextView loginTip, @NonNull TextView name) {
    this.root = root;
    this.logo = logo;
    this.content = content;
    this.loginTip = loginTip;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, so bind receives the RelativeLayout
    // root, not parent.
    View root = inflater.inflate(LayoutIds.item_login_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginTypeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // If img_logo and tv_content exist but tv_login_tip does not, the break leaves id at
    // ViewIds.tv_login_tip and tv_name is never looked up.
    missingId: {
      id = ViewIds.img_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tv_login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemLoginTypeDialogBinding((RelativeLayout) rootView, logo, content, loginTip,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
