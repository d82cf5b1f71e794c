/*
 * Binds the item_send_select_student_type_stu layout, whose ConstraintLayout root holds an
 * iv_choose image and a tv_name text, into a holder for those views. inflate creates the tree,
 * adds it to the parent if asked, and calls bind. bind throws a NullPointerException naming the
 * first child it cannot find.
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

public final class ItemSendSelectStudentTypeStuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  private ItemSendSelectStudentTypeStuBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivChoose, @NonNull TextView tvName) {
    this.root = root;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSendSelectStudentTypeStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, because inflating with attach set would
    // return the parent, and bind needs the item root.
    View root = inflater.inflate(LayoutIds.item_send_select_student_type_stu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSelectStudentTypeStuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This item has no rootLayout field, so the root is cast only once, when the holder is
      // built.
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

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new ItemSendSelectStudentTypeStuBinding((ConstraintLayout) rootView, ivChoose,
          tvName);
    }
    // The name comes from the id of the lookup that failed, so a missing tv_name is reported as
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSendSelectStudentTypeStuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
