/*
 * Holds the five views of one selectable micro-resource row: a selection image, a resource icon,
 * and the creation time, name and size labels. inflate builds the row from its layout resource and
 * sends the root to bind. bind looks up the children one after another, and the first absent id
 * ends the search with a NullPointerException naming that resource. The private constructor is
 * called only from bind after every lookup has succeeded, so each public field of a returned
 * binding is non-null.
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

public final class ItemInteractiveMicroSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMicroSelect;

  /**
   * Found under the mixed-case id iv_ResourceIcon; ids here are matched exactly as declared in the
   * layout.
   */
  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final TextView tvSize;

  private ItemInteractiveMicroSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMicroSelect, @NonNull ImageView ivResourceIcon,
      @NonNull TextView tvCreateTime, @NonNull TextView tvResourceName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.imgMicroSelect = imgMicroSelect;
    this.ivResourceIcon = ivResourceIcon;
    this.tvCreateTime = tvCreateTime;
    this.tvResourceName = tvResourceName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveMicroSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no container, so it gets no parent layout params and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveMicroSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row the parent's layout params; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.item_interactive_micro_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveMicroSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run select, icon, create time, name, size; if only tv_Size is missing, the first
    // four pass and the message reads Missing required view with ID: followed by the
    // package:id/tv_Size name that getResourceName returns.
    missingId: {
      id = ViewIds.img_micro_select;
      ImageView imgMicroSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgMicroSelect == null) {
        break missingId;
      }

      id = ViewIds.iv_ResourceIcon;
      ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_CreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = ViewIds.tv_Size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all five lookups, so a root of another class throws
      // ClassCastException only once every child was found.
      return new ItemInteractiveMicroSelectBinding((ConstraintLayout) rootView, imgMicroSelect,
          ivResourceIcon, tvCreateTime, tvResourceName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
