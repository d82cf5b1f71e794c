/*
 * Binds the item_courseware_select_student_child layout: a LinearLayout root holding a choice
 * ImageView and a name TextView. Both inflate overloads hand the tree to bind, which checks the
 * two children and builds the binding only if both exist.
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

public final class ItemCoursewareSelectStudentChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  private ItemCoursewareSelectStudentChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChoose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursewareSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursewareSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the value passed to bind is the layout's root and
    // not the parent.
    View root = inflater.inflate(LayoutIds.item_courseware_select_student_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursewareSelectStudentChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      // The lookup uses ViewIds.tv_name, so the layout must give its name TextView exactly that
      // id.
      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ItemCoursewareSelectStudentChildBinding((LinearLayout) rootView, ivChoose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When iv_choose is found but tv_name is not, id is ViewIds.tv_name and the message shows that
    // resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
