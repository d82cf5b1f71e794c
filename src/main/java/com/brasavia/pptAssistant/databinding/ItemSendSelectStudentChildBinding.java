/*
 * Binds the item_send_select_student_child layout, whose root is a LinearLayout, to typed
 * references for its iv_choose image and tv_name text. Callers either inflate, which creates the
 * views and then binds them, or call bind on a view tree they already have. Both return a holder
 * whose fields are fixed at construction and never change.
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

public final class ItemSendSelectStudentChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  private ItemSendSelectStudentChildBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivChoose, @NonNull TextView tvName) {
    this.root = root;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSendSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its layout parameters; the
    // explicit addView below then attaches it, so bind still receives the item root.
    View root = inflater.inflate(LayoutIds.item_send_select_student_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSelectStudentChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing the error names iv_choose, the
      // first one checked.
      id = ViewIds.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a different root
      // class throws ClassCastException here.
      return new ItemSendSelectStudentChildBinding((LinearLayout) rootView, ivChoose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSendSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent, so layout parameters declared on the item's
    // root are not applied.
    return inflate(inflater, null, false);
  }
}
