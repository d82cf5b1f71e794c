/*
 * Binds the tree inflated from LayoutIds.item_resource_move, rooted at a LinearLayout, and holds
 * four of its child views as final fields. inflate produces the tree and passes it to bind, which
 * can also be called directly on an existing tree. Each child is looked up in order, and an
 * instance is constructed only once all four are found. The first missing one raises a
 * NullPointerException that names its id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemResourceMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final View viewTop;

  /**
   * Only bind creates instances, and it does so only after every argument has passed a null check.
   */
  private ItemResourceMoveBinding(@NonNull LinearLayout root, @NonNull ImageView ivExpand,
      @NonNull ImageView ivResourceIcon, @NonNull TextView tvResourceName,
      @NonNull View viewTop) {
    this.root = root;
    this.ivExpand = ivExpand;
    this.ivResourceIcon = ivResourceIcon;
    this.tvResourceName = tvResourceName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_resource_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceMoveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error code with id still set. For instance, if iv_expand is
    // found but iv_ResourceIcon is not, the message names iv_ResourceIcon. Each assignment also
    // casts to the declared type, so a view of the wrong class throws ClassCastException.
    missingId: {
      id = ViewIds.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.iv_ResourceIcon;
      ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemResourceMoveBinding((LinearLayout) rootView, ivExpand, ivResourceIcon,
          tvResourceName, viewTop);
    }
    // getResourceName converts the failing id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
